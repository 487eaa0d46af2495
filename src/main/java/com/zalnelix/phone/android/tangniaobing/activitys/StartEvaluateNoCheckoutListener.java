/*
 * Starts the risk test without a report. It logs an analytics event with the stored user id, or an
 * empty one, opens EvaluateNoCheckoutActivity, and finishes StartActivity so Back does not return
 * to it.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

//无报告风险测试 点击监听器
class StartEvaluateNoCheckoutListener implements View.OnClickListener {
    final StartActivity activity;

    StartEvaluateNoCheckoutListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventHook eventhook = EventHook.getInstance(activity);  //事件统计
        eventhook.sendEventMsg("\u98ce\u9669\u8bc4\u4f30-\u98ce\u9669\u6d4b\u8bd5-\u65e0\u62a5\u544a\u6d4b\u8bd5",PreferenceUtil.getString(activity, "login_userid", ""), "");
        Intent i = new Intent(activity, EvaluateNoCheckoutActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
