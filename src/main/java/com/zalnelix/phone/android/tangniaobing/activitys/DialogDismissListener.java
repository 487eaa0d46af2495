/*
 * Dialog button handler for the home prompt that only closes the dialog and leaves the Home
 * screen's state as it was.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.DialogInterface;

/**
 * 首页提示取消对话框后，执行该类。
 * <br/>
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
    final Home home;

    DialogDismissListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
