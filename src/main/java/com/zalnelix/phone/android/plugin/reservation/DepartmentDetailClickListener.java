/*
 * Opens ShareWebView on a department page. The address is built from the department id that
 * AlarmListAdapter stored as the button's tag, and the "department" extra sets the page title.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.Intent;
import android.view.View;

class DepartmentDetailClickListener implements View.OnClickListener {
    final AlarmListAdapter adapter;

    DepartmentDetailClickListener(AlarmListAdapter alarmListAdapter) {
	adapter = alarmListAdapter;
    }

    @Override
    public void onClick(View v) {
	String departDetailUrl = "http://image.clinic.example/image/haodaifu/yykshtml/yyks"
		+ v.getTag() + ".html";
	Intent intent = new Intent(adapter.indexActivity, ShareWebView.class);
	intent.putExtra("url", departDetailUrl);
	intent.putExtra("department", "科室详情");
	adapter.indexActivity.startActivity(intent);
    }

}
