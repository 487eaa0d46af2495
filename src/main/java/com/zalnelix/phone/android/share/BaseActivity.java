/*
 * Base screen for the share module. onCreate inflates a fixed layout, puts the result of the
 * subclass's createContentView into the content frame, and lays a hidden message overlay over the
 * whole root. Subclasses reach the title bar, title text and overlay as protected fields, change
 * the title text through setTitle, and drive the overlay with showProgressNotification and
 * hideNotification. The dialog and toast helpers wrap the platform builders.
 */
package com.zalnelix.phone.android.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.zhufu.ShareTabActivity;

/**
 * The share module's screen: a title bar with a left button over the content that the subclass
 * creates, and a message overlay on top of both.
 */
public abstract class BaseActivity extends Activity implements Constants {
    protected View titleBar = null;
    protected TextView titleView = null;
    protected LinearLayout notificationView = null;

    public abstract View createContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before any findViewById, which searches this layout.
        setContentView(R.layout.news_share_base);
        titleBar = findViewById(R.id.share_base_titlebar);
        // createContentView runs next, during the subclass's call to super.onCreate, so it cannot
        // rely on anything the subclass sets after that call, such as intent extras.
        titleView = (TextView) findViewById(R.id.share_base_title);
        ((FrameLayout) findViewById(R.id.share_base_content)).addView(createContentView(),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        // Inflated with no parent and added last to the RelativeLayout root, so it fills the
        // screen and is drawn above both the title bar and the content.
        notificationView = (LinearLayout) getLayoutInflater().inflate(R.layout.share_base_notification, null);
        ((RelativeLayout) findViewById(R.id.share_base_root)).addView(notificationView,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        // Stays hidden until showProgressNotification; while GONE it also takes no touches.
        notificationView.setVisibility(View.GONE);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // titleView is null until onCreate finds it, so an earlier title change reaches only the
        // superclass.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Shows the title bar's left button with that drawable; a null listener makes it close the screen. */
    public void enableLeftButton(int drawable, View.OnClickListener listener) {
        // Each call sets the drawable and listener again, so the latest call wins.
        Button left = (Button) findViewById(R.id.share_base_left);
        left.setBackgroundResource(drawable);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The OK button has no listener and only closes the dialog.
     */
    public void showAlertDialog(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the overlay with a progress bar until hideNotification. The type is one of
     * ShareTabActivity's NOTIFICATION_ values: COVER types take touches, BG types give the message
     * a background; any other value counts as NOTIFICATION_COVER_BG.
     */
    public void showProgressNotification(CharSequence content, int type) {
        // Example: NOTIFICATION_COVER_NOBG gives cover true and background false, which is a
        // dimmed overlay that takes taps around a transparent message box.
        boolean cover = type != ShareTabActivity.NOTIFICATION_NOCOVER_BG && type != ShareTabActivity.NOTIFICATION_NOCOVER_NOBG;
        boolean background = type != ShareTabActivity.NOTIFICATION_COVER_NOBG && type != ShareTabActivity.NOTIFICATION_NOCOVER_NOBG;
        // A clickable overlay consumes touches, so views beneath get none; a non-covering overlay
        // lets touches through and stays transparent.
        notificationView.setClickable(cover);
        notificationView.setFocusable(cover);
        notificationView.setBackgroundColor(cover ? Color.argb(0x33, 0x33, 0x33, 0x33) : Color.TRANSPARENT);
        View box = notificationView.findViewById(R.id.base_notify_layout);
        if (background) {
            box.setBackgroundResource(R.drawable.share_sel);
        } else {
            box.setBackgroundColor(Color.TRANSPARENT);
        }
        // The icon is always hidden and the progress bar shown, whatever an earlier call set.
        notificationView.findViewById(R.id.base_notify_icon).setVisibility(View.GONE);
        notificationView.findViewById(R.id.base_notify_progressbar).setVisibility(View.VISIBLE);
        ((TextView) notificationView.findViewById(R.id.base_notify_message)).setText(content);
        notificationView.setVisibility(View.VISIBLE);
    }

    public void hideNotification() {
        // Leaves clickability and colours as they are; the next show call sets them again.
        notificationView.setVisibility(View.GONE);
    }
}
