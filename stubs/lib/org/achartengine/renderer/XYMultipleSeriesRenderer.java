/*
 * Stand-in for the chart library's XYMultipleSeriesRenderer (AChartEngine): the settings of one
 * chart. The stand-in renderer shows only the title and the points, so it keeps the title and
 * takes the series, axis and label settings without drawing them.
 */
package org.achartengine.renderer;

import java.io.Serializable;

public class XYMultipleSeriesRenderer implements Serializable {
	private String chartTitle = "";

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public void setChartTitle(String chartTitle) {
		this.chartTitle = chartTitle;
	}

	public void setXTitle(String title) {
	}

	public void setYTitle(String title) {
	}

	public void setXAxisMin(double min) {
	}

	public void setXAxisMax(double max) {
	}

	public void setYAxisMin(double min) {
	}

	public void setYAxisMax(double max) {
	}

	public void setAxesColor(int color) {
	}

	public void setLabelsColor(int color) {
	}

	public void setXLabels(int xLabels) {
	}

	public void setYLabels(int yLabels) {
	}

	public void setDisplayChartValues(boolean display) {
	}
}
