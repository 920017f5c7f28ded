/*
 * Stand-in for the chart library's PointStyle (AChartEngine): the style that the app names.
 */
package org.achartengine.chart;

public enum PointStyle {
	POINT
}
