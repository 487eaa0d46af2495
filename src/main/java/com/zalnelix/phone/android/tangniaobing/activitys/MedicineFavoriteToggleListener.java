/*
 * Handles taps on the medicine favourite icon of MedicinesDetails, reading its favoriteStore,
 * medicineData and favoriteIcon directly. The store key is the "id" entry of medicineData.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * Toggles the favorite for medicineData's "id". Removal runs here, adding runs in MedicineFavoriteTask,
 * and the icon changes only after a successful removal.
 */
class MedicineFavoriteToggleListener implements OnClickListener {
	final MedicinesDetails activity;

	MedicineFavoriteToggleListener(MedicinesDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        // The "id" value must be a String, or the cast throws.
        if (this.activity.favoriteStore.exists((String) this.activity.medicineData
				.get("id"))) {
            if (this.activity.favoriteStore
					.delete(((String) this.activity.medicineData
							.get("id")).toString())) {
                // The icon is switched only here; a failed delete leaves it as it is.
                Toast.makeText(this.activity, "取消收藏成功", Toast.LENGTH_SHORT).show();
                this.activity.favoriteIcon
						.setImageResource(R.drawable.favorite_star_off);
            } else
				Toast.makeText(this.activity, "取消收藏失败", Toast.LENGTH_SHORT).show();
		} else
			new MedicineFavoriteTask(this.activity).execute(new Void[] {});
	}
}
