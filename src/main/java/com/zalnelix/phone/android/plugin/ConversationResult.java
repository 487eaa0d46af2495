/*
 * Shows the social-phobia test score and sorts it into one of four bands with a fixed message and
 * label. The label is then sent as an HTTP GET to a remote health-profile endpoint on a background
 * thread. submitResult relies on onCreate having set uid and phobiaLevel first.
 */
package com.zalnelix.phone.android.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class ConversationResult extends Activity {
	private String uid;
	private int score;
	private TextView tv2;
	private TextView tv1;
	private TextView title;
	private ImageButton reloadButton;
	private String submitUrl = null;
	private String phobiaLevel;
	
	// Resolves a resource id by reflection on the host package's R class; 0 if not found.
	public static int getResourceId(Context context, String className, String name) {
		// The int read by reflection is turned into a string and parsed back; a failure gives 0.
		int id = 0;
		try {
			Class r = Class.forName(context.getPackageName() + ".R$" + className);
			Field f = r.getField(name);
			String rid = f.get(f.getName()).toString();
			id = Integer.parseInt(rid);
		} catch (Exception e) {
			id = 0;
		}
		return id;
	}
	
	public void submitResult(){
		// A uid equal to the not-logged-in placeholder means nothing is sent.
		if(!uid.equals("未登陆")){
			try{
				// The uid and the Chinese label are both URL-encoded as UTF-8 before they go into
				// the query.
				submitUrl = "http://phone.example/yaodian.php?mod=health_profile&action=update_health_profile&uid="+URLEncoder.encode(uid,"UTF-8")+"&do=social_test&social_test="+URLEncoder.encode(phobiaLevel,"UTF-8");
				URL url = new URL(submitUrl);
				Log.i("ddddddddd", submitUrl);
				HttpURLConnection connSubmit = (HttpURLConnection) url.openConnection();
				// Calling getResponseCode is what sends the request; the body is never read.
				if (connSubmit.getResponseCode() == HttpURLConnection.HTTP_OK) {
					Log.i("abcd","12345");
				}
				connSubmit.disconnect();
			}catch(Exception e){
				// Errors are only logged, so the user never sees whether the upload failed.
				Log.i("", "连接失败");
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(getResourceId(this, "layout", "conversation_result"));
       Bundle bundle = getIntent().getExtras();
       // The total arrives under the key nb; a missing key reads as 0, which falls in the lowest
       // band.
       score = bundle.getInt("nb");
       uid = bundle.getString("uid");
       tv1 = (TextView) findViewById(getResourceId(this, "id", "tv1"));
       tv2 = (TextView) findViewById(getResourceId(this, "id", "tv2"));
      
       title = (TextView) findViewById(getResourceId(this, "id", "title_txt"));
       title.setText("社交恐惧症测试");
       
       reloadButton = (ImageButton) findViewById(getResourceId(this, "id", "main_reload"));
       reloadButton.setVisibility(View.VISIBLE);
	   reloadButton.setOnClickListener(new ResultCloseListener(this));
       
       tv1.setText("您的得分是:" + score);
       // The bands cover every int with no gap: up to 20, 21 to 30, 31 to 35, and 36 or more, so
       // phobiaLevel is always set. For example, 33 fails the first two tests and takes the third.
       // The single & evaluates both sides but gives the same result as &&.
       if (score <= 20) {
    	   tv2.setText("恭喜您,您完全没有社交恐惧症!");
    	   phobiaLevel = "无社交恐惧症";
       } else if (score >= 21 & score < 31) {
    	   tv2.setText("您已经有了轻度症状，照此发展下去可能会不妙!");
    	   phobiaLevel = "轻度社交恐惧症";
       } else if (score >= 31 & score <= 35) {
    	   tv2.setText("您已经处在社交恐惧症中度患者的边缘，如有时间可以找心理医生进行咨询!");
    	   phobiaLevel ="中度社交恐惧症";
       } else if (score >= 36) {
    	   tv2.setText("很不幸，您已经是名较严重的社交恐惧症患者了，可去求助精神科医生，他会帮您摆脱困境的");
    	   phobiaLevel = "重度社交恐惧症";
       }
       // The result is sent on its own thread: network access on the main thread throws.
       new Thread(new Runnable() {
    	   public void run() {
    		   submitResult();
    	   }
       }).start();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		// Back finishes the screen, but false still leaves the key unhandled.
		return false;
	}
}
