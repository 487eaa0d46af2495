/*
 * Moves the overlay's popup back one item and turns itself off at the start.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

// 上一个按钮：选中上一家医院
class AroundMapPrevPointListener implements View.OnClickListener {
    final AroundMap map;

    AroundMapPrevPointListener(AroundMap map) {
        this.map = map;
    }

    @Override
    public void onClick(View v) {
        int focus = map.overlay.getFocus();
        if (focus > 0) {
            map.overlay.showPopupWindow(focus - 1);
        }
        // Stays enabled only while the new focus is above 0: from 2 it moves to 1 and stays on,
        // from 1 it moves to 0 and turns off.
        v.setEnabled(focus - 1 > 0);
    }
}
