/*
 * Each row uses R.layout.spinner_item, and ArrayAdapter puts the Type's toString, its name, into
 * the TextView R.id.itemTextView.
 */
package com.cybevel.util;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.cybevel.beans.Type;
import com.cybevel.gold.R;

import java.util.List;

/**
 * Spinner adapter that shows each carat type's name.
 */
public class TypesListAdapter extends ArrayAdapter<Type> {

	public TypesListAdapter(Context context, List<Type> types) {
		super(context, R.layout.spinner_item, R.id.itemTextView, types);
	}
}
