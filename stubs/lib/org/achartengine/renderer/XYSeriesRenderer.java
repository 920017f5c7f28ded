/*
 * Stand-in for the chart library's XYSeriesRenderer (AChartEngine): how one series is drawn. The
 * stand-in renderer draws no lines, so it takes these settings without using them.
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

import java.io.Serializable;

public class XYSeriesRenderer implements Serializable {

	public void setColor(int color) {
	}

	public void setPointStyle(PointStyle pointStyle) {
	}
}
