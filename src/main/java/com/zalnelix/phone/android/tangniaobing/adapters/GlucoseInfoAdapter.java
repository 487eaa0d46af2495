/*
 * Extends SimpleAdapter so that image columns hold URLs rather than resource ids. setViewImage
 * tags the view with its URL and shows a CacheManager hit at once; on a miss it clears the image
 * and starts an ImageLoadTask. The task caches the bitmap and sets it only if the view's tag still
 * holds that URL.
 */
package com.zalnelix.phone.android.tangniaobing.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.tangniaobing.utils.CacheManager;

import java.util.List;

/**
 * A SimpleAdapter whose image column holds a picture URL: each row's ImageView is loaded from it
 * off the UI thread (and kept in CacheManager), and a recycled row keeps only the picture of the
 * URL it shows now.
 */
public class GlucoseInfoAdapter extends SimpleAdapter {

    public GlucoseInfoAdapter(Context context, List data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }

    @Override
    public void setViewImage(ImageView v, String value) {
        // The tag records which URL the view wants now; a recycled view gets a new tag, which
        // makes older tasks for it stale.
        v.setTag(value);
        Bitmap cached = (Bitmap) CacheManager.getInstance().get(value);
        if (cached != null) {
            v.setImageBitmap(cached);
        } else {
            // Cleared so a recycled row does not show the previous row's picture while its own
            // loads.
            v.setImageDrawable(null);
            new ImageLoadTask(v, value).execute();
        }
    }

    static class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
        final ImageView view;
        final String url;

        ImageLoadTask(ImageView view, String url) {
            this.view = view;
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return HtmlImageLoader.fetchBitmap(url, 1);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                CacheManager.getInstance().put(url, bitmap);
                // A row that has moved on to another URL keeps its new picture, while the bitmap
                // is still cached for later.
                if (url.equals(view.getTag())) view.setImageBitmap(bitmap);
            }
        }
    }
}
