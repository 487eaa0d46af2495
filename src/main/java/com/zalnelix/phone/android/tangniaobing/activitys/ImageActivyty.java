/*
 * Opens a full-screen view of one image URL and hands the loading to AsyncImageLoader. A bitmap
 * the loader returns at once is shown directly; otherwise ImageViewCallback gets the view to
 * receive a later result.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.adapters.AsyncImageLoader;

/**
 * The picture at the "url" extra, full screen; a tap closes it.
 */
public class ImageActivyty extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_full);
		String url = getIntent().getStringExtra("url");
		ImageView imageView = (ImageView) findViewById(R.id.image_full_view);
		// The view carries its URL as a tag before the load starts.
		imageView.setTag(url);
		imageView.setOnClickListener(new ImageCloseListener(this));
		Bitmap cached = new AsyncImageLoader().loadBitmap(url, new ImageViewCallback(this, imageView));
		if (cached != null) {
			imageView.setImageBitmap(cached);
		}
	}
}
