// Replacement in stubs/ for AChartEngine (not the real library).
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** How a whole chart is drawn: one renderer per series plus axes, grid, labels, margins and range. */
public class XYMultipleSeriesRenderer {
    final List<SimpleSeriesRenderer> renderers = new ArrayList<>();
    final TreeMap<Double, String> xTextLabels = new TreeMap<>();
    boolean antialiasing = true, applyBackgroundColor, fitLegend, showGridX, showGridY, showLegend = true;
    boolean panX = true, panY = true, zoomX = true, zoomY = true;
    int axesColor = 0xffc0c0c0, backgroundColor = 0xff000000, gridColor = 0x4bc8c8c8, labelsColor = 0xffc0c0c0,
            marginsColor = 0, xLabelsColor = 0xffc0c0c0, yLabelsColor = 0xffc0c0c0;
    float axisTitleTextSize = 12, labelsTextSize = 10, legendTextSize = 12, barWidth = -1;
    double barSpacing, xMin = Double.MAX_VALUE, xMax = -Double.MAX_VALUE, yMin = Double.MAX_VALUE, yMax = -Double.MAX_VALUE;
    int[] margins = {20, 30, 10, 20};
    int xLabels = 5;
    String xTitle = "", yTitle = "";

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public void removeAllRenderers() {
        renderers.clear();
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public void setAntialiasing(boolean value) { antialiasing = value; }

    public void setApplyBackgroundColor(boolean value) { applyBackgroundColor = value; }

    public void setAxesColor(int color) { axesColor = color; }

    public void setAxisTitleTextSize(float size) { axisTitleTextSize = size; }

    public void setBackgroundColor(int color) { backgroundColor = color; }

    public void setBarSpacing(double spacing) { barSpacing = spacing; }

    public void setBarWidth(float width) { barWidth = width; }

    public void setFitLegend(boolean fit) { fitLegend = fit; }

    public void setGridColor(int color) { gridColor = color; }

    public void setLabelsColor(int color) { labelsColor = color; }

    public void setLabelsTextSize(float size) { labelsTextSize = size; }

    public void setLegendTextSize(float size) { legendTextSize = size; }

    /** top, left, bottom, right in pixels. */
    public void setMargins(int[] margins) { this.margins = margins; }

    public void setMarginsColor(int color) { marginsColor = color; }

    public void setPanEnabled(boolean enabled) { panX = panY = enabled; }

    public void setPanEnabled(boolean x, boolean y) { panX = x; panY = y; }

    public void setZoomEnabled(boolean enabled) { zoomX = zoomY = enabled; }

    public void setZoomEnabled(boolean x, boolean y) { zoomX = x; zoomY = y; }

    public void setShowGridX(boolean show) { showGridX = show; }

    public void setShowGridY(boolean show) { showGridY = show; }

    public void setShowLegend(boolean show) { showLegend = show; }

    public void setXAxisMin(double min) { xMin = min; }

    public void setXAxisMax(double max) { xMax = max; }

    public void setYAxisMin(double min) { yMin = min; }

    public void setYAxisMax(double max) { yMax = max; }

    /** About how many numeric x labels to draw (0: only the text labels). */
    public void setXLabels(int count) { xLabels = count; }

    public void setXLabelsColor(int color) { xLabelsColor = color; }

    /**
     * The scale argument is ignored, so one y-label colour serves every axis. The library keeps a
     * separate colour for each scale.
     */
    public void setYLabelsColor(int scale, int color) { yLabelsColor = color; }

    public void setXTitle(String title) { xTitle = title; }

    public void setYTitle(String title) { yTitle = title; }

    public double getXAxisMin() { return xMin; }

    public double getXAxisMax() { return xMax; }

    public double getYAxisMin() { return yMin; }

    public double getYAxisMax() { return yMax; }

    public boolean isAntialiasing() { return antialiasing; }

    public int[] getMargins() { return margins; }

    public boolean isShowLegend() { return showLegend; }

    public float getLegendTextSize() { return legendTextSize; }

    public boolean isApplyBackgroundColor() { return applyBackgroundColor; }

    public int getMarginsColor() { return marginsColor; }

    public int getBackgroundColor() { return backgroundColor; }

    public float getLabelsTextSize() { return labelsTextSize; }

    public boolean isShowGridY() { return showGridY; }

    public boolean isShowGridX() { return showGridX; }

    public int getGridColor() { return gridColor; }

    public int getYLabelsColor() { return yLabelsColor; }

    public java.util.Map<Double, String> getXTextLabels() { return xTextLabels; }

    public int getXLabels() { return xLabels; }

    public int getAxesColor() { return axesColor; }

    public int getLabelsColor() { return labelsColor; }

    public int getXLabelsColor() { return xLabelsColor; }

    public float getBarWidth() { return barWidth; }

    public double getBarSpacing() { return barSpacing; }
}
