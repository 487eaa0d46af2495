/*
 * Skip button handler that simply finishes StartActivity without opening any other screen.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

// 跳过按钮点击监听器
class StartCloseListener implements View.OnClickListener {
    final StartActivity activity;

    StartCloseListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
