/*
 * Filled by CountryManager.getCountries from each JSON object's id and name fields; the id is a
 * long, the type PriceManager's idCountry parameters take.
 */
package com.cybevel.beans;

/**
 * A country that has prices. toString gives the name, which the spinners show.
 */
public class Country {
	private long id;
	private String name;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Override
	public String toString() {
		return name;
	}
}
