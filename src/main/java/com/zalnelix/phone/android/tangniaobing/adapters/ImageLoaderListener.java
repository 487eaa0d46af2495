/*
 * Callback for AsyncImageLoader; url tells which request finished, so one listener can serve
 * several images.
 */
package com.zalnelix.phone.android.tangniaobing.adapters;

import android.graphics.Bitmap;

/**
 * Told on the main thread when AsyncImageLoader has loaded an image; the bitmap is null when the
 * image could not be had.
 */
public interface ImageLoaderListener {
    void onImageLoaded(Bitmap bmp, String url);
}
