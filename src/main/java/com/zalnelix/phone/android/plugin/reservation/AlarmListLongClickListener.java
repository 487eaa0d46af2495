/*
 * Long-press handler for the ResAlarmIndex alarm list. It reads the pressed row's AlarmInfo and
 * opens a delete confirmation dialog. The positive button runs DeleteAlarmClickListener with this
 * listener and that alarm. The negative button has no handler, so it only closes the dialog.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.plugin.reservation.bean.AlarmInfo;

import java.util.HashMap;

class AlarmListLongClickListener implements AdapterView.OnItemLongClickListener {
    final ResAlarmIndex index;

    AlarmListLongClickListener(ResAlarmIndex resalarmindex) {
        index = resalarmindex;
    }

    @SuppressWarnings("unchecked")
	public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Log.i("\u957F\u6309list", "ddddd");
        // Each list row is a map, and the AlarmInfo stored under the key "alarmInfo" is what gets
        // deleted. A row without that key gives null.
        HashMap<String, Object> hashmap = (HashMap<String, Object>)adapterview.getItemAtPosition(i);
        final AlarmInfo alarmInfo = (AlarmInfo)hashmap.get("alarmInfo");
        (new AlertDialog.Builder(index)).setTitle("\u5220\u9664").setMessage("\u786E\u5B9A\u5220\u9664\uFF1F").setPositiveButton("\u786E\u5B9A", new DeleteAlarmClickListener(this, alarmInfo)).setNegativeButton("\u53D6\u6D88", null).show();
        // Returns true: the long click is consumed, so no item click follows it.
        return true;
    }


}
