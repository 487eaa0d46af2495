/*
 * Reads the food map and the favourites store from the HealthFoodInfo it holds. The name is
 * checked against the store on every click, so the action follows the stored state rather than the
 * star image.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.R;

/**
 * Toggles the shown food's favourite, keyed by "st_12_name": removal runs here, adding in
 * AddFavoriteTask.
 */
class FavoriteClickListener implements View.OnClickListener {
    final HealthFoodInfo info;

    FavoriteClickListener(HealthFoodInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        String name = (String) info.foodData.get("st_12_name");
        if (info.favorites.exists(name)) {
            if (info.favorites.delete(name)) {
                Toast.makeText(info, "取消收藏成功", Toast.LENGTH_SHORT).show();
                info.favoriteButton.setImageResource(R.drawable.health_food_info_favorite);
            } else {
                Toast.makeText(info, "取消收藏失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            new AddFavoriteTask(info).execute(new Void[0]);
        }
    }
}
