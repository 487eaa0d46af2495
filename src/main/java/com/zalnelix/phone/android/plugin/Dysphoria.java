/*
 * Opening screen of the anxiety self-test. onCreate inflates its layout and finds its views by
 * resource name through getResId, then stores the caller's "uid" extra in uid. It hands this
 * activity to three listeners: one each for the start, close and reload buttons. The back key
 * finishes the screen.
 */
package com.zalnelix.phone.android.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.lang.reflect.Field;

public class Dysphoria extends Activity {
	String uid;
	private Button firstButton;
	private Button secondButton;
	private ImageButton reloadButton;
	private TextView titleView;
	// Resolves a resource id through the app's R class by reflection; returns 0 if not found
	public static int getResId(Context ctx, String subClass, String name) {  
		int id = 0;
		try {
			String className;
			className = ctx.getPackageName()+".R$"+subClass;
			Class<?> cls = Class.forName(className);    
			Field f = cls.getField(name);   
			Object value = f.get(f.getName());
			id = Integer.parseInt(value.toString());
		} catch (Exception e) {
		}
		return id;    
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(getResId(this, "layout", "dysphoria")); 
		// The starting intent must carry extras, because they are dereferenced without a null
		// check.
		Bundle bundle = getIntent().getExtras();  
		uid = bundle.getString("uid");
		firstButton = (Button) findViewById(getResId(this, "id", "bt1"));
		secondButton = (Button) findViewById(getResId(this, "id", "bt2"));
		titleView = (TextView) findViewById(getResId(this, "id", "title_txt"));
		titleView.setText("焦虑自测");
		firstButton.setOnClickListener(new DysphoriaStartListener(this));
		secondButton.setOnClickListener(new DysphoriaCloseListener(this));
		reloadButton = (ImageButton) findViewById(getResId(this, "id", "main_reload"));
		reloadButton.setVisibility(View.VISIBLE);
		reloadButton.setOnClickListener( new DysphoriaFinishListener(this));
    }
	@Override
    public  boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK ){ 
			finish();
		}
		return false;
	}
}
