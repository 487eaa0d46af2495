/*
 * On a province tap, starts CityListLoadTask for that group when its city list is missing or still
 * holds only the placeholder row, then logs an analytics event naming the province.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

// 医院省份分组点击监听器
class HospitalGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final HospitalSearchActivity activity;

    HospitalGroupClickListener(HospitalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
        ArrayList<HashMap<String, Object>> childs = activity.childList
                .get(groupPosition);
        // A null list or a first child named childItemName means the cities are not loaded yet;
        // tapping a loaded province again skips the reload.
        if (childs == null
                || activity.childItemName
                        .equals(childs.get(0).get("name"))) {
            // The group index goes to the task as a string, so group 3 becomes "3".
            new CityListLoadTask(activity).execute(groupPosition+"");
        }
        EventHook eventhook = EventHook.getInstance(activity);
        eventhook.sendEventMsg("\u5168\u56fd\u533b\u9662-\u533b\u9662\u7701\u4efd-\u533b\u9662\u5730\u533a", PreferenceUtil.getString(activity, "login_userid", ""), (String) activity.groupList.get(groupPosition).get("name"));
        // Returning false lets the list still expand or collapse the group.
        return false;
    }

}
