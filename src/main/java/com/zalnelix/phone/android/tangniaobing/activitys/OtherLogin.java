package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.activitys.R;

public class OtherLogin extends BaseActivity {
    public static final String URL_PREFIX = "http://";
    public static final String URL_ERROR_NET = "http://-1";
    public static final String URL_ERROR_CANCEL = "http://-2";
    public static final String URL_ERROR_AUTH = "http://-7";
    public static final String URL_ERROR_SERVER = "http://-6";
    public static final String URL_SUCCESS = "http://0";
    WebView webView;
    public String userId = null;
    public String userName = null;

    String inputUrl = null;
    /**
     * Stored from the intent, but initWebView does not read it.
     */
    String inputJs = null;
    TextView titleView = null;

    private void initWebView() {
        this.titleView = ((TextView) findViewById(R.id.header_title));
        this.webView = ((WebView) findViewById(R.id.pickphoto));

        this.webView.setWebViewClient(new LoginWebViewClient(this));
        this.webView.setWebChromeClient(new LoginWebChromeClient(this));
        this.webView.requestFocus();

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptEnabled(true);
        // JavaScript is on while file access and saved passwords and form data are off.
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setDefaultFontSize(30);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int initialScale = 100;
        // Example: a 360-pixel-wide screen gets an initial scale of 30, and a 720-pixel screen
        // gets 100.
        if (metrics.widthPixels < 400) {
            initialScale = 30;
        } else {
            initialScale = 100;
        }
        this.webView.setInitialScale(initialScale);
        this.webView.setHorizontalScrollBarEnabled(false);

        // The suffix starts with "&", so input_url is expected to already carry a query string.
        this.webView.loadUrl(this.inputUrl + "&channel=android");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws at runtime.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        Intent intent = getIntent();
        this.inputUrl = intent.getStringExtra("input_url");
        this.inputJs = intent.getStringExtra("input_js");

        setContentView(R.layout.loaddata);
        initBackButton();
        initWebView();
    }

    /**
     * This and the other lifecycle overrides below only call the superclass method.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
