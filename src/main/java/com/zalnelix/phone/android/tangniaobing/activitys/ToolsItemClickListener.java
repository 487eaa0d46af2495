/*
 * Starts the health tool picked in the tools list, choosing the target activity from the tapped
 * row's name and first sending an analytics event with the saved login id. The pedometer,
 * medication reminder and appointment reminder branches also place the tools activity in a static
 * holder before the launch. The chosen intent is kept in healthTools.intent and started at the
 * end.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.plugin.audition.AuditionTestActivity;
import com.zalnelix.phone.android.plugin.bmi.BMITestActivity;
import com.zalnelix.phone.android.plugin.colorbind.ColorBindTestActivity;
import com.zalnelix.phone.android.plugin.medication.AppContextHolder;
import com.zalnelix.phone.android.plugin.medication.MedAlarmIndex;
import com.zalnelix.phone.android.plugin.reservation.ResAlarmIndex;
import com.zalnelix.phone.android.plugin.reservation.ReservationContextHolder;
import com.zalnelix.phone.android.plugin.step.Pedometer;
import com.zalnelix.phone.android.plugin.step.PedometerHolder;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

import java.util.HashMap;

/**
 * 健康工具项点击处理。
 * <br/>
 */
class ToolsItemClickListener implements AdapterView.OnItemClickListener {

    final HealthTools healthTools;

    ToolsItemClickListener(HealthTools healthTools) {
        this.healthTools = healthTools;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        HashMap<String, Object> item = (HashMap<String, Object>) parent
                .getItemAtPosition(position);
        // Rows are maps whose "name" entry selects the branch by exact string comparison.
        String t = (String) item.get("name");

        if ("计步器".equals(t)) {
            // Assigned before startActivity, so the static holder already refers to this tools
            // activity when Pedometer is launched.
            PedometerHolder.context = healthTools;
            // The login id falls back to an empty string when none is saved.
            EventHook.getInstance(healthTools).sendEventMsg("健康工具-计步器",
                    PreferenceUtil.getString(healthTools,
                            "login_userid", ""), "");
            healthTools.intent = new Intent(healthTools, Pedometer.class);
        } else if ("用药提醒".equals(t)) {
            // Same pattern for the medication reminder: the holder receives the tools activity
            // before MedAlarmIndex starts.
            AppContextHolder.appContext = healthTools;
            EventHook.getInstance(healthTools).sendEventMsg("健康工具-用药提醒",
                    PreferenceUtil.getString(healthTools,
                            "login_userid", ""), "");
            healthTools.intent = new Intent(healthTools,
                    MedAlarmIndex.class);
        } else if ("预约提醒".equals(t)) {
            // Same pattern for appointment reminders, done before ResAlarmIndex starts.
            ReservationContextHolder.appContext = healthTools;
            EventHook.getInstance(healthTools).sendEventMsg("健康工具-预约提醒",
                    PreferenceUtil.getString(healthTools,
                            "login_userid", ""), "");
            healthTools.intent = new Intent(healthTools,
                    ResAlarmIndex.class);
        } else if ("体重测试".equals(t)) {
            EventHook.getInstance(healthTools).sendEventMsg("健康工具-体重测试",
                    PreferenceUtil.getString(healthTools,
                            "login_userid", ""), "");
            healthTools.intent = new Intent(healthTools,
                    BMITestActivity.class);
        } else if ("色盲测试".equals(t)) {
            EventHook.getInstance(healthTools).sendEventMsg("健康工具-色盲测试",
                    PreferenceUtil.getString(healthTools,
                            "login_userid", ""), "");
            healthTools.intent = new Intent(healthTools,
                    ColorBindTestActivity.class);
        } else if ("听力测试".equals(t)) {
            EventHook.getInstance(healthTools).sendEventMsg("健康工具-听力测试",
                    PreferenceUtil.getString(healthTools,
                            "login_userid", ""), "");
            healthTools.intent = new Intent(healthTools,
                    AuditionTestActivity.class);
        } else if ("视力测试".equals(t)) {
            EventHook.getInstance(healthTools).sendEventMsg("健康工具-视力测试",
                    PreferenceUtil.getString(healthTools,
                            "login_userid", ""), "");
            // The eyesight and heart classes are written with full names here because they are not
            // imported.
            healthTools.intent = new Intent(healthTools,
                    com.zalnelix.phone.android.plugin.eyesight.HelpActivity.class);
        } else if ("心跳测试".equals(t)) {
            EventHook.getInstance(healthTools).sendEventMsg("健康工具-心跳测试",
                    PreferenceUtil.getString(healthTools,
                            "login_userid", ""), "");
            healthTools.intent = new Intent(healthTools,
                    com.zalnelix.phone.android.plugin.heart.HeartRateMonitor.class);
        }
        // There is no default branch, so for an unmatched name whatever healthTools.intent already
        // held is started.
        healthTools.startActivity(healthTools.intent);
    }

}
