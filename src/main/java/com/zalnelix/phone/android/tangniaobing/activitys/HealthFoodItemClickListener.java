/*
 * Opens HealthFoodListActivy for the tapped category, passing the category's "name" value.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/** A category opens its foods. */
class HealthFoodItemClickListener implements AdapterView.OnItemClickListener {
    final HealthFood activity;

    HealthFoodItemClickListener(HealthFood activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        HashMap item = (HashMap) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, HealthFoodListActivy.class);
        // Type "food" marks name as a category; HealthFoodSearchClickListener opens the same
        // screen with type "search" and a typed keyword.
        intent.putExtra("type", "food");
        intent.putExtra("name", (String) item.get("name"));
        activity.startActivity(intent);
    }
}
