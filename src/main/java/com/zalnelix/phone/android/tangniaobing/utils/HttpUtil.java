package com.zalnelix.phone.android.tangniaobing.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET for the app's server calls.
 */
public class HttpUtil {

    /** The body of a GET as UTF-8, or null on any failure or a status other than 200. */
    public static String request(String url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            Logger.debug("request failed: " + url + " " + e);
            return null;
        } finally {
            ShareHelper.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
