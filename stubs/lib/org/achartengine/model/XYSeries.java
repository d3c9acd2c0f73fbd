// Replacement in stubs/ for AChartEngine (not the real library).
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** A titled series of (x, y) points. */
public class XYSeries {
    private final String title;
    /**
     * Points stay in the order they were added, with duplicates kept. The library's XYSeries keeps
     * them in a map sorted by x.
     */
    private final List<double[]> points = new ArrayList<>();
    private double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;

    public XYSeries(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public synchronized void add(double x, double y) {
        points.add(new double[]{x, y});
        minX = Math.min(minX, x);
        maxX = Math.max(maxX, x);
        minY = Math.min(minY, y);
        maxY = Math.max(maxY, y);
    }

    public synchronized void clear() {
        points.clear();
        minX = minY = Double.MAX_VALUE;
        maxX = maxY = -Double.MAX_VALUE;
    }

    public synchronized int getItemCount() {
        return points.size();
    }

    public synchronized double getX(int index) {
        return points.get(index)[0];
    }

    public synchronized double getY(int index) {
        return points.get(index)[1];
    }

    public double getMinX() {
        return minX;
    }

    public double getMaxX() {
        return maxX;
    }

    public double getMinY() {
        return minY;
    }

    public double getMaxY() {
        return maxY;
    }
}
