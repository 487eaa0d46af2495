/*
 * Fetches a URL with a GET and returns its body as UTF-8 text. request first passes the URL
 * through asciiUrl so that non-ASCII characters reach the server percent-encoded. It then opens
 * the connection with fixed timeouts, reads the whole stream into memory and releases the stream
 * and the connection in every outcome. Failures become null rather than exceptions.
 */
package com.zalnelix.phone.android.tangniaobing.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Plain HTTP GET for the app's server calls.
 */
public class HttpUtil {

    /** The body of a GET as UTF-8, or null on any failure or a status other than 200. */
    public static String request(String url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            // A malformed URL throws here and ends in the catch, so the caller sees null as for
            // any other failure.
            connection = (HttpURLConnection) new URL(asciiUrl(url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // getResponseCode is what sends the request. Any status other than 200 returns null
            // without reading a body, and finally still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads to the end of the stream in 4 KB chunks. The body is decoded only once it is
            // complete, so a multi-byte UTF-8 character split across two chunks stays intact.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            Logger.debug("request failed: " + url + " " + e);
            return null;
        } finally {
            // Runs on every return path, including the early null for a non-200 status, where in
            // is still null and closeQuietly skips it.
            ShareHelper.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The URL with its non-ASCII characters percent-encoded as UTF-8, as Android's own HTTP stack
     * sends them (the JVM's sends them raw, which servers refuse); the rest stays as given.
     */
    static String asciiUrl(String url) throws UnsupportedEncodingException {
        StringBuilder b = new StringBuilder();
        // Steps by code point, so a character outside the BMP (two chars, a surrogate pair) is
        // encoded as one unit and not as two broken halves.
        for (int i = 0; i < url.length(); i += Character.charCount(url.codePointAt(i))) {
            String c = new String(Character.toChars(url.codePointAt(i)));
            // Only the first char is tested. Any code point of 0x80 or above goes to URLEncoder,
            // which turns 'é' into %C3%A9. ASCII such as '?', '&' or a space passes through
            // unchanged.
            b.append(c.charAt(0) < 0x80 ? c : URLEncoder.encode(c, "UTF-8"));
        }
        return b.toString();
    }
}
