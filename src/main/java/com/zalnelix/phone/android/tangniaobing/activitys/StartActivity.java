/*
 * Entry screen of an evaluation flow. It looks up every view, string and its layout by name at
 * runtime through ResourceIdResolver instead of the R class. It wires a close button and two
 * buttons that start the evaluation with or without a check result, and it closes on Back.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.utils.ResourceIdResolver;

public class StartActivity extends Activity {

    private Button checkResultButton;
    private Button noCheckResultButton;
    private ImageButton reloadButton;

    /**
     * Each lookup passes a resource type and a name as strings, so a renamed or missing resource
     * is not caught at compile time.
     */
    private void initViews(){
        //“返回”按钮
        ImageButton button = (ImageButton)findViewById(ResourceIdResolver.getResourceId(getApplicationContext(), "id", "main_reload"));
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new StartCloseListener(this));

        //中间标题
        TextView textView1 = (TextView)findViewById(ResourceIdResolver.getResourceId(getApplicationContext(), "id", "title_txt"));
        // The title string id is resolved the same way and then read through getResources.
        textView1.setText(getResources().getString(ResourceIdResolver.getResourceId(getApplicationContext(), "string", "evaluation_title")));

        checkResultButton = (Button)findViewById(ResourceIdResolver.getResourceId(getApplicationContext(), "id", "btn_check_result"));
        noCheckResultButton = (Button)findViewById(ResourceIdResolver.getResourceId(getApplicationContext(), "id", "btn_no_check_result"));

        checkResultButton.setOnClickListener(new StartEvaluateListener(this));
        noCheckResultButton.setOnClickListener(new StartEvaluateNoCheckoutListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // setContentView must come before initViews, whose findViewById calls search this layout.
        setContentView(ResourceIdResolver.getResourceId(getApplicationContext(), "layout", "startevaluation"));
        initViews();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        switch (keyCode) {
            // finish() runs first, and the event is still handed to the superclass, whose result
            // is returned.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, e);
    }
}
