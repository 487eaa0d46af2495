/*
 * Dialog button handler that stops the AlarmAgainSetting's player and then finishes that activity,
 * whichever button was pressed.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.content.DialogInterface;

class AlarmAgainSettingListener implements DialogInterface.OnClickListener{
	final AlarmAgainSetting setting;

	AlarmAgainSettingListener(AlarmAgainSetting againSetting) {
		this.setting = againSetting;
	}

	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		setting.player.stop();
		setting.finish();
	}
	
}
