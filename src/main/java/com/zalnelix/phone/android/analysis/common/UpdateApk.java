/*
 * Checks whether a newer version of the installed package exists. run fetches the update URL with
 * the package name appended on a new thread, then posts the body to a main-looper handler, so show
 * always builds its dialog on the UI thread. show compares the server's versionCode with the
 * installed one and shows one of three dialogs: server unreachable, already current, or a download
 * offer. getInstance builds a new object on each call, so separate checks share no state.
 */
package com.zalnelix.phone.android.analysis.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Check for update: asks the app's server for the newest version off the UI thread, then says the
 * app is current or offers the newer one for download.
 */
public class UpdateApk {
    private final Context context;
    /**
     * Bound to the main looper, so the dialog code runs on the UI thread whichever thread calls
     * run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UpdateApk(Context context) {
        this.context = context;
    }

    public static UpdateApk getInstance(Context context) {
        return new UpdateApk(context);
    }

    /**
     * Each call makes its own request and shows its own dialog.
     */
    public void run() {
        new Thread(new Runnable() {
            public void run() {
                // The package name is appended as-is to the resource string to form the request
                // URL.
                final String body = HttpUtil.request(context.getString(R.string.update_url) + context.getPackageName());
                handler.post(new Runnable() {
                    public void run() {
                        show(body);
                    }
                });
            }
        }).start();
    }

    /**
     * Gives 0 when the package is not found, so any positive versionCode from the server then
     * counts as newer.
     */
    private int installedVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    void show(String body) {
        // Shows nothing if the Activity began finishing while the request ran. A context that is
        // not an Activity is not checked.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context).setTitle("检查更新");
        JSONObject latest = null;
        try {
            // A null body and unparsable text both leave latest null and lead to the
            // cannot-connect message.
            latest = body == null ? null : new JSONObject(body);
        } catch (JSONException e) {
        }
        if (latest == null) {
            dialog.setMessage("无法连接服务器，请稍后再试").setPositiveButton("确定", null);
        } else if (latest.optInt("versionCode") <= installedVersion()) {
            dialog.setMessage("当前已是最新版本").setPositiveButton("确定", null);
        } else {
            // Captured as final for the click listener; a missing url becomes "".
            final String url = latest.optString("url");
            dialog.setMessage("发现新版本 " + latest.optString("versionName") + "，是否下载？\n" + latest.optString("description"))
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface d, int which) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }).setNegativeButton("以后再说", null);
        }
        dialog.show();
    }
}
