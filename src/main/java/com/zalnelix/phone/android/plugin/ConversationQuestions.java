/*
 * Runs the social-phobia questionnaire, one question at a time: questionText shows the prompt, and
 * each of the four answer views tv1 to tv4 gets its own listener that is built with this activity.
 * score, questionIndex, questions, questionText and uid are package-visible, so those listeners
 * can read and change the quiz state. The restart button opens a confirmation dialog with
 * ResetQuizListener and DismissDialogListener. Back returns to the Conversation intro screen and
 * passes the uid along.
 */
package com.zalnelix.phone.android.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.lang.reflect.Field;

public class ConversationQuestions extends Activity {
	private TextView tv1, tv2, tv3, tv4, title;
	TextView questionText;
	String uid;
	private Button restart;
	private ImageButton reloadButton;
	/**
	 * Ten prompts, so any index used to show one must stay between 0 and 9.
	 */
	String[] questions = new String[] { "1.我怕在重要人物面前讲话",
									"2.在人面前脸红我很难受",
									"3.聚会及一些社交活动让我害怕",
									"4.我常回避和我不认识的人进行交谈",
									"5.让别人议论是我不愿的事情",
									"6.我回避任何以我为中心的事情",
									"7我害怕当众讲话",
									"8.我不能在别人注目下做事",
									"9.看见陌生人我就不由自主的发抖，心慌.", 
									"10.我梦见和别人交谈时出丑的窘样"};
	/**
	 * score and questionIndex live in the activity across clicks and start at 0 for a new quiz.
	 */
	int score = 0;
	int questionIndex = 0;
    /**
     * Overwritten each time showRestartDialog runs, so it refers only to the latest dialog.
     */
    private AlertDialog mDialog; 
    
	// Resolves a resource id by reflection on the host package's R class; 0 if not found.
	public static int getResourceId(Context context, String className, String name) {   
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
	
	/**
	 * Must run after onCreate has found tv1 to tv4; calling it earlier would throw a
	 * NullPointerException on the null fields.
	 */
	public void bindOptionListeners() {
		tv1.setOnClickListener(new ConversationNextListener(this));
		tv2.setOnClickListener(new AddTwoClickListener(this));
		tv3.setOnClickListener(new AddThreeClickListener(this));
		tv4.setOnClickListener(new AddFourClickListener(this));
	}
	
    protected void showRestartDialog() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle("提示");
		builder.setMessage("您确定要重新开始测试么?");
		builder.setPositiveButton("确定", new ResetQuizListener(this));
		builder.setNegativeButton("取消", new DismissDialogListener(this));
		mDialog = builder.create();
		// builder.show() builds and shows a dialog of its own, so mDialog ends up holding the
		// dialog on screen and not the one made by create().
		mDialog = builder.show();
	}   
	
	   public void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(getResourceId(this, "layout", "conversation_questions"));
           Bundle bundle = getIntent().getExtras();
           // The activity must be started with an extras Bundle, or getExtras returns null and
           // this line throws.
           uid =bundle.getString("uid");
           tv1 = (TextView) findViewById(getResourceId(this, "id", "tv1"));
           tv2 = (TextView) findViewById(getResourceId(this, "id", "tv2"));
           tv3 = (TextView) findViewById(getResourceId(this, "id", "tv3"));
           tv4 = (TextView) findViewById(getResourceId(this, "id", "tv4"));
           questionText = (TextView) findViewById(getResourceId(this, "id", "qt"));
   		   restart = (Button) findViewById(getResourceId(this, "id","restart"));
   		   title = (TextView) findViewById(getResourceId(this, "id", "title_txt"));
   		   title.setText("社交恐惧症测试");
           // Index 0 is shown directly, which matches questionIndex starting at 0.
           questionText.setText(questions[0]);
           bindOptionListeners();
           
           reloadButton = (ImageButton) findViewById(getResourceId(this, "id", "main_reload"));
           reloadButton.setVisibility(View.VISIBLE);
      	   reloadButton.setOnClickListener(new ConversationQuestionsExitListener(this));
      	   restart.setOnClickListener(new ConversationQuestionsRetryListener(this));
	   }

  
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back reopens the intro screen instead of just closing, because Conversation reads
			// uid from its extras and needs a Bundle to start.
			Intent toConversationIntent = new Intent();
			toConversationIntent.setClass(ConversationQuestions.this, Conversation.class);
			Bundle data = new Bundle();
			data.putString("uid", uid);
			toConversationIntent.putExtras(data);
			ConversationQuestions.this.startActivity(toConversationIntent);
			this.finish();
		}
		return false;
	}
  
}
