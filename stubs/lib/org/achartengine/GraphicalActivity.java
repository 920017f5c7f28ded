/*
 * Stand-in for the chart library's renderer activity (AChartEngine): it draws no chart, it shows
 * the chart's title and each series' title with its points as text.
 */
package org.achartengine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.text.SimpleDateFormat;

public class GraphicalActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XYMultipleSeriesDataset dataset = (XYMultipleSeriesDataset) getIntent().getSerializableExtra(ChartFactory.DATASET);
		XYMultipleSeriesRenderer renderer = (XYMultipleSeriesRenderer) getIntent().getSerializableExtra(ChartFactory.RENDERER);
		SimpleDateFormat format = new SimpleDateFormat(getIntent().getStringExtra(ChartFactory.FORMAT));
		StringBuilder text = new StringBuilder(renderer.getChartTitle()).append('\n');
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			TimeSeries series = dataset.getSeriesAt(i);
			text.append('\n').append(series.getTitle()).append('\n');
			for (int k = 0; k < series.getItemCount(); k++) {
				text.append(format.format(series.getDate(k))).append(": ").append(series.getY(k)).append('\n');
			}
		}
		TextView view = new TextView(this);
		view.setText(text);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(view);
		setContentView(scroll);
	}
}
