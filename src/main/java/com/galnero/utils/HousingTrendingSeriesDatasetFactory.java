/*
 * Builds achartengine price-trend charts, with an integer type code choosing the layout. Type 37
 * gives an index-based line chart with hand-placed month labels, 34 and 36 a numeric bar chart, 50
 * a line chart, and any other value a date-based time chart. The series builders and
 * getTrendingChartView work on one shared renderer. The builders raise its Y maximum and, for 37,
 * add X text labels, while the view method sets grid, colours and label count and then creates the
 * view. getDrawingColor picks a series colour from a type key and an axis flag.
 */
package com.galnero.utils;

import android.content.Context;
import android.graphics.Color;

import com.galnero.R;
import com.lib.entity.DrawDataEntity;
import com.lib.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class HousingTrendingSeriesDatasetFactory
{
    /**
     * Shared formatter that renders each labelled date in the type-37 path as year and month.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");

    /**
     * 根据不同的坐标类型选取不同的chart
     * */
    public static GraphicalView getTrendingChartView(Context context,int type,XYMultipleSeriesDataset dataSet,XYMultipleSeriesRenderer mRenderer)
    {
        GraphicalView tradingView = null;
        // Type 37 plots points by list index. setXLabels(0) turns off numeric X labels and leaves
        // only the text labels that buildSeriesDataset added.
        if (type == 37)
        {
            mRenderer.setShowGridY(true);
            mRenderer.setShowGridX(false);
            mRenderer.setXLabels(0);
            mRenderer.setZoomEnabled(false);
            mRenderer.setBackgroundColor(context.getResources().getColor(R.color.backgroud)); // 画布填充颜色
            mRenderer.setAxesColor(context.getResources().getColor(R.color.trendunit));
            mRenderer.setGridColor(context.getResources().getColor(R.color.trendunit));
            mRenderer.setXLabelsColor(context.getResources().getColor(R.color.trend_lable));
            mRenderer.setYLabelsColor(0,context.getResources().getColor(R.color.trend_lable));
            mRenderer.setMarginsColor(context.getResources().getColor(R.color.backgroud));     //表格页边距颜色
            tradingView = ChartFactory.getLineChartView(context, dataSet,mRenderer);
        }
        else if (type == 34 || type == 36)
        {
            // Types 34 and 36 draw bars with horizontal gridlines only, three numeric X labels,
            // and the background colour applied.
            mRenderer.setShowGridY(false);
            mRenderer.setShowGridX(true);

            mRenderer.setZoomEnabled(false);
            mRenderer.setXLabels(3);
            mRenderer.setGridColor(context.getResources().getColor(R.color.trendunit));
            mRenderer.setBackgroundColor(context.getResources().getColor(R.color.backgroud));    // 画布填充颜色
            mRenderer.setApplyBackgroundColor(true);
            mRenderer.setAxesColor(context.getResources().getColor(R.color.trendfont));       //  轴体的颜色
            mRenderer.setXLabelsColor(context.getResources().getColor(R.color.trend_lable));  // x轴标示的颜色
            mRenderer.setYLabelsColor(0,context.getResources().getColor(R.color.trend_lable)); // y轴标示的颜色
            mRenderer.setMarginsColor(context.getResources().getColor(R.color.backgroud));     //表格页边距颜色
            tradingView = ChartFactory.getBarChartView(context, dataSet,mRenderer,BarChart.Type.DEFAULT);
        }
        else
        {
            mRenderer.setShowGridY(true);
            mRenderer.setShowGridX(false);
            mRenderer.setZoomEnabled(false);
            mRenderer.setBackgroundColor(context.getResources().getColor(R.color.backgroud)); // 画布填充颜色
            mRenderer.setAxesColor(context.getResources().getColor(R.color.trendunit));
            mRenderer.setGridColor(context.getResources().getColor(R.color.trendunit));
            mRenderer.setXLabelsColor(context.getResources().getColor(R.color.trend_lable));
            mRenderer.setYLabelsColor(0,context.getResources().getColor(R.color.trend_lable));
            mRenderer.setMarginsColor(context.getResources().getColor(R.color.backgroud));     //表格页边距颜色
            // Inside this branch only type 50 gets a line chart. Any other value gets a time chart
            // whose X labels use the same yyyy-MM pattern as sdf.
            if(type == 50)
            {
            	 tradingView = ChartFactory.getLineChartView(context, dataSet,mRenderer);
            }
            else
            {
	            String mDateFormat = "yyyy-MM";
	            tradingView = ChartFactory.getTimeChartView(context, dataSet,mRenderer,mDateFormat);
            }
        }

        return tradingView;
    }

    /**
     * 构建xy标注点的数据集
     * */
    public static XYSeries buildSeriesDataset(String xString,int type,ArrayList<DrawDataEntity> list, XYMultipleSeriesRenderer mRenderer)
    {
        XYSeries cpSeries = null;
        // A null or empty list returns null without touching the renderer, so callers must check
        // the result.
        if (list == null || list.size() <= 0)
            return cpSeries;

        // The type decides what mX must hold: a Date for 37 and the time-series paths, and a
        // numeric String for 34 and 36. A mismatch fails the cast.
        if (type == 37)
        {
            //不规则时间轴数据集合
            cpSeries = new XYSeries(xString);
            for (int i = 0; i < list.size(); i++)
            {
                DrawDataEntity cpe = list.get(i);
                if (!StringUtils.isEmpty(cpe.getmY1()))
                {
                    // Thousands separators are removed before parsing, so "12,500" becomes
                    // 12500.0. Text that is still not a number makes Double.valueOf throw.
                    String price = cpe.getmY1().replaceAll(",", "");
                    // X is the list index, not the date, so points are evenly spaced. A row with
                    // an empty mY1 leaves a gap in the index and adds no label.
                    cpSeries.add(i, Double.valueOf(price));
                    Date date = (Date)cpe.getmX();
                    // Labels go at the start, quarter, half, three-quarter and end indexes. For 10
                    // rows these are 0, 10/4=2, 10/2=5, 30/4=7 and 9.
                    if (i == 0 || i == (list.size() / 4) || i == (list.size() / 2) || i == ((list.size() * 3) / 4) || i == list.size() - 1)
                    {
                        mRenderer.addXTextLabel(i, sdf.format(date.getTime()));
                    }

                }
            }
            // The Y axis top is the series maximum plus StringUtils.getUnitValue of that maximum
            // truncated to int, which leaves headroom above the highest point.
            double ymaxValue = cpSeries.getMaxY();
            double yUnit = StringUtils.getUnitValue((int)ymaxValue);
            mRenderer.setYAxisMax(ymaxValue + yUnit);
        }
        else if (type == 34 || type == 36)
        {
            //规则时间轴数据集合
            cpSeries = buildXYSeriesDataset(xString,list);
        }
        else
        {
            //不规则时间轴数据集合
            cpSeries = buildTimeSeriesDataset(xString,list);
            double ymaxValue = cpSeries.getMaxY();
            double yUnit = StringUtils.getUnitValue((int)ymaxValue);
            mRenderer.setYAxisMax(ymaxValue + yUnit);
        }

        return cpSeries;
    }

    /**
     * 构建xy标注点的数据集
     * */
    public static XYSeries buildSeriesDataset2(String xString,int type,ArrayList<DrawDataEntity> list, XYMultipleSeriesRenderer mRenderer)
    {
        XYSeries cpSeries = null;
        if (list == null || list.size() <= 0)
            return cpSeries;

        //不规则时间轴数据集合
        cpSeries = buildTimeSeriesDataset2(xString,list);
        double ymaxValue = cpSeries.getMaxY();
        double yUnit = StringUtils.getUnitValue((int)ymaxValue);
        mRenderer.setYAxisMax(ymaxValue + yUnit);

        return cpSeries;
    }

    /**
     * 获得画笔的颜色
     * */
    public static int getDrawingColor(String type,int xAixsFlag)
    {
        // Flag 34 gives light blue whatever the type key is. Other flags fall through to the key
        // lookup.
        if(xAixsFlag == 34 && xAixsFlag != 36)
        {
        	return Color.argb(255, 0x66, 0xcc, 0xff);
        }
        else if (!StringUtils.isEmpty(type))
        {
            // Keys match exactly and case-sensitively. Unknown, null or empty keys fall through to
            // white, and key_new_housing also maps to white.
            if (type.equals("key_district"))
                return Color.argb(255, 0x00, 0x33, 0x66);
            else if (type.equals("key_nearby"))
                return Color.argb(255, 0x66, 0xcc, 0xff);
            else if (type.equals("key_housing"))
                return Color.argb(255, 0x66, 0xcc, 0xff);
            else if (type.equals("key_new_housing"))
                return Color.argb(255, 0xff, 0xff, 0xff);
        }

        return Color.WHITE;
    }

    /**
     * 构建不规则时间轴数据集合
     * */
    private static XYSeries buildTimeSeriesDataset2(String xString, ArrayList<DrawDataEntity> list)
    {
        // TimeSeries uses each Date as its X value, so points are spaced by real time. Rows with
        // an empty mY3 are skipped.
        TimeSeries cpSeries = new TimeSeries(xString);

        for (DrawDataEntity cpe : list)
        {
            if (!StringUtils.isEmpty(cpe.getmY3()))
            {
                String price = cpe.getmY3().replaceAll(",", "");
                cpSeries.add((Date)cpe.getmX(), Double.valueOf(price));
            }
        }

        return cpSeries;
    }

    /**
     * 构建不规则时间轴数据集合
     * */
    private static XYSeries buildTimeSeriesDataset(String xString, ArrayList<DrawDataEntity> list)
    {
        // This matches buildTimeSeriesDataset2 but reads mY1, the same field the type-37 and bar
        // paths use.
        TimeSeries cpSeries = new TimeSeries(xString);

        for (DrawDataEntity cpe : list)
        {
            if (!StringUtils.isEmpty(cpe.getmY1()))
            {
                String price = cpe.getmY1().replaceAll(",", "");
                cpSeries.add((Date)cpe.getmX(), Double.valueOf(price));
            }
        }

        return cpSeries;
    }

    /**
     * 构建规则时间轴数据集合
     * */
    private static XYSeries buildXYSeriesDataset(String xString, ArrayList<DrawDataEntity> list)
    {
        // X is the parsed mX value rather than the row index, so each point sits at its own
        // numeric position. Rows missing either value are skipped.
        XYSeries cpSeries = new XYSeries(xString);

        for (DrawDataEntity cpe : list)
        {
            // For this layout mX must be a numeric String. mY1 has commas stripped before
            // parsing, like the time-series builders.
            if (!StringUtils.isEmpty((String)cpe.getmX()) && !StringUtils.isEmpty(cpe.getmY1()))
            {
                cpSeries.add(Double.valueOf((String)cpe.getmX()), Double.valueOf(cpe.getmY1().replaceAll(",", "")));
            }
        }

        return cpSeries;
    }
}
