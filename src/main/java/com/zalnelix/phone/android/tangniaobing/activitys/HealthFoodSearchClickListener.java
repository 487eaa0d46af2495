/*
 * Opens HealthFoodListActivy with type "search" and the typed text as name.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;

/** Searches the foods by the name part typed in the search box. */
class HealthFoodSearchClickListener implements View.OnClickListener {
    final HealthFood activity;

    HealthFoodSearchClickListener(HealthFood activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trimmed text is stored in activity.keyword before the check, so a blank entry stays
        // stored there. Text of only spaces counts as empty and just shows the toast.
        activity.keyword = activity.searchBox.getText().toString().trim();
        if (activity.keyword.length() == 0) {
            activity.showToast("请输入食品名称");
            return;
        }
        Intent intent = new Intent(activity, HealthFoodListActivy.class);
        intent.putExtra("type", "search");
        intent.putExtra("name", activity.keyword);
        activity.startActivity(intent);
    }
}
