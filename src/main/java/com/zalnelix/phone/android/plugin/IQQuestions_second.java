/*
 * Runs the second part of the quiz, questions 17 to 30, answered by typing into a text field
 * rather than by choosing options. onCreate reads the running score from the launching intent's
 * int extra "a" and shows the first question. It then calls setupViews, which attaches listeners
 * built with this activity to the next and restart buttons. setupViews must follow setContentView,
 * since it looks views up in the loaded layout. The back key leaves for IQTest.
 */
package com.zalnelix.phone.android.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class IQQuestions_second extends Activity {
	private TextView titleText;
	private AlertDialog dialog;
	private TextView optionText1;
	private TextView optionText2;
	private TextView optionText3;
	private TextView optionText4;
	private TextView optionText5;
	private LinearLayout optionsLayout;
	private Button startButton;
	private Button nextButton;
	private Button restartButton;
	EditText answerInput;
	private ImageButton reloadButton;
	int score;
	
	
	

	
	/**
	 * Fourteen questions in display order; onCreate shows index 0.
	 */
	String[] secondQuestionTexts={"17、2 8 14 20（ ）请写出“（ ）”处的数字","18、1 3 2 4 6 5 7（ ），请写出“（）”处的数字","19、9 7 8 6 7 5（），请写出“（）”处的数字","20、961（25）432 932（ ）731，请写出（）内的数字","21、填上空缺的词：金黄的头发（黄山）刀山火海.   赞美人生（ ）卫国战争","22、填上空缺的词：罄竹难书（书法）无法无天.   作奸犯科（ ）教学相长","23、在括号内填上一个字，使其与括号前的字组成一个词，同时又与括 号后面的字也能组成一个词：款（ ）样","24、填入空缺的数字 : 16（96）12 10（ ）16","25、在括号上填上一个字，使其与括号前的字组成一个词，同时又与括号后面的字组成一个词：祭（ ）定","26、在括号上填上一个字，使之既有前一个词的意思，又可以与后一个词组成词组：头部（ ）震荡","27、填入空缺的数字 : 65 37 17 （ ）","28、填入空缺的数字 : 41 （28）27 83 （ ）65","29、填入空缺的字母 : C F I D H L E J（ ）","30、 1 8 27 （），请写出（）内的数字"};

	private int count=0;
	int questionIndex=0;
	
	
	/**
	 * Reads the static field className.name of the app's generated R class by reflection, e.g.
	 * ("id","next") reads R$id.next; any exception, such as a missing class or field, leaves the
	 * result 0.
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
	
	TextView questionText;
	
	protected void showRestartDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("您确定要重新开始测试么?");
		builder.setPositiveButton("确定", new IQQuestionsSecondRetryDialogListener(this));
		builder.setNegativeButton("取消", new IQQuestionsSecondCancelDialogListener(this));
		dialog = builder.create();
		dialog=builder.show();		
	}
	
	public void setupViews(){
		
		
		restartButton = (Button)findViewById(getResourceId(this,"id", "restart"));
		restartButton.setOnClickListener(new IQQuestionsSecondReloadListener(this));
		
		nextButton = (Button) findViewById(getResourceId(this, "id", "next")); 
		answerInput = (EditText) findViewById(getResourceId(this, "id", "et")); 
	
		nextButton.setOnClickListener(new IQQuestionsSecondAnswerListener(this));
		
	}
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(getResourceId(this, "layout", "iq_questions_second"));
	       
	        // Requires the intent to carry extras: getExtras returns null when it has none, and
	        // getInt yields 0 if "a" is absent.
	        score= getIntent().getExtras().getInt("a");		
	        
	        questionText = (TextView)findViewById(getResourceId(this, "id", "qt"));
	        questionText.setText(secondQuestionTexts[0]);
			titleText = (TextView)findViewById(getResourceId(this, "id", "title_txt"));
			titleText.setText("智力测试");

			setupViews();
	 }

	 
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		
			// Back opens IQTest and finishes this activity; false is returned for every key.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Intent intent = new Intent();
				intent.setClass(this, IQTest.class);
				startActivity(intent);
				finish();
			}
			return false;
		}


}
