/*
 * Passes every argument unchanged to FavoriteHealthAdapter, so medicine favourite rows are drawn
 * exactly as that adapter draws its rows.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Context;

import java.util.List;

/**
 * List adapter for medicine favorites; like the glucometer one, it hides the image of each row.
 */
class FavoriteMedicineAdapter extends FavoriteHealthAdapter {

	FavoriteMedicineAdapter(FavoriteList activity, Context context, List data,
			int resource, String[] from, int[] to) {
		super(activity, context, data, resource, from, to);
	}
}
