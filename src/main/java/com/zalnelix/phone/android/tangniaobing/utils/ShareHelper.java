/*
 * Builds and starts the share intent for a tapped share button. target maps the view id to a
 * package name or the SMS marker. share then builds either an smsto intent or a plain-text
 * ACTION_SEND pinned to that package, and falls back to the chooser when no such app resolves. It
 * starts the intent and tells the callback which target was used and whether anything started.
 * closeQuietly is a separate helper that HttpUtil uses to release streams.
 */
package com.zalnelix.phone.android.tangniaobing.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalnelix.phone.android.tangniaobing.R;

import java.io.Closeable;
import java.io.IOException;

/**
 * The share action of the detail screens: the tapped view's id picks the app that takes the text.
 * When that app is not installed, or the id names none, Android's chooser is shown. No caller
 * passes an image, so only the text is sent.
 */
public class ShareHelper {
    /**
     * Package names for setPackage. SMS is not a package but a marker that share checks to switch
     * to the smsto intent.
     */
    static final String QQ = "com.tencent.mobileqq";
    static final String WECHAT = "com.tencent.mm";
    static final String SINA_WEIBO = "com.sina.weibo";
    static final String TENCENT_WEIBO = "com.tencent.WBlog";
    static final String QZONE = "com.qzone";
    static final String RENREN = "com.renren.mobile.android";
    static final String SMS = "sms";

    /** The target of a share button, or null for "other". */
    static String target(int viewId) {
        // Several layouts use different ids for the same target, so each target accepts every id
        // that stands for it.
        if (viewId == R.id.iv_qq || viewId == R.id.share_qq) {
            return QQ;
        }
        if (viewId == R.id.tv_weixin || viewId == R.id.share_wechat_friend
                || viewId == R.id.tv_weixincircle || viewId == R.id.share_wechat_timeline) {
            return WECHAT;
        }
        if (viewId == R.id.iv_sinaweb || viewId == R.id.tv_sinaweibo || viewId == R.id.share_weibo) {
            return SINA_WEIBO;
        }
        if (viewId == R.id.iv_twitter || viewId == R.id.tv_tencentweibo) {
            return TENCENT_WEIBO;
        }
        if (viewId == R.id.iv_qzone) {
            return QZONE;
        }
        if (viewId == R.id.iv_renren) {
            return RENREN;
        }
        if (viewId == R.id.tv_sms) {
            return SMS;
        }
        return null;
    }

    public static void share(Context context, int viewId, String text, byte[] image, com.umeng.api.sns.n callback) {
        String target = target(viewId);
        Intent intent;
        if (SMS.equals(target)) {
            // SENDTO with an empty smsto: address opens a messaging app with no recipient. It is
            // not wrapped in the chooser, so without such an app startActivity throws and the
            // callback sees started false.
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", text);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            if (target != null) {
                intent.setPackage(target);
                // resolveActivity returns null when the package is not installed or has no
                // activity for text/plain. Clearing the package and the target then sends the
                // intent to the chooser below.
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    intent.setPackage(null);
                    target = null;
                }
            }
            if (target == null) {
                intent = Intent.createChooser(intent, "分享");
            }
        }
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        boolean started = true;
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            started = false;
        }
        if (callback != null) {
            // The reported target is the package name, sms, or chooser when the intent went to the
            // chooser.
            callback.onShareResult(target == null ? "chooser" : target, started);
        }
    }

    /**
     * Ignores null and swallows IOException, so it can sit in finally blocks without replacing the
     * method's result.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
