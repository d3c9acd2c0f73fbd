// Replacement in stubs/ for AChartEngine (not the real library).
package org.achartengine.chart;

public enum PointStyle { X, CIRCLE, TRIANGLE, SQUARE, DIAMOND, POINT }
