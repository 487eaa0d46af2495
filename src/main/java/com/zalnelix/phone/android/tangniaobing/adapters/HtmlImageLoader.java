/*
 * Downloads an image over HTTP and decodes it, blocking the calling thread until it is done.
 */
package com.zalnelix.phone.android.tangniaobing.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the pictures of an HTML text on the calling thread (the callers run it in the
 * background).
 */
public class HtmlImageLoader {

    /** The picture at url, decoded at 1/sampleSize of its size, or null when it can't be had. */
    public static Bitmap fetchBitmap(String url, int sampleSize) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second limits for connecting and for each read, so a stalled server ends in null
            // rather than a hang.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // A sampleSize of 2 gives half the width and height; 1 keeps the full size.
                opts.inSampleSize = sampleSize;
                return BitmapFactory.decodeStream(in, null, opts);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure, network or decode, gives null; decodeStream also returns null for data
            // it cannot decode.
            return null;
        }
    }
}
