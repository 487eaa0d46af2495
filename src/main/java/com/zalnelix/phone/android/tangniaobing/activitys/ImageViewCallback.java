/*
 * Applies a finished image load to one ImageView.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.adapters.ImageLoaderListener;

class ImageViewCallback implements ImageLoaderListener {
	final ImageActivyty activity;

	private final ImageView imageView;

	ImageViewCallback(ImageActivyty activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onImageLoaded(Bitmap bmp, String url) {
		if (bmp != null) {
			// The bitmap is shown only while its url still equals the view's tag, so a late result
			// for an earlier url cannot overwrite the current image; a failed load shows the
			// failure image whatever the url.
			if (url != null && url.equals(this.imageView.getTag().toString())) {
				this.imageView.setImageBitmap(bmp);
			}

		} else
			this.imageView.setImageResource(R.drawable.image_load_failed);
	}
}
