/*
 * A text view styled in its constructor as a small label in white on a coloured background; hide
 * removes it from the layout.
 */
package com.zalnelix.phone.android.tangniaobing.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A small red mark over a menu cell that tells of something new; hidden once seen.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setText("新");
        setTextColor(Color.WHITE);
        setTextSize(11);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xffe53935);
        // setPadding takes raw pixels, not density-independent units, so the padding shrinks
        // relative to the text on denser screens.
        setPadding(6, 1, 6, 1);
    }

    public void hide() {
        // GONE also frees the label's space, unlike INVISIBLE.
        setVisibility(View.GONE);
    }
}
