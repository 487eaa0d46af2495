/*
 * Opens ShareWebView on the full hospital page address that AlarmListAdapter stored as the
 * button's tag, with the "hospital" extra as the page title.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.Intent;
import android.view.View;

// 点击医院详情
class HospitalDetailClickListener implements View.OnClickListener {
    final AlarmListAdapter adapter;

    HospitalDetailClickListener(AlarmListAdapter myAdapter) {
	adapter = myAdapter;
    }

    @Override
    public void onClick(View v) {
	Intent intent = new Intent(adapter.indexActivity, ShareWebView.class);
	intent.putExtra("url", (String) v.getTag());
	intent.putExtra("hospital", "医院详情");
	adapter.indexActivity.startActivity(intent);
    }

}
