/*
 * Starts the risk test that comes with a report. It opens EvaluateActivity, logs an analytics
 * event, and finishes StartActivity so that screen does not stay in the back stack.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

//有报告风险测试 点击监听器
class StartEvaluateListener implements View.OnClickListener {
    final StartActivity activity;

    StartEvaluateListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, EvaluateActivity.class);
        EventHook eventhook = EventHook.getInstance(activity);  //事件统计
        // The user id falls back to empty when nobody is logged in.
        eventhook.sendEventMsg("\u98ce\u9669\u8bc4\u4f30-\u98ce\u9669\u6d4b\u8bd5-\u6709\u62a5\u544a\u6d4b\u8bd5",PreferenceUtil.getString(activity, "login_userid", ""), "");
        activity.startActivity(i);
        activity.finish();
    }
}
