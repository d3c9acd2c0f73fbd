// Replacement in stubs/ for AChartEngine (not the real library).
package org.achartengine.model;

import java.util.Date;

/** A series whose x values are times (milliseconds). */
public class TimeSeries extends XYSeries {
    public TimeSeries(String title) {
        super(title);
    }

    public synchronized void add(Date x, double y) {
        super.add(x.getTime(), y);
    }
}
