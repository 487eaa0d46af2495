/*
 * Sends a tap in the RiskEvaluation menu to the next screen by the row's "name". The history row
 * opens History and the risk-test row opens StartActivity, each after an analytics event with the
 * stored login user id. Any other name falls back to the views.ListView class.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;
import com.zalnelix.phone.android.tangniaobing.views.ListView;

import java.util.HashMap;

class RiskEvaluationItemClickListener implements AdapterView.OnItemClickListener {

	final RiskEvaluation activity;

	RiskEvaluationItemClickListener(RiskEvaluation activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long rowId) {
		
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) parent
				.getItemAtPosition(position);
		String name = (String) item.get("name");
		// The intent is kept in activity.intent, and the default is replaced only on a matching
		// name, so every tap starts some activity.
		activity.intent = new Intent(activity,ListView.class);
		if("历史记录".equals(name)) {
			Log.i("11111111", "11111111");
			EventHook.getInstance(activity).sendEventMsg("风险评估-历史记录", PreferenceUtil.getString(activity, "login_userid", ""), "");
			activity.intent = new Intent(activity, History.class);
			
		}
		else if ("风险测试".equals(name)) {
			EventHook.getInstance(activity).sendEventMsg("风险评估-风险测试", PreferenceUtil.getString(activity, "login_userid", ""), "");
			activity.intent = new Intent(activity, StartActivity.class);
		}
		activity.startActivity(activity.intent);
	}

}
