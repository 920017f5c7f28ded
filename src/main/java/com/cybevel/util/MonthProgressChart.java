/*
 * Builds an achartengine time chart of the last 30 days of prices for five carat types in one
 * country. Each type's prices come from PriceManager, are laid on a shared 30-day date axis and
 * widen the Y range; colors and point styles pair by index with the titles.
 */
package com.cybevel.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.cybevel.beans.Price;
import com.cybevel.managers.PriceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class MonthProgressChart extends AbstractDemoChart {

	private long idCountry;
	
	public MonthProgressChart(long idCountry) {
		this.idCountry = idCountry;
	}
	
	@Override
	public Intent execute(Context context) {
		String[] titles = new String[] { "Carat 14", "Carat 18","Carat 21","Carat 22","Carat 24" };
		List<Date[]> dates = new ArrayList<Date[]>();
		List<double[]> values = new ArrayList<double[]>();
		double maxValue = 0, minValue = 0;
		Date currentDate = Util.getCurrentDate();
		// Minus 29 days, so the 30 dates run from that day through today inclusive.
		Date fromDate = Util.getDateMinusDays(currentDate, 29);
		int types = titles.length;
		for (int i = 0; i < types; i++) {
			dates.add(new Date[30]);
			for (int j = 0; j < 30; j++){
				dates.get(i)[j] = Util.getDatePlusDays(fromDate, j);
			}
		}
		for (int i = 0; i < types; i++) {
			double[] val = new double[30];
			// Type ids 1 to 5 follow the title order. Price j goes to slot 29 - j, so the first
			// price sits on today and the second on yesterday; days with no price stay 0.
			List<Price> prices = PriceManager.getPricesByCountryAndType(idCountry, i+1);
			for (int j = 0; j < prices.size();j++){
				if (prices.get(j).getPrice() > maxValue){
					maxValue = prices.get(j).getPrice();
				}
				if (prices.get(j).getPrice() < minValue){
					minValue = prices.get(j).getPrice();
				}
				val[val.length-j-1] = prices.get(j).getPrice(); 
			}
			values.add(val);
		}

		int[] colors = new int[] { Color.BLUE, Color.GREEN, Color.CYAN , Color.YELLOW, Color.MAGENTA};
		PointStyle[] styles = new PointStyle[] { PointStyle.POINT, PointStyle.POINT, PointStyle.POINT, PointStyle.POINT, PointStyle.POINT };
		XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
		
		// The Y range pads the extremes by 10; since minValue starts at 0, prices of 200 to 250
		// give -10 to 260. The X range at first spans only the first six dates.
		setChartSettings(renderer, "Last Month Progress", "Date", "Price", dates.get(0)[0].getTime(), dates.get(0)[5].getTime(), minValue-10, maxValue+10, Color.GRAY,
				Color.LTGRAY);
		renderer.setXLabels(5);
		renderer.setYLabels(10);
		renderer.setDisplayChartValues(true);
		
		

		return ChartFactory.getTimeChartIntent(context, buildDateDataset(titles, dates, values), renderer,
				"dd/MM/yy");
	}

}
