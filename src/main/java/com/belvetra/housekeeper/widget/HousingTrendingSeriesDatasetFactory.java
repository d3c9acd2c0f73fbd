/*
 * Static helpers that build AChartEngine charts for trend pages, chosen by pageType. Type 34 gets
 * a styled bar chart over a numeric XYSeries. Type 50 gets a line chart, and any other type gets a
 * time chart labelled "yyyy-MM"; both use a TimeSeries. The caller is expected to pass the same
 * pageType to buildSeriesDataset and getTrendingChartView so that the series kind matches the
 * chart kind. getDrawingColor picks the series colour from the page type and key.
 */
package com.belvetra.housekeeper.widget;

import android.content.Context;
import android.graphics.Color;

import com.belvetra.housekeeper.entity.DrawDataEntity;
import com.fytlib.R;
import com.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class HousingTrendingSeriesDatasetFactory {
	/**
	 * 获取图表view
	 * @param context
	 * @param pageType
	 * @param seriesDataset
	 * @param chartRenderer
	 * @return
	 */
	public static GraphicalView getTrendingChartView(Context context,int pageType, XYMultipleSeriesDataset seriesDataset,XYMultipleSeriesRenderer chartRenderer){
		GraphicalView chartView = null;
		// For the bar page, only the X grid is shown, there are three X labels, and the white
		// background is explicitly applied.
		if (pageType == 34) {
			chartRenderer.setShowGridY(false);
			chartRenderer.setShowGridX(true);
			chartRenderer.setZoomEnabled(false);
			chartRenderer.setXLabels(3);
			chartRenderer.setGridColor(context.getResources().getColor(R.color.trendunit));
			chartRenderer.setBackgroundColor(context.getResources().getColor(R.color.white));
			chartRenderer.setApplyBackgroundColor(true);
			chartRenderer.setAxesColor(context.getResources().getColor(R.color.trendfont));
			chartRenderer.setXLabelsColor(context.getResources().getColor(R.color.trend_lable));
			chartRenderer.setYLabelsColor(0,context.getResources().getColor(R.color.trend_lable));
			chartRenderer.setMarginsColor(context.getResources().getColor(R.color.white));
			
			chartView = ChartFactory.getBarChartView(context,seriesDataset, chartRenderer,
					BarChart.Type.DEFAULT);
		} else {
			chartRenderer.setShowGridY(true);
			chartRenderer.setShowGridX(false);
			chartRenderer.setZoomEnabled(false);
			chartRenderer.setBackgroundColor(context.getResources().getColor(R.color.white));
			chartRenderer.setAxesColor(context.getResources().getColor(R.color.trendunit));
			chartRenderer.setGridColor(context.getResources().getColor(R.color.trendunit));
			chartRenderer.setXLabelsColor(context.getResources().getColor(R.color.trend_lable));
			chartRenderer.setYLabelsColor(0,context.getResources().getColor(R.color.trend_lable));
			chartRenderer.setMarginsColor(context.getResources().getColor(R.color.white));
			if(pageType == 50){
				chartView =ChartFactory.getLineChartView(context,seriesDataset, chartRenderer);
			}else{				
				chartView = ChartFactory.getTimeChartView(context, seriesDataset,
					chartRenderer, "yyyy-MM");
			}
		}
		return chartView;
	}
	
	/**
	 * 获取分析折线图的数据
	 * @param seriesTitle
	 * @param pageType
	 * @param dataSource
	 * @return
	 */
	public static XYSeries buildSeriesDataset(String seriesTitle,int pageType,
			ArrayList<DrawDataEntity> dataSource,XYMultipleSeriesRenderer seriesRender){
		XYSeries seriesDataset=null;
		// A null or empty list returns null and leaves the renderer untouched.
		if (dataSource != null && dataSource.size() > 0) {
			if (pageType == 34) {
				seriesDataset = buildXYSeriesDataset(seriesTitle, dataSource);
			} else {
				seriesDataset = buildTimeSeriesDataset(seriesTitle, dataSource);
				double maxYValue=seriesDataset.getMaxY();
				// Raises the Y axis ceiling above the highest point by a step that
				// StringUtils.getUnitValue derives from the integer part of the maximum.
				seriesRender.setYAxisMax(maxYValue+StringUtils.getUnitValue((int)maxYValue));
			}
		}
		return seriesDataset;
	}
	/**
	 * 获取分析Series的颜色
	 * @param pageTitleKey
	 * @param pageType
	 * @return
	 */
	public static int getDrawingColor(String pageTitleKey,int pageType){
		// Page type 34 returns this colour whatever the key is. Empty or unknown keys fall through
		// to white, and "key_new_housing" is white as well.
		if(pageType==34)
			return Color.argb(255, 102, 204, 255);
		else if(!StringUtils.isEmpty(pageTitleKey)){
			if (pageTitleKey.equals("key_district")) {
				return Color.argb(255, 0, 51, 102);
			} else if (pageTitleKey.equals("key_nearby")) {
				return Color.argb(255, 102, 204, 255);
			} else if(pageTitleKey.equals("key_housing")){
				return Color.argb(255, 102, 204, 255);
			} else if(pageTitleKey.equals("key_new_housing")){
				return Color.argb(255, 255, 255, 255);
			}
		}
		return Color.WHITE;
	}

	private static XYSeries buildTimeSeriesDataset(String seriesTitle,
			ArrayList<DrawDataEntity> dataSource) {
		TimeSeries series = new TimeSeries(seriesTitle);
		for (DrawDataEntity entity : dataSource) {
			// Entries with an empty Y are skipped. Commas are stripped, so "1,250.5" becomes
			// 1250.5. X must be a Date or the cast throws, and a non-numeric Y makes
			// Double.valueOf throw.
			if (StringUtils.isEmpty(entity.getmY1()))
				continue;
			String t_Y1 = entity.getmY1().replaceAll(",", "");
			series.add((Date) entity.getmX(), Double.valueOf(t_Y1));
		}
		return series;
	}
	
	private static XYSeries buildXYSeriesDataset(String seriesTitle,
			ArrayList<DrawDataEntity> dataSource) {
		XYSeries series = new XYSeries(seriesTitle);
		for (DrawDataEntity entity : dataSource) {
			// Here both X and Y must be non-empty strings; X is parsed as a number, and Y has its
			// commas removed as above.
			if (StringUtils.isEmpty((String) entity.getmX())
					|| StringUtils.isEmpty(entity.getmY1()))
				continue;
			series.add(Double.valueOf((String) entity.getmX()), Double.valueOf(entity.getmY1().replaceAll(",", "")));
		}
		return series;
	}

}
