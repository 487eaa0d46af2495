/*
 * Sends one usage event, user id and label to a server URL read once from a string resource, as a
 * URL-encoded form POST. getInstance builds a single shared instance from the application context,
 * so holding it does not keep an Activity alive. sendEventMsg starts a new thread for every event
 * and hands the fields to post, whose result it drops. post turns null fields into empty values,
 * writes the body, and reports success only for HTTP 200; any exception is logged and gives false.
 */
package com.zalnelix.phone.android.analysis.common;

import android.content.Context;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.Logger;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Reports what the user opens to the app's server. Called on the UI thread; the post runs on its
 * own thread.
 */
public class EventHook {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static EventHook instance;

    private final String url;

    private EventHook(Context context) {
        // The URL is read once, when the instance is built.
        this.url = context.getString(R.string.event_url);
    }

    /**
     * Synchronized so that two first calls cannot build two instances; the context of any later
     * call is ignored.
     */
    public static synchronized EventHook getInstance(Context context) {
        if (instance == null) {
            instance = new EventHook(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns at once; events on separate threads may reach the server in any order.
     */
    public void sendEventMsg(final String event, final String userId, final String label) {
        new Thread(new Runnable() {
            public void run() {
                post(event, userId, label);
            }
        }).start();
    }

    boolean post(String event, String userId, String label) {
        HttpURLConnection connection = null;
        try {
            // Example: event "open", userId null and label "a b" give the body
            // event=open&uid=&label=a+b.
            byte[] body = ("event=" + URLEncoder.encode(event == null ? "" : event, "UTF-8")
                    + "&uid=" + URLEncoder.encode(userId == null ? "" : userId, "UTF-8")
                    + "&label=" + URLEncoder.encode(label == null ? "" : label, "UTF-8")).getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // Reading the response code completes the request, and any status other than 200
            // counts as not sent.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            Logger.debug("event not sent: " + e);
            return false;
        } finally {
            if (connection != null) {
                // Runs on both success and failure, after the output stream is closed.
                connection.disconnect();
            }
        }
    }
}
