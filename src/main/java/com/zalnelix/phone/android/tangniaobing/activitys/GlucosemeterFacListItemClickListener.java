/*
 * Handles taps in the glucose meter maker list. A null item is the footer row and starts a
 * FacListLoadTask to fetch more entries. Any other row records an analytics event and then opens
 * GlucosemeterInfoActivity for the chosen device name.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

import java.util.HashMap;

class GlucosemeterFacListItemClickListener implements AdapterView.OnItemClickListener {
    final GlucosemeterFacList facList;

    GlucosemeterFacListItemClickListener(GlucosemeterFacList facList) {
        this.facList = facList;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        @SuppressWarnings("rawtypes")
        HashMap data = (HashMap) parent.getItemAtPosition(position);
        if (null == data) {
            // footer row without data: load more entries
            FacListLoadTask task = new FacListLoadTask(this.facList);
            task.execute(new String[0]);
        } else {
            Intent intent = new Intent(this.facList,
                    GlucosemeterInfoActivity.class);
            intent.putExtra("name", (String) data.get("name"));

            // The event carries the stored login user id, or "" when none is saved, together with
            // the tapped name. It is sent before the new activity starts.
            EventHook.getInstance(this.facList).sendEventMsg("血糖仪-血糖仪列表",
                    PreferenceUtil.getString(this.facList, "login_userid", ""),
                    (String) data.get("name"));
            this.facList.startActivity(intent);
        }
    }
}
