package com.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for a feedback SDK (not served by any registry): a dialog where the user writes
 * feedback, which is posted to the app's feedback server (the stand-in server keeps it).
 */
public class UMFeedbackService {
    static final String URL = "http://phone.example/feedback.php?mod=feedback";

    public static void openUmengFeedbackSDK(final Context context) {
        final EditText input = new EditText(context);
        input.setHint("请输入您的意见或建议");
        input.setMinLines(3);
        new AlertDialog.Builder(context).setTitle("意见反馈").setView(input)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final String text = input.getText().toString().trim();
                        if (text.length() == 0) {
                            Toast.makeText(context, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        send(context, text);
                    }
                }).setNegativeButton("取消", null).show();
    }

    static void send(final Context context, final String text) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                boolean sent = false;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(URL).openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = c.getOutputStream();
                    out.write(("content=" + URLEncoder.encode(text, "UTF-8") + "&package="
                            + URLEncoder.encode(context.getPackageName(), "UTF-8")).getBytes("UTF-8"));
                    out.close();
                    sent = c.getResponseCode() == HttpURLConnection.HTTP_OK;
                    c.disconnect();
                } catch (Exception e) {
                }
                final boolean ok = sent;
                handler.post(new Runnable() {
                    public void run() {
                        Toast.makeText(context, ok ? "感谢您的反馈" : "发送失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
