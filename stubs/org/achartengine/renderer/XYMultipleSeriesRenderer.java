// Stand-in for achartengine's XYMultipleSeriesRenderer: axes, labels, margins and colours of a
// chart, and one renderer per series. Settings the plain line view does not draw are ignored.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint.Align;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps chart settings in fields read back by getters, x text labels sorted by x, and per-series
 * renderers fetched by index.
 */
public class XYMultipleSeriesRenderer {

	private float labelsTextSize;
	private double xAxisMin;
	private double xAxisMax;
	private double yAxisMin;
	private double yAxisMax;
	private int xLabels = 5;
	private int yLabels = 5;
	private Align xLabelsAlign = Align.CENTER;
	private Align yLabelsAlign = Align.CENTER;
	private boolean showGridX;
	private boolean showGridY;
	private int labelsColor;
	private int[] margins;
	private boolean showLabels = true;
	private int backgroundColor = Color.TRANSPARENT;
	private Map<Double, String> xTextLabels = new TreeMap<Double, String>();
	private List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();

	/**
	 * Ignores the size, unlike achartengine, which stores it for the axis titles.
	 */
	public void setAxisTitleTextSize(float textSize) {
	}

	public void setLabelsTextSize(float textSize) {
		labelsTextSize = textSize;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	public void setPanEnabled(boolean enabledX, boolean enabledY) {
	}

	public void setXAxisMin(double min) {
		xAxisMin = min;
	}

	public double getXAxisMin() {
		return xAxisMin;
	}

	public void setXAxisMax(double max) {
		xAxisMax = max;
	}

	public double getXAxisMax() {
		return xAxisMax;
	}

	public void setYAxisMin(double min) {
		yAxisMin = min;
	}

	public double getYAxisMin() {
		return yAxisMin;
	}

	public void setYAxisMax(double max) {
		yAxisMax = max;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	/*** 数值型X轴标签的个数 ***/
	public void setXLabels(int xLabels) {
		this.xLabels = xLabels;
	}

	public int getXLabels() {
		return xLabels;
	}

	/*** Y轴标签的个数 ***/
	public void setYLabels(int yLabels) {
		this.yLabels = yLabels;
	}

	public int getYLabels() {
		return yLabels;
	}

	public void setXLabelsAlign(Align align) {
		xLabelsAlign = align;
	}

	public Align getXLabelsAlign() {
		return xLabelsAlign;
	}

	/**
	 * The scale argument is ignored, so one alignment serves every Y axis, unlike achartengine,
	 * which keeps one alignment per scale.
	 */
	public void setYLabelsAlign(Align align, int scale) {
		yLabelsAlign = align;
	}

	public Align getYLabelsAlign() {
		return yLabelsAlign;
	}

	public void setShowGrid(boolean showGrid) {
		showGridX = showGrid;
		showGridY = showGrid;
	}

	/*** 在各Y轴标签处画横线 ***/
	public void setShowGridX(boolean showGrid) {
		showGridX = showGrid;
	}

	public boolean isShowGridX() {
		return showGridX;
	}

	/*** 在各X轴标签处画竖线 ***/
	public boolean isShowGridY() {
		return showGridY;
	}

	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	public int getLabelsColor() {
		return labelsColor;
	}

	/*** 上、左、下、右 ***/
	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public int[] getMargins() {
		return margins;
	}

	public void setShowLabels(boolean showLabels) {
		this.showLabels = showLabels;
	}

	public boolean isShowLabels() {
		return showLabels;
	}

	public void setDisplayChartValues(boolean display) {
	}

	public void setDisplayValues(boolean display) {
	}

	public void setMarginsColor(int color) {
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	/*** 在X轴的x处显示文字标签 ***/
	public void addTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public Map<Double, String> getXTextLabels() {
		return xTextLabels;
	}

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return seriesRenderers.get(index);
	}
}
