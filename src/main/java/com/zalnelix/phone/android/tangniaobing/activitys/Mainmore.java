/*
 * Builds the "more" settings screen. onCreate sets the layout and then calls initViews. initViews
 * titles the header, shows the app version and binds each row to its own listener for closing,
 * account, customisation, update, feedback, favourites and password. It also wires two expandable
 * sections, about and law, each with an arrow image and a detail view. The two boolean fields
 * start with about open and law closed.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.activitys.R;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

public class Mainmore extends Activity {
    boolean aboutOpen = true;
    boolean lawOpen = false;

    /**
     * Must run after setContentView, because every view is found by id in the inflated mainmore
     * layout.
     */
    public void initViews() {
        TextView titleView = (TextView) findViewById(R.id.header_title);
        titleView.setText("更多");
        ImageButton btnClose = (ImageButton) findViewById(R.id.header_button_left);
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(new MainMoreCloseListener(this));

        TextView versionName = (TextView) findViewById(R.id.text1);
        versionName.setText(getVersionName());

        RelativeLayout btnToggle = (RelativeLayout) findViewById(R.id.relativeLayout6);
        // Takes the third child of the row as its arrow, so the arrow must stay at index 2 in the
        // layout.
        ImageView arrowImageView = (ImageView) btnToggle.getChildAt(2);
        View versionLayout = findViewById(R.id.relativeLayout7);
        btnToggle.setOnClickListener(new AboutToggleListener(this, versionLayout, arrowImageView));

        RelativeLayout lawToggle = (RelativeLayout) findViewById(R.id.relativeLayout8);
        ImageView lawArrowImageView = (ImageView) lawToggle.getChildAt(2);
        View lawDetailLayout = findViewById(R.id.linearLayout7);
        lawToggle.setOnClickListener(new LawToggleListener(this, lawArrowImageView, lawDetailLayout));

        RelativeLayout loginLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
        TextView textViewLogin = (TextView) loginLayout.findViewById(R.id.textView1);
        // Shows the stored login user name, or "" when none is saved.
        textViewLogin.setText(PreferenceUtil.getString(this, "login_username", ""));
        loginLayout.setOnClickListener(new AccountClickListener(this, textViewLogin));

        RelativeLayout customizeLayout = (RelativeLayout) findViewById(R.id.relativeLayout4);
        customizeLayout.setOnClickListener(new CustomizeInfoClickListener(this));

        RelativeLayout updateLayout = (RelativeLayout) findViewById(R.id.relativeLayout5);
        updateLayout.setOnClickListener(new UpdateClickListener(this));

        RelativeLayout feedbackLayout = (RelativeLayout) findViewById(R.id.relativeLayout3);
        feedbackLayout.setOnClickListener(new FeedbackClickListener(this));

        RelativeLayout favoriteLayout = (RelativeLayout) findViewById(R.id.relativeLayout7z);
        favoriteLayout.setOnClickListener(new FavoritesClickListener(this));

        RelativeLayout passwordLayout = (RelativeLayout) findViewById(R.id.relativeLayout2);
        passwordLayout.setOnClickListener(new ChangePasswordClickListener(this));
    }

    /**
     * Returns the versionName from the package manager. It returns "" if the package lookup throws
     * NameNotFoundException.
     */
    public String getVersionName() {
        String name = "";
        try {
            name =getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmore);
        initViews();
    }
}
