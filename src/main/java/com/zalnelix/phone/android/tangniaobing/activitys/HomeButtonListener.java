/*
 * Click handler for the home screen button that forwards every click to Home.onHomeButtonClick.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

/**
 * 首页按钮监听
 * <br/>
 */
class HomeButtonListener implements View.OnClickListener {

    final Home home;

    HomeButtonListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.onHomeButtonClick();
    }

}
