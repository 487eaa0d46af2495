/*
 * Opens DoctorDetail for the doctor whose id AlarmListAdapter stored as the clicked button's tag.
 * The id becomes the doctor_id query value of a fixed detail address, which is passed as the "url"
 * extra.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.Intent;
import android.view.View;

class DoctorDetailClickListener implements View.OnClickListener {
    final AlarmListAdapter adapter;

    DoctorDetailClickListener(AlarmListAdapter alarmListAdapter) {
	adapter = alarmListAdapter;
    }

    @Override
    public void onClick(View v) {
	String detailUrl;
	detailUrl = "http://phone.clinic.example/yaodian.php?mod=remend&action=doctor_detail&doctor_id="
		+ v.getTag();
	Intent intent = new Intent(adapter.indexActivity, DoctorDetail.class);
	intent.putExtra("url", detailUrl);
	adapter.indexActivity.startActivity(intent);
    }
}
