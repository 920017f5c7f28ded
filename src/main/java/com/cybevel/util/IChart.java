/*
 * Contract for charts that build an Intent to show themselves.
 */
package com.cybevel.util;

import android.content.Context;
import android.content.Intent;

public interface IChart {

	Intent execute(Context context);
}
