// Stand-in for achartengine's GraphicalView: a line chart that draws the axes, the labels and each
// series of its dataset as a plain line inside the renderer's margins and axis ranges.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.text.NumberFormat;
import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalView extends View {

	private XYMultipleSeriesDataset dataset;
	private XYMultipleSeriesRenderer renderer;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float left, top, right, bottom;

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	/**
	 * Draws no legend, no chart or axis titles and no point markers, and takes axis ranges from
	 * the renderer as set, where achartengine fills unset ranges from the data.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		int[] margins = renderer.getMargins();
		left = margins[1];
		top = margins[0];
		right = getWidth() - margins[3];
		bottom = getHeight() - margins[2];
		canvas.drawColor(renderer.getBackgroundColor());
		paint.setColor(renderer.getLabelsColor());
		paint.setTextSize(renderer.getLabelsTextSize());
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);
		if (renderer.isShowLabels()) {
			NumberFormat format = NumberFormat.getNumberInstance();
			format.setMaximumFractionDigits(2);
			paint.setTextAlign(renderer.getXLabelsAlign());
			int xLabels = renderer.getXLabels();
			for (int i = 0; xLabels > 0 && i <= xLabels; i++) {
				double x = renderer.getXAxisMin() + (renderer.getXAxisMax() - renderer.getXAxisMin()) * i / xLabels;
				canvas.drawText(format.format(x), toX(x), bottom + paint.getTextSize(), paint);
			}
			for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
				float x = toX(label.getKey());
				canvas.drawText(label.getValue(), x, bottom + paint.getTextSize(), paint);
				if (renderer.isShowGridY()) {
					canvas.drawLine(x, top, x, bottom, paint);
				}
			}
			paint.setTextAlign(renderer.getYLabelsAlign());
			int yLabels = renderer.getYLabels();
			for (int i = 0; yLabels > 0 && i <= yLabels; i++) {
				double y = renderer.getYAxisMin() + (renderer.getYAxisMax() - renderer.getYAxisMin()) * i / yLabels;
				canvas.drawText(format.format(y), left, toY(y), paint);
				if (renderer.isShowGridX()) {
					canvas.drawLine(left, toY(y), right, toY(y), paint);
				}
			}
		}
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			paint.setColor(renderer.getSeriesRendererAt(s).getColor());
			for (int i = 1; i < series.getItemCount(); i++) {
				canvas.drawLine(toX(series.getX(i - 1)), toY(series.getY(i - 1)), toX(series.getX(i)), toY(series.getY(i)), paint);
			}
		}
	}

	/*** 数据坐标换算成视图坐标；范围为零时画在轴的起点 ***/
	private float toX(double x) {
		double range = renderer.getXAxisMax() - renderer.getXAxisMin();
		return (float) (left + (range == 0 ? 0 : (x - renderer.getXAxisMin()) / range * (right - left)));
	}

	private float toY(double y) {
		double range = renderer.getYAxisMax() - renderer.getYAxisMin();
		return (float) (bottom - (range == 0 ? 0 : (y - renderer.getYAxisMin()) / range * (bottom - top)));
	}
}
