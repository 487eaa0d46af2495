/*
 * Bridges a tap in the category list to CommonMedicines_Second by copying fields of the tapped row
 * into the intent.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/** Opens a category's medicines: its name and count, with the "MEDICINES" search. */
class CommonMedicinesItemClickListener implements AdapterView.OnItemClickListener {
    final CommonMedicines activity;

    CommonMedicinesItemClickListener(CommonMedicines activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row is a map whose name and count values must be strings, since both are cast before
        // putExtra. getItemAtPosition accounts for any list header in the position.
        HashMap item = (HashMap) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, CommonMedicines_Second.class);
        intent.putExtra("name", (String) item.get("name"));
        intent.putExtra("count", (String) item.get("count"));
        intent.putExtra("search", "MEDICINES");
        activity.startActivity(intent);
    }
}
