/*
 * Receives the outcome that ShareHelper.share reports and shows a short toast only when no
 * activity could be started for the share.
 */
package com.zalnelix.phone.android.tangniaobing.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Tells the user when a share could not be started.
 */
public class ShareCallback implements com.umeng.api.sns.n {
    private final Context context;

    public ShareCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onShareResult(String target, boolean started) {
        if (!started) {
            Toast.makeText(context, "没有可以分享的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
