/*
 * Filled by PriceManager.getPrices from each JSON object's price and priceDate; the date goes
 * through Util.parseDate, so it falls at local midnight.
 */
package com.cybevel.beans;

import java.util.Date;

/**
 * One price of gold on one date.
 */
public class Price {
	private double price;
	private Date priceDate;
	
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public Date getPriceDate() {
		return priceDate;
	}
	public void setPriceDate(Date priceDate) {
		this.priceDate = priceDate;
	}
}
