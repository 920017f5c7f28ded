/*
 * Filled by TypeManager.getTypes from each JSON object's id and name, then listed by
 * TypesListAdapter, whose rows show each item's toString, that is its name.
 */
package com.cybevel.beans;

/**
 * A carat type, 1 to 5 for Carat 14, 18, 21, 22 and 24. toString gives the name, which the
 * spinners show.
 */
public class Type {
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
