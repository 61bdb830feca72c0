/*
 * Builds line-chart views of price history with the AChartEngine library. getLineChartViewOfNum
 * scans the prices for the Y-axis top and labels each X position with a date shortened by
 * getStringToDateLong. It takes its single series from the list overload of
 * getXYMultipleSeriesDatasetOfNum and gives every series a red renderer before handing both to
 * ChartFactory. Prices and dates arrive as strings and are parsed or cut on each call; the only
 * shared state is the lazily created singleton.
 */
package com.prinonia.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import com.prinonia.prinonia.home.entity.PriceTendencyBean;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphUtils {

	private static GraphUtils graph;
	/**
	 * Creates the instance on the first call and returns that same one afterwards; the chart
	 * methods are static and work without it.
	 */
	public static GraphUtils getInstance(){
		if(graph==null){
			graph =new GraphUtils();
		}
		return graph;
	}
	
	
	public static View getLineChartViewOfNum(Context context,List<PriceTendencyBean> gt) {
		// Starting at 0 makes the Y-axis top the largest price, or 0 when the list is empty or no
		// price is above 0; e.g. prices "3.5", "7", "2" give 7. A price Double.valueOf can't parse
		// throws NumberFormatException.
		double maxValue = 0;
		for(int j=0;j<gt.size();j++){
			if(Double.valueOf(gt.get(j).getPrice())>maxValue){
				maxValue = Double.valueOf(gt.get(j).getPrice());
			}
		}
		XYMultipleSeriesRenderer mMultipleSeriesRenderer = new XYMultipleSeriesRenderer();
		mMultipleSeriesRenderer.setAxisTitleTextSize(50);
		mMultipleSeriesRenderer.setLabelsTextSize(30);
		mMultipleSeriesRenderer.setPanEnabled(false, false);  
		mMultipleSeriesRenderer.setYAxisMin(0);  
		mMultipleSeriesRenderer.setYAxisMax(maxValue);  
		mMultipleSeriesRenderer.setXAxisMax(gt.size());  
		mMultipleSeriesRenderer.setXAxisMin(0);  
		// No numeric X labels, so only the per-index text labels added below are drawn.
		mMultipleSeriesRenderer.setXLabels(0);
		mMultipleSeriesRenderer.setYLabels(10);
		mMultipleSeriesRenderer.setYLabelsAlign(Paint.Align.LEFT, 0);  
		mMultipleSeriesRenderer.setXLabelsAlign(Paint.Align.CENTER);  
		mMultipleSeriesRenderer.setShowGrid(false);   
		mMultipleSeriesRenderer.setShowGridX(true);   
		mMultipleSeriesRenderer.setLabelsColor(Color.GRAY);
		mMultipleSeriesRenderer.setMargins(new int[] { 40, 40, 40, 40 });

		mMultipleSeriesRenderer.setShowLabels(true);
		mMultipleSeriesRenderer.setDisplayChartValues(false);
		mMultipleSeriesRenderer.setDisplayValues(false);
		//得点背景透明，和背景色为同色即可
		mMultipleSeriesRenderer.setMarginsColor(Color.TRANSPARENT);
		mMultipleSeriesRenderer.setBackgroundColor(Color.TRANSPARENT);
		for(int i=0;i<gt.size();i++){
			mMultipleSeriesRenderer.addTextLabel(i,getStringToDateLong(gt.get(i).getDate()));
		}
		XYMultipleSeriesDataset dataset = getXYMultipleSeriesDatasetOfNum(gt);
		int length =dataset.getSeriesCount();
		// The list-based dataset holds one series, so this adds one red renderer; renderers pair
		// with series by index.
		for (int i = 0; i < length; i++) {
		    XYSeriesRenderer mXYSeriesRenderer = new XYSeriesRenderer();  
		    mXYSeriesRenderer.setColor(Color.RED);  
		    mXYSeriesRenderer.setPointStyle(PointStyle.POINT);  
		    mMultipleSeriesRenderer.addSeriesRenderer(mXYSeriesRenderer);  
		}
		View view = ChartFactory.getLineChartView(context, dataset, mMultipleSeriesRenderer);
		return view;
	}
	/**
	 * Keeps the text before the first space, then drops everything up to and including the first
	 * slash in it. For example "1/2/3 4" becomes "2/3" and "1-2 3" becomes "1-2"; text with no
	 * space is returned unchanged.
	 */
	public static  String getStringToDateLong(String dateString) {
		// 取空格前的日期部分，并去掉第一个"/"及其之前的内容
		String searchStr=" ";
		int index = dateString.indexOf(searchStr);
		if(index!=-1){
			String strday=dateString.substring(0, index);
			int indexmonth = strday.indexOf("/");
			if(indexmonth!=-1){
				strday=strday.substring(indexmonth+1);
				dateString = strday;
			}
			else
				dateString=dateString.substring(0, index);
		}
		return dateString;
	}
	public static  XYMultipleSeriesDataset getXYMultipleSeriesDatasetOfNum(List<PriceTendencyBean> gt) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		//根据用户数据拿到数据集合，画图
		XYSeries series = new XYSeries("s");  
		
		// Each point's x is its list index, matching the text labels set in getLineChartViewOfNum.
		for(int i=0;i<gt.size();i++){
			series.add(i, Double.valueOf(gt.get(i).getPrice()));
		}
		dataset.addSeries(series);
		return dataset;
	} 	
	public static  XYMultipleSeriesDataset getXYMultipleSeriesDatasetOfNum(String[] sub) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		int length = sub.length;
		// Each entry other than "A", "B" or "C" adds its own series with the same eight fixed
		// points. So {"A","x","y"} yields two identical series, and an array of only excluded
		// entries yields an empty dataset.
		for(int k=0;k<sub.length;k++){
			Log.e("sub[k]", sub[k]+"");
			if("A".equals(sub[k])||"B".equals(sub[k])||"C".equals(sub[k])){
			}else{
				XYSeries series = new XYSeries("s");  
				
  					series.add(Double.valueOf("1"),1);
					series.add(Double.valueOf("2"), 2);
					series.add(Double.valueOf("3"),4);
					series.add(Double.valueOf("4"),5);
					series.add(Double.valueOf("6"),8);
					series.add(Double.valueOf("7"),6);
					series.add(Double.valueOf("8"),5);
					series.add(Double.valueOf("10"),4);
				dataset.addSeries(series);
				}
		}
		return dataset;
	} 	
}
