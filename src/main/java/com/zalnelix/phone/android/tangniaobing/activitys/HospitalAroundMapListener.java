/*
 * Click listener that opens AroundMap only once MyLocation has a location; until then it shows a
 * short toast and does nothing else.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.favorite.MyLocation;

// 周边医院地图按钮点击监听器
class HospitalAroundMapListener implements View.OnClickListener {
    final HospitalSearchActivity activity;

    HospitalAroundMapListener(HospitalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MyLocation.getLocation() == null) {
            Toast.makeText(activity, "\u8bf7\u8010\u5fc3\u7b49\u5f85\u5b9a\u4f4d...", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(activity, AroundMap.class);
            // The range sent is the entry of ranges chosen by selectedRange, and nearbyList goes
            // along as the data extra, so both must be filled before the button is usable.
            intent.putExtra("range", activity.ranges[activity.selectedRange]);
            intent.putExtra("data", activity.nearbyList);
            activity.startActivity(intent);
        }
    }
}
