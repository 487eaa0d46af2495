/*
 * Opens AlarmSet with no alarm extra under request code 1000. ResAlarmIndex.onActivityResult
 * matches that same code to reload its alarm list when the editor returns.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.Intent;
import android.view.View;

// 新增闹铃图片按钮响应点击事件的方法
class AddAlarmClickListener implements View.OnClickListener {
    final ResAlarmIndex indexActivity;

    AddAlarmClickListener(ResAlarmIndex indexActivity) {
	this.indexActivity = indexActivity;
    }

    @Override
    public void onClick(View v) {
	Intent intent = new Intent(indexActivity, AlarmSet.class);
	indexActivity.startActivityForResult(intent, 1000);
    }
}
