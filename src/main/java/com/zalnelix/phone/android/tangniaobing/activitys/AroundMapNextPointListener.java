/*
 * On click, moves the overlay's popup to the item after getFocus, and enables the previous button
 * it was given.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.widget.Button;

// 下一个按钮：选中下一家医院，并让上一个按钮可用
class AroundMapNextPointListener implements View.OnClickListener {
    final AroundMap map;
    private final Button prevButton;

    AroundMapNextPointListener(AroundMap map, Button prevButton) {
        this.map = map;
        this.prevButton = prevButton;
    }

    @Override
    public void onClick(View v) {
        int focus = map.overlay.getFocus();
        // At the last item the click does nothing; this button is never disabled here.
        if (focus + 1 < map.overlay.size()) {
            map.overlay.showPopupWindow(focus + 1);
            prevButton.setEnabled(true);
        }
    }
}
