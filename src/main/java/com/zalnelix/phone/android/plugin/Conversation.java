/*
 * Shows the opening screen of the social-phobia test and wires its start, close and reload buttons
 * to listeners that each get this activity. Layout and view ids are found by name at run time
 * through getResourceId. The uid from the starting intent is kept in a package-visible field so
 * those listeners can reach it.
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

public class Conversation extends Activity {
	private Button startButton;
	private Button closeButton;
	private TextView title;
	private ImageButton reloadButton;
	String uid;
	// Resolves a resource id by reflection on the host package's R class; 0 if not found.
	public static int getResourceId(Context context, String className, String name) {   
		int id = 0;   
		try {
			Class r = Class.forName(context.getPackageName() + ".R$" + className);
			Field f = r.getField(name);
			// get ignores its argument for a static field, and the boxed int is turned into a
			// string and parsed back.
			String rid = f.get(f.getName()).toString();
			id = Integer.parseInt(rid);
		} catch (Exception e) {
			// A missing class or field gives 0, and onCreate uses that id without checking it.
			id = 0;
		}
		return id;
	}
	
	   public void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(getResourceId(this, "layout", "conversation"));
           Bundle bundle = getIntent().getExtras();
           // This screen must be started with an extras Bundle; getExtras returns null otherwise.
           // ConversationQuestions sends one back holding uid when Back is pressed.
           uid =bundle.getString("uid"); 
           startButton = (Button) findViewById(getResourceId(this, "id", "bt1"));
           closeButton = (Button) findViewById(getResourceId(this, "id", "bt2"));
   		   title = (TextView) findViewById(getResourceId(this, "id", "title_txt"));
   		   title.setText("社交恐惧症测试");
           startButton.setOnClickListener(new ConversationStartListener(this));
           // Start and close get separate listener classes that are built with this activity.
           closeButton.setOnClickListener( new ConversationExitListener(this));
           
           reloadButton = (ImageButton) findViewById(getResourceId(this, "id", "main_reload"));
           reloadButton.setVisibility(View.VISIBLE);
   		   reloadButton.setOnClickListener(new ConversationCloseListener(this));
	   }

   	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		// false reports the key as unhandled, including Back after finish was requested.
		return false;
	}

}
