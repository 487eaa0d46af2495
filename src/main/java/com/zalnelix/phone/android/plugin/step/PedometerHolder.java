/*
 * A static context holder with a name-based resource lookup. getResourceId throws
 * NullPointerException until context is assigned.
 */
package com.zalnelix.phone.android.plugin.step;

import android.content.Context;

/**
 * Holds the context the pedometer screens look their resources up through; ToolsItemClickListener
 * sets it before it starts Pedometer.
 */
public class PedometerHolder {
	public static Context context;

	/** The id of the named resource of the given type ("layout", "id", "xml"...), 0 when missing. */
	public static int getResourceId(String type, String name) {
		// getIdentifier searches only this context's own package.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
