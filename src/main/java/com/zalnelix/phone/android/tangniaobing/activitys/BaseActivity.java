/*
 * Abstract base for plain screens. onCreate stores the activity and creates an App instance;
 * onPause and onDestroy forward to that App's pause and destroy. It also offers view lookup by id
 * or tag, short toasts, header title and back button setup, and hiding of the title and bottom
 * bars. Subclasses must call super.onCreate before touching app.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.App;
import com.zalnelix.phone.android.tangniaobing.R;

public abstract class BaseActivity extends Activity {
    protected Activity activity;
    protected App app;

    protected String headerTitle;
    protected String subtitle;

    protected RelativeLayout titleBar = null;
    protected LinearLayout bottomBar = null;
    private boolean bottomBarShown = false;

    protected Animation slideInAnimation = null;
    protected Animation slideOutAnimation = null;

    /**
     * Created with the activity on the main thread, so posted work runs on the UI thread.
     */
    protected Handler handler = new Handler();
    /**
     * Runnable bound to this activity, ready to be posted through handler.
     */
    private Runnable hideRunnable = new HideRunnable(this);

    public View findViewByResId(int id){
        return this.findViewById(id);
    }

    public View findChildViewById(View view, int id){
        return view.findViewById(id);
    }

    public View findChildViewByTag(View view, Object tag){
        return view.findViewWithTag(tag);
    }

    protected void initBackButton(){
        View backButton = findViewById(R.id.backButton);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BaseActivityBackListener(this));
    }

    public void showToast(CharSequence text){
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void setHeaderTitle(String title){
        // An empty title leaves the current header text unchanged.
        if (!"".equals(title)) {
            TextView titleText =  (TextView) findViewById(R.id.headerTitle);
            titleText.setText(title);
        }
    }

    /**
     * bottomBar must be set before this is called, because unlike titleBar it is not null-checked.
     */
    public void hideBottomBar(){
        if (this.bottomBar.getVisibility() != View.GONE){
            bottomBar.setVisibility(View.GONE);
            // The slide-out animation plays only when the bar was actually visible, so repeated
            // calls don't replay it.
            if (slideOutAnimation != null)
                bottomBar.startAnimation(slideOutAnimation);
        }
        // The shown flag is cleared even when the bar was already gone.
        bottomBarShown = false;
    }

    protected void setViewVisibility(View view ,int visibility){
        if(view!= null)
            view.setVisibility(visibility);
    }

    public void hideTitleBar(){
        if(titleBar != null)
            titleBar.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Each activity gets its own App, released in onDestroy.
        app = new App(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.pause();
    }
}
