/*
 * Keeps an AlarmSet's alarmCalendar and its "hour:minute" text in step with a TimePicker, setting
 * both fields on every change and passing each text part through padZero.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.widget.TimePicker;

import java.util.Calendar;

class AlarmTimeListener implements TimePicker.OnTimeChangedListener{
    final AlarmSet alarmSet;
    AlarmTimeListener(AlarmSet alarmSet){
        this.alarmSet = alarmSet;
    }
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        alarmSet.alarmCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        alarmSet.alarmCalendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are cleared so the calendar lands exactly on the chosen minute,
        // such as 08:30:00.000, not on leftover seconds.
        alarmSet.alarmCalendar.set(Calendar.SECOND, 0);
        alarmSet.alarmCalendar.set(Calendar.MILLISECOND, 0);
        
        String hour = "" + hourOfDay;
        hour =alarmSet.padZero(hour);        
        String min = "" + minute;
        min = alarmSet.padZero(min);
        
        // The text form is rebuilt on every change, together with alarmCalendar, so the two
        // always agree.
        alarmSet.txt_time = hour + ":" + min;
    }
}
