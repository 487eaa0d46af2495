/*
 * Handles taps on a city row in the province and city expandable list. It builds a
 * province-and-city map from the activity's groupList and childList, logs an analytics event with
 * the stored user id and the city, and opens HospitalList with the list flag. A tap on the
 * placeholder row, whose name equals childItemName, is ignored.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

// 医院地区点击监听器
class HospitalChildClickListener implements ExpandableListView.OnChildClickListener {
    final HospitalSearchActivity activity;

    HospitalChildClickListener(HospitalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        // The "loading" placeholder child is not a city.
        if (activity.groupAdapter.getChildrenCount(groupPosition) > 0 && !activity.childItemName
                .equals(activity.childList.get(groupPosition).get(childPosition).get("name"))) {
            // Only String values go in, keyed province and city, with the province taken from the
            // group row and the city from the tapped child.
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("province", (String) activity.groupList
                    .get(groupPosition).get("name"));
            data.put("city", (String) (activity.childList
                    .get(groupPosition).get(childPosition)).get("name"));
            Intent i = new Intent(activity, HospitalList.class);
            i.putExtra("flag", "list");
            i.putExtra("data", data);
            EventHook eventhook = EventHook.getInstance(activity);
            // The user id falls back to an empty string when no login has been stored.
            eventhook.sendEventMsg("\u5168\u56fd\u533b\u9662-\u533b\u9662\u7701\u4efd-\u533b\u9662\u5730\u533a-\u533b\u9662\u5217\u8868", PreferenceUtil.getString(activity, "login_userid", ""), (String) (activity.childList
                    .get(groupPosition).get(childPosition)).get("name"));
            activity.startActivity(i);
        }
        // Returning false leaves the click unconsumed, so the list's default child handling still
        // runs.
        return false;
    }
}
