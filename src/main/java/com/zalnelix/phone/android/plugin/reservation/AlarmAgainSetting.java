/*
 * Shows the reminder for a doctor's appointment that has come due. The alarm id arrives as the
 * STR_RESULT extra, the device's default alarm sound plays in a loop, and a custom view filled
 * from the stored alarm row is shown in a dialog. Each dialog button hands this activity to its
 * own listener. The looping player is released in onDestroy.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.plugin.reservation.bean.AlarmInfo;
import com.zalnelix.phone.android.plugin.reservation.data.ReservationRepository;

public class AlarmAgainSetting extends Activity {

    ReservationRepository alarmStore = null;

    // 提示音
    MediaPlayer player = null;

    /**
     * The shared application context is used when one is set; the repository singleton keeps
     * whichever context it was first created with.
     */
    private Context context=null;
    
    Intent intent;
    /**
     * The alarm id read from the launching intent; it selects the row shown in the dialog.
     */
    String resultText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 数据库
        if (ReservationContextHolder.appContext!=null){
            context = ReservationContextHolder.appContext;
        }
        else{
            context = this;
        }
        alarmStore = ReservationRepository.getInstance(context);
        // 获取传来的参数
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        resultText = bundle.getString("STR_RESULT");

        Intent intent = new Intent(AlarmAgainSetting.this, CallAlarm.class);
        intent.putExtra("RESULT", resultText);

        PendingIntent sender = PendingIntent.getBroadcast(
                AlarmAgainSetting.this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Contants.todayWeekNumber();

        Toast.makeText(this, "预约大夫时间到", Toast.LENGTH_SHORT).show();

        // 提示音
        player = new MediaPlayer();
        player.setLooping(true);
        // 调用系统自带声音
        Uri defaultAlert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        // A default alarm URI under the settings authority is resolved to the actual ringtone set
        // on the device; any other URI leaves alert null.
        Uri alert = "settings".equals(defaultAlert.getAuthority())
                ? RingtoneManager.getActualDefaultRingtoneUri(AlarmAgainSetting.this, RingtoneManager.getDefaultType(defaultAlert))
                : null;
        // Any failure while loading or starting the sound is caught and ignored, so the dialog is
        // still shown, just without sound.
        try {
            player.setDataSource(AlarmAgainSetting.this, alert);
            player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            player.prepare();
            player.start();
        } catch (Exception e) {
        }
        LayoutInflater factory = LayoutInflater.from(AlarmAgainSetting.this);
        // Layout, view and drawable ids are looked up by name at run time, so the host app's
        // resources must use exactly these names.
        final View textEntryView = factory.inflate(alarmStore.getResourceId("layout", "res_alarm_clock"), null);
        TextView date_TextView = (TextView) textEntryView.findViewById(alarmStore.getResourceId("id", "date_TextView"));
        TextView hospital_TextView = (TextView) textEntryView.findViewById(alarmStore.getResourceId("id", "hospital_TextView"));
        TextView doctor_TextView = (TextView) textEntryView.findViewById(alarmStore.getResourceId("id", "doctor_TextView"));
        TextView is_open_TextView = (TextView) textEntryView.findViewById(alarmStore.getResourceId("id", "is_open_TextView"));

        // The stored appointment's date and time are joined with a space for display.
        AlarmInfo alarm = alarmStore.getAlarm(resultText);

        date_TextView.setText(alarm.alarm_date + " " + alarm.alarm_time);
        hospital_TextView.setText(alarm.hospital);
        doctor_TextView.setText(alarm.doctor);
        is_open_TextView.setText(alarm.is_open);
        
        // show() returns at once, so onCreate ends while the sound keeps looping until onDestroy
        // releases the player.
        new AlertDialog.Builder(AlarmAgainSetting.this).setIcon(alarmStore.getResourceId("drawable","res_clock"))
                .setView(textEntryView).setTitle("预约大夫时间到").setMessage("预约大夫时间到了!!!")
                .setPositiveButton("确定", new AlarmAgainStopReturnListener(this))
                .setNegativeButton("取消", new AlarmAgainDismissListener(this))
                .show();
    }

    @Override
    protected void onDestroy() {
        // The looping sound ends with the screen, whether or not a button was pressed.
        player.release();
        super.onDestroy();
    }
}
