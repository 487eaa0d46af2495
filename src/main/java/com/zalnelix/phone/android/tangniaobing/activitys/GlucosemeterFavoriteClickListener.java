/*
 * Toggles the favourite state of the glucose meter shown in GlucosemeterActivity. Presence is
 * checked by the data's "index_20_type" value. Removal runs directly on the click and updates the
 * star at once. Adding is delegated to GlucosemeterFavoriteTask, which updates the star when it
 * finishes.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.activitys.R;

class GlucosemeterFavoriteClickListener implements View.OnClickListener {
    final GlucosemeterActivity activity;

    GlucosemeterFavoriteClickListener(GlucosemeterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // exists and delete are both keyed by "index_20_type", while insert in
        // GlucosemeterFavoriteTask stores the whole data map.
        if (this.activity.favoriteStore.exists((String) this.activity.data.get("index_20_type"))) {
            if (this.activity.favoriteStore.delete(((String) this.activity.data.get("index_20_type")).toString())) {
                Toast.makeText(this.activity, "取消收藏成功", Toast.LENGTH_SHORT).show();
                this.activity.favoriteButton.setImageResource(R.drawable.icon_common_star_stroke);
            } else {
                Toast.makeText(this.activity, "取消收藏失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            GlucosemeterFavoriteTask task = new GlucosemeterFavoriteTask(this.activity);
            task.execute(new Void[0]);
        }
    }
}
