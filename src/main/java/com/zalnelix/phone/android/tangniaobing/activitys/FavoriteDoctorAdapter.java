/*
 * Binds favourite doctor rows with SimpleAdapter's plain key-to-view mapping and adds nothing,
 * keeping only the FavoriteList that created it in owner.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;

/**
 * List adapter for doctor favorites.
 */
class FavoriteDoctorAdapter extends SimpleAdapter {

	final FavoriteList owner;

	FavoriteDoctorAdapter(FavoriteList activity, Context context, List data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.owner = activity;
	}
}
