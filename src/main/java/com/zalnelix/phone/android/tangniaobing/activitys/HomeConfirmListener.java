/*
 * Dialog button handler for the home prompt that passes the confirmation to Home.onDialogConfirm,
 * whichever button index was given.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.DialogInterface;

/**
 * 首页提示确认对话框后，执行该类
 * <br/>
 */
class HomeConfirmListener implements DialogInterface.OnClickListener {

    final Home home;

    HomeConfirmListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        home.onDialogConfirm();
    }

}
