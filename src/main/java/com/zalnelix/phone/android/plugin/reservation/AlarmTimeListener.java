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
        alarmSet.calendar2.set(Calendar.HOUR_OF_DAY, hourOfDay);
        alarmSet.calendar2.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are cleared so the calendar holds exactly the picked minute.
        alarmSet.calendar2.set(Calendar.SECOND, 0);
        alarmSet.calendar2.set(Calendar.MILLISECOND, 0);
        
        String hour = "" + hourOfDay;
        hour =alarmSet.padZero(hour);        
        String min = "" + minute;
        min = alarmSet.padZero(min);
        
        // The text form is rebuilt on every change, together with calendar2, so the two
        // always agree.
        alarmSet.txt_time = hour + ":" + min;
    }
}
