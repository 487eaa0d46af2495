/*
 * Opens the detail screen for a tapped history record, sending an analytics event first.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

import java.util.HashMap;

/**
 * 历史评估记录项点击处理。
 * <br/>
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final History history;

    HistoryItemClickListener(History history) {
        this.history = history;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        HashMap<String, Object> map = (HashMap<String, Object>) parent
                .getItemAtPosition(position);
        // Looks up the preference stored under the row's name; a missing entry yields an empty
        // string, which is still passed on.
        String n = history.prefs.getString((String) map.get("name"), "");
        // The user id falls back to an empty string when no login id is saved.
        EventHook.getInstance(history).sendEventMsg(
                "风险评估-历史记录-记录详情",
                PreferenceUtil.getString(history,
                        "login_userid", ""), "");
        Intent i = new Intent(history, History_Second.class);
        // The looked-up value is passed under the extra key "n".
        i.putExtra("n", n);
        history.startActivity(i);
    }

}
