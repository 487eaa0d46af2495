/*
 * Click listener that finishes the map screen, returning to the screen beneath it.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

// 列表按钮：回到周边医院列表
class AroundMapListListener implements View.OnClickListener {
    final AroundMap map;

    AroundMapListListener(AroundMap map) {
        this.map = map;
    }

    @Override
    public void onClick(View v) {
        map.finish();
    }
}
