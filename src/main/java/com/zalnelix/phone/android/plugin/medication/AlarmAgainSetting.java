/*
 * Dose-alarm screen: looks up the AlarmInfo whose id arrived as "RESULT", loops the default alarm
 * ringtone on the alarm stream and shows a dialog with the drug, dose and user.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;

import com.zalnelix.phone.android.plugin.medication.bean.AlarmInfo;
import com.zalnelix.phone.android.plugin.medication.store.MedicineRepository;

/**
 * Shown when a dose alarm goes off: plays the alarm sound on a loop and shows the reminder until its
 * button is pressed.
 */
public class AlarmAgainSetting extends Activity {
	/**
	 * Created in onCreate and released in onDestroy, so it lives exactly as long as the screen.
	 */
	MediaPlayer player = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AlarmInfo alarm = MedicineRepository.getInstance(this).getAlarm(getIntent().getStringExtra("RESULT"));
		player = new MediaPlayer();
		player.setLooping(true);
		// Without a playable alarm sound the reminder is still shown.
		try {
			player.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
			// The stream type has to be set before prepare for it to take effect.
			player.setAudioStreamType(AudioManager.STREAM_ALARM);
			player.prepare();
			player.start();
		} catch (Exception e) {
		}
		// Because the dialog is not cancelable, neither the back key nor a tap outside closes it;
		// only the 确定 button does.
		new AlertDialog.Builder(this).setTitle("用药提醒")
				.setMessage("药品：" + alarm.med + "\n剂量：" + alarm.dosis + "\n服药人：" + alarm.user)
				.setCancelable(false)
				.setPositiveButton("确定", new AlarmAgainSettingListener(this))
				.show();
	}

	@Override
	protected void onDestroy() {
		// The looping sound ends with the screen, whether or not its button was pressed.
		player.release();
		super.onDestroy();
	}
}
