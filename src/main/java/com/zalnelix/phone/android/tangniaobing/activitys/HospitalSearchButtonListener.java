/*
 * Search button handler. It trims the keyword from searchInput, and if that is empty it only moves
 * focus back to the field; otherwise it logs an analytics event with the keyword and opens
 * HospitalList in search mode.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;
import com.zalnelix.phone.android.tangniaobing.utils.StringUtil;

// 医院搜索按钮点击监听器
class HospitalSearchButtonListener implements View.OnClickListener {
    final HospitalSearchActivity activity;

    HospitalSearchButtonListener(HospitalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keyword = activity.searchInput.getText().toString().trim();
        
        // A keyword made only of spaces is trimmed to empty and counts as missing.
        if(!StringUtil.isNotEmpty(keyword)){
            activity.searchInput.requestFocus();
        }else{
            Intent i = new Intent(activity, HospitalList.class);
            // The search flag marks this launch apart from the list flag used by city taps, and
            // the keyword travels in the name extra.
            i.putExtra("flag", "search");
            i.putExtra("name", keyword);
            EventHook eventhook = EventHook.getInstance(activity);
            eventhook.sendEventMsg("\u533b\u9662\u641c\u7d22", PreferenceUtil.getString(activity, "login_userid", ""), keyword);
            activity.startActivity(i);
        }
    }
}
