/*
 * Receives the broadcast that AlarmSet.setSystemAlarm schedules, copies the reminder id from the
 * "RESULT" extra to "STR_RESULT" and starts AlarmAgainSetting with it.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/***
 * 
 * @description 当系统提醒时间到达后，通过闹钟启动本类，本类启动
 *              AlarmAgainSetting提醒另一个画面展示提醒相关信息。
 * 
 */
public class CallAlarm extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String strResult = bundle.getString("RESULT");
		Intent intent2 = new Intent(context, AlarmAgainSetting.class);
		Bundle bundle2 = new Bundle();
		// 传递提醒id
		bundle2.putString("STR_RESULT", strResult);
		intent2.putExtras(bundle2);
		// A receiver is not an activity, so starting one from its context needs
		// FLAG_ACTIVITY_NEW_TASK.
		intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent2);
	}
}
