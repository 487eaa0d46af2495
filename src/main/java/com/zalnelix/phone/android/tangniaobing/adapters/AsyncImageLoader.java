/*
 * Caches bitmaps by URL under soft references, which the collector may clear under memory
 * pressure, so a hit needs both the entry and its referent.
 */
package com.zalnelix.phone.android.tangniaobing.adapters;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Loads images by URL off the UI thread and keeps them softly, so a URL loaded before is handed
 * back at once.
 */
public class AsyncImageLoader {
    private final HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

    /**
     * Returns the cached image, or null after starting a load whose result goes to the listener.
     */
    public Bitmap loadBitmap(final String url, final ImageLoaderListener listener) {
        SoftReference<Bitmap> ref = cache.get(url);
        // A cleared reference counts as a miss and starts a fresh download.
        if (ref != null && ref.get() != null) {
            return ref.get();
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // Downloaded at full size, with a sample size of 1.
                return HtmlImageLoader.fetchBitmap(url, 1);
            }

            @Override
            protected void onPostExecute(Bitmap bmp) {
                // Failed loads are not cached, so the next call tries again, and the listener is
                // told of the failure with null.
                if (bmp != null) {
                    cache.put(url, new SoftReference<Bitmap>(bmp));
                }
                listener.onImageLoaded(bmp, url);
            }
        }.execute();
        // Null here means pending, not missing; the image arrives through onImageLoaded.
        return null;
    }
}
