/*
 * Shows the final score passed in the launching intent's int extra "a", with a comment chosen by
 * the score band it falls in. The layout and views are found by name through getResourceId, and
 * the reload button gets a listener built with this activity.
 */
package com.zalnelix.phone.android.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import java.lang.reflect.Field;

public class IQResult extends Activity {
	private String tips = null; //设置提示的String类型
	private int score;
	
	private String percent;
	
	private TextView scoreText;
	private TextView commentText;
	private TextView titleText;
	private ImageButton reloadButton;
		
	/**
	 * Resolves a resource id by reading the static field name of the R$className class; returns 0
	 * if the lookup throws.
	 */
	public static int getResourceId(Context con, String className , String name) {
		int id = 0;
		try {
			Class<?> cls = Class.forName(con.getPackageName()+".R$"+className);
			Field field = cls.getField(name);
			id = Integer.parseInt(field.get(field.getName()).toString());
		} catch (Exception e) {
			// id stays 0 when the resource cannot be found
		}
		return id;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局文件
		setContentView(getResourceId(this,  "layout", "iq_result"));   
		
		score = getIntent().getExtras().getInt("a");
		
        scoreText = (TextView)findViewById(getResourceId(this, "id", "tv1"));
		scoreText.setText( "您的测试得分为: "+score);
		commentText = (TextView)findViewById(getResourceId(this, "id", "tv2"));
		
		titleText = (TextView)findViewById(getResourceId(this, "id", "title_txt"));
		titleText.setText("智力测试");
		
		reloadButton = (ImageButton)findViewById(getResourceId(this, "id", "main_reload"));
		reloadButton.setOnClickListener(new IQResultCloseListener(this));
		
		
		
		
		// Bands are checked top to bottom and the first match wins; e.g. 85 fails the earlier
		// tests and lands in 80 to 89, while any score of 50 or less, negatives included, gets the
		// first message.
		if (score<=50){
		     commentText.setText("不知道您能不能看懂这个结果,不过还是得告诉您,您是痴愚!");
		}
		else if(score>=51&&score<60){
			 commentText.setText("非常悲哀的结果,您被测为愚鲁!");
		}
		else if(score>=60&&score<70){
			 commentText.setText("您属于轻度智力落后!");
		}
		else if(score>=70&&score<80){
			 commentText.setText("您的智力属于临界正常!");
		}
		else if(score>=70&&score<80){
			 commentText.setText("您的智力属于临界正常!");
		}
		else if(score>=80&&score<90){
			 commentText.setText("您的智力属于次正常!");
		}
		else if(score>=90&&score<100){
			 commentText.setText("您的智力属于常才!");
		}
		else if(score>=100&&score<120){
			 commentText.setText("恭喜您,您的智力是优秀的水平!");
		}
		else if(score>=120&&score<140){
			 commentText.setText("哇哦!您的智力是最优秀的一类!");
		}
		else if(score>=140){
			 commentText.setText("您已经不是正常人了!您是一个天才,相信地球会局限您的发展!");
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	
		// Back only finishes, returning to whatever activity lies beneath.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}


	
}
