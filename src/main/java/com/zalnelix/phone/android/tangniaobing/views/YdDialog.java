/*
 * A progress dialog that neither the back key nor an outside touch can dismiss.
 */
package com.zalnelix.phone.android.tangniaobing.views;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 等待对话框：标题、提示文字和一个转圈的进度。
 */
public class YdDialog extends ProgressDialog {

    public YdDialog(Context context) {
        super(context);
        setCancelable(false);
    }
}
