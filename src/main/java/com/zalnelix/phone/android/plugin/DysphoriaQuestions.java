/*
 * Runs a twenty-question anxiety test on one screen. questionText shows questions[questionIndex],
 * and each of the four option views gets a listener that adds to score and advances questionIndex;
 * after the last item, that listener starts the result screen. score, questionIndex, questions,
 * questionText and uid are package-private so those listeners can read and change them.
 * RestartConfirmListener resets that state, and the back key returns to Dysphoria with the same
 * uid.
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

public class DysphoriaQuestions extends Activity {
	private TextView optionView1;
	private TextView optionView2;
	private TextView optionView3;
	private TextView optionView4;
	private ImageButton reloadButton;
	private Button spareButton;
	private Button restartButton;
	private TextView titleView;
	TextView questionText;
	protected String uid;
	private AlertDialog dialog; 
	/**
	 * Items are indexed 0 to 19. The option listeners score indices 0 to 14 in one direction and
	 * 15 to 19 in reverse, so reordering items changes the scoring.
	 */
	String[] questions={"1.我觉得比平常容易紧张和着急(焦虑)",
			"2.我无缘无故地感到害怕(害怕)",
			"3.我容易心里烦乱或觉得惊恐(惊恐)",
			"4.我觉得我可能将要发疯(发疯感)",
			"5.我手脚发抖打颤(手足颤抖)",
			"6.我因为头痛，颈痛和背痛而苦恼(躯体疼痛)",
			"7.我感觉容易衰弱和疲乏(乏力)",
			"8.我觉得心跳很快(心慌)",
			"9.我做恶梦",
			"10.我因为一阵阵头晕而苦恼(头昏)",
			"11.我有晕倒发作或觉得要晕倒似的(晕厥感)",
			"12.我手脚麻木和刺痛(手足刺痛)",
			"13.我因为胃痛和消化不良而苦恼(胃痛或消化不良)",
			"14.我常常要小便(尿意频数)",
			"15.我脸红发热(面部潮红)",
			"16.我的手常常是干燥温暖的(多汗)",
			"17.我呼气吸气都感到很容易(呼吸困维)",
			"18.我容易入睡并且一夜睡得很好(睡眠障碍)",
			"19.我觉得一切都很好,也不会发生什么不幸(不幸预感)",
			"20.我觉得心平气和，并且容易安静坐着(静坐不能)"};
	/**
	 * Running total of option points and the index of the question now shown; both start at 0 and
	 * RestartConfirmListener sets both back to 0.
	 */
	int score = 0;
	int questionIndex = 0;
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
	 /**
	  * Sets a listener on each of the four option views; RestartConfirmListener calls this again
	  * after resetting the test.
	  */
	 public void bindOptionListeners(){
		 optionView1.setOnClickListener(new DysphoriaQuestionsAnswerListener(this));
		 optionView2.setOnClickListener(new Option2Listener(this));
		 optionView3.setOnClickListener(new Option3Listener(this));
		 optionView4.setOnClickListener(new Option4Listener(this));
	 }
	 /**
	  * Asks for confirmation before restarting; the positive button runs RestartConfirmListener
	  * and the negative button runs RestartCancelListener.
	  */
	 protected void showRestartDialog() { //弹出提示对话框
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle("提示");
         builder.setMessage("您确定要重新开始测试么?");
         builder.setPositiveButton("确定", new RestartConfirmListener(this));
         builder.setNegativeButton("取消", new RestartCancelListener(this));
         dialog = builder.create();
         dialog = builder.show();
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(getResId(this, "layout", "dysphoria_questions")); 
		Bundle bundle = getIntent().getExtras();  
		uid = bundle.getString("uid");
		optionView1 = (TextView) findViewById(getResId(this, "id", "tv1"));
		optionView2 = (TextView) findViewById(getResId(this, "id", "tv2"));
		optionView3 = (TextView) findViewById(getResId(this, "id", "tv3"));
		optionView4 = (TextView) findViewById(getResId(this, "id", "tv4"));
		questionText = (TextView) findViewById(getResId(this, "id", "qt"));
		restartButton = (Button) findViewById(getResId(this, "id", "restart"));
		titleView = (TextView) findViewById(getResId(this, "id", "title_txt"));
		titleView.setText("焦虑自测");
		// The first question is shown before the listeners are bound, matching questionIndex 0.
		questionText.setText(questions[0]);
		bindOptionListeners();
		reloadButton = (ImageButton) findViewById(getResId(this, "id", "main_reload"));
		reloadButton.setVisibility(View.VISIBLE);
		reloadButton.setOnClickListener( new DysphoriaQuestionsFinishListener(this));
		restartButton.setOnClickListener(new DysphoriaQuestionsRestartListener(this));

    } 
	@Override
    public  boolean onKeyDown(int keyCode, KeyEvent event) {
		// Opens a fresh Dysphoria with the same uid and finishes this screen, so the current score
		// and progress are dropped.
		if (keyCode == KeyEvent.KEYCODE_BACK ){ 
			Intent intent = new Intent();
			intent.setClass(this, Dysphoria.class);
			Bundle bundle = new Bundle();
			bundle.putString("uid", uid);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
		return false;
	}
}
