/*
 * Routes the case screen's buttons by view id: to the hospital search, to the reservation
 * reminders, or to ShareDocInfoActivity for the case's author. Any other id starts nothing,
 * because intent stays null.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.plugin.reservation.ResAlarmIndex;
import com.zalnelix.phone.android.tangniaobing.R;

/**
 * The case screen's action buttons: choose a hospital, book (the appointment reminders) and ask
 * the case's author. The ask-a-question and account buttons name no screen of the app and do
 * nothing.
 */
class ShareinfoActionListener implements View.OnClickListener {
	final ShareinfoDetail detail;

	ShareinfoActionListener(ShareinfoDetail detail) {
		this.detail = detail;
	}

	public void onClick(View v) {
		Intent intent = null;
		if (v.getId() == R.id.btn_hospital_select) {
			intent = new Intent(detail, HospitalSearchActivity.class);
		} else if (v.getId() == R.id.btn_register) {
			intent = new Intent(detail, ResAlarmIndex.class);
		} else if (v.getId() == R.id.btn_ask_author) {
			intent = new Intent(detail, ShareDocInfoActivity.class);
			// The author is named by the case's pid value, passed on as the "id" extra.
			intent.putExtra("id", (String) detail.data.get("pid"));
		}
		if (intent != null) {
			detail.startActivity(intent);
		}
	}
}
