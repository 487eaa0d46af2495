/*
 * Shows a web page in a WebView under a title taken from the intent. The "url" extra gives the
 * page. A non-empty "hospital" extra is used as the title in preference to "department"; with
 * neither, the title keeps its layout text. The top-right button is shown and closes the screen
 * through ShareWebViewCloseListener.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.reservation.data.ReservationRepository;

public class ShareWebView extends Activity {

	private TextView titleText;
	private ImageButton reloadButton;

	private ReservationRepository alarmDao = null;
	private Context context = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the stored application context when present. On a first launch this activity serves
		// instead, and the holder is then filled for later screens.
		if (ReservationContextHolder.appContext != null) {
			context = ReservationContextHolder.appContext;
		} else {
			context = this;
		}

		if (ReservationContextHolder.appContext == null)
			ReservationContextHolder.appContext = getApplicationContext();
		this.alarmDao = ReservationRepository.getInstance(this.context);

		setContentView(alarmDao.getResourceId("layout", "listview"));

		titleText = (TextView) findViewById( this.
				alarmDao.getResourceId("id", "title_txt"));
		reloadButton = (ImageButton) findViewById(alarmDao.getResourceId("id",
				"main_reload")); // 右上角按钮
		reloadButton.setVisibility(View.VISIBLE); // 显示右上角按钮
		reloadButton.setOnClickListener(new ShareWebViewCloseListener(this));

		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		if (intent.getStringExtra("hospital") != null
				&& !intent.getStringExtra("hospital").equals("")) {
			titleText.setText(intent.getStringExtra("hospital"));
		} else if (intent.getStringExtra("department") != null
				&& !intent.getStringExtra("department").equals("")) {
			titleText.setText(intent.getStringExtra("department"));
		}

		WebView showlistting = (WebView) findViewById(alarmDao.getResourceId(
				"id", "showlist"));
		// JavaScript is enabled before loadUrl, so scripts on the loaded page can run.
		showlistting.getSettings().setJavaScriptEnabled(true);

		showlistting.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		showlistting.loadUrl(url);
	}
}
