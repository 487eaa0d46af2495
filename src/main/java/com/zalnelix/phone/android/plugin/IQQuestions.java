/*
 * Runs the first part of a quiz of sixteen multiple-choice questions, each shown with up to five
 * option labels. onCreate loads the layout and looks up views by name through getResourceId. It
 * then shows question 0, hides the fourth and fifth labels and calls setupOptions. setupOptions
 * fills the labels from index 0 of the option arrays and attaches click, restart and reload
 * listeners, each built with this activity. The question arrays and the score and index fields are
 * package-private, which lets those listener classes in the same package reach them. The back key
 * leaves for IQTest.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class IQQuestions extends Activity {
	
	private TextView titleText;
	private AlertDialog dialog;
	private LinearLayout optionsLayout;
	private Button startButton;
	private Button submitButton;
	private Button restartButton;
	private EditText answerInput;
	private ImageButton reloadButton;
	
	/**
	 * The five option arrays run parallel to questionTexts: entry i of each holds that option's
	 * label for question i, and an empty string marks an option the question lacks; for example,
	 * question 6 (index 5) has only A and B.
	 */
	String[] optionsA = {"A、蛇","A、3/5 ","A、青年","A、娱乐","A、牛棚","A、是"
			,"A、是","A、人类","A、更多的大衣","A、西北","A、铁锅","A、写字台"
			,"A、XOO","A、揠","A、地板","A、斑马"};
	String[] optionsB = {"B、大树","B、3/7","B、孩子","B、阅读","B、马车","B、否"
			,"B、否","B、问题","B、时髦的大衣","B、东北","B、小勺","B、沙发"
			,"B、OO","B、堰","B、壁橱","B、军马"};
	String[] optionsC = {"C、老虎","C、3/9","C、夫人","C、学文化","C、房屋",""
			,"","C、社会","C、大衣","C、西南","C、米饭","C、电视"
			,"C、OOX","C、偃","C、窗户","C、赛马"
	};
	String[] optionsD = {"","","D、姑娘","D、解除疲劳","D、农场","","","D、社会学","D、昂贵的大衣","D、东南","D、碟子"
			,"D、桌布","D、OXX","","D、窗帘","D、骏马"
	};
	String[] optionsE = {"","","E、妇女","","E、楼房","","","","","","","","","","","E、驸马"
	};
	
	
	
	
	String[] secondQuestionTexts={"17、2 8 14 20（ ）请写出“（ ）”处的数字","18、1 3 2 4 6 5 7（ ），请写出“（）”处的数字","19、9 7 8 6 7 5（），请写出“（）”处的数字","20、961（25）432 932（ ）731，请写出（）内的数字","21、填上空缺的词：金黄的头发（黄山）刀山火海.   赞美人生（ ）卫国战争","22、填上空缺的词：罄竹难书（书法）无法无天.   作奸犯科（ ）教学相长","23、在括号内填上一个字，使其与括号前的字组成一个词，同时又与括 号后面的字也能组成一个词：款（ ）样","24、填入空缺的数字 : 16（96）12 10（ ）7.5","25、在括号上填上一个字，使其与括号前的字组成一个词，同时又与括号后面的字组成一个词：祭（ ）定","26、在括号上填上一个字，使之既有前一个词的意思，又可以与后一个词组成词组：头部（ ）震荡","27、填入空缺的数字 : 65 37 17 （ ）","28、填入空缺的数字 : 41 （28）27 83 （ ）65","29、填入空缺的字母 : C F I D H L E J（ ）","30、 1 8 27 （），请写出（）内的数字"};

	String[] questionTexts={"1、选出不同类的一项:","2、在下列分数中,选出不同类的一项:","3、男孩对男子,正如女孩对","4、如果笔相对于写字，那么书相对于","5、马之于马厩，正如人之于","6、下列四个词是否可以组成一个正确的句子 : 生活 水里 鱼 在","7、下列六个词是否可以组成一个正确的句子 : 球棒 的 用来 是 棒球 打","8、动物学家与社会学家相对应，正如动物与（ ）相对","9、如果所有的妇女都有大衣，那么漂亮的妇女会有","10、南之于北，正如西之于：","11、找出不同类的一项","12、找出不同类的一项","13、选项ABCD中，哪一个应该填在“XOOOOXXOOOXXX”后面","14、望子成龙的家长往往（）苗助长","15、选出不同类的一项","16、找出不同类的一项"};
	
	/**
	 * Running total and current question position, both starting at 0 for a fresh test.
	 */
	int score=0;
	int questionIndex=0,count2=0;
	/**
	 * Looks up a generated R field by reflection. For example, className "id" with name "qt" reads
	 * <package>.R$id.qt. The field is static, so the argument passed to get is ignored. Returns 0
	 * when the class or field is missing.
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
	
	TextView optionText1;
	TextView optionText2;
	TextView optionText3;
	TextView optionText4;
	TextView optionText5;
	TextView questionText;
	
	/**
	 * Must run after onCreate has assigned optionText1 to optionText5, otherwise these calls hit
	 * null fields. Each label gets index 0 of its array, so it matches question 0 shown by
	 * onCreate, and each listener is built with this activity.
	 */
	public void setupOptions(){
		reloadButton = (ImageButton)findViewById(getResourceId(this,"id", "main_reload"));
		reloadButton.setVisibility(View.VISIBLE);
		reloadButton.setOnClickListener(new IQQuestionsCloseListener(this));
		
		
		restartButton = (Button)findViewById(getResourceId(this,"id", "restart"));
		restartButton.setOnClickListener(new IQRestartListener(this));
		
		
		 optionText1.setText(optionsA[0]);
	     optionText1.setOnClickListener(new IQNextQuestionListenerA(this));
		 
	     optionText2.setText(optionsB[0]);
	     optionText2.setOnClickListener(new IQNextQuestionListenerB(this));
		

	     optionText3.setText(optionsC[0]);
	     optionText3.setOnClickListener(new IQNextQuestionListenerC(this));
		
	     optionText4.setText(optionsD[0]);
	     optionText4.setOnClickListener(new IQNextQuestionListenerD(this));
	
	     optionText5.setText(optionsE[0]);
	     optionText5.setOnClickListener(new IQNextQuestionListenerE(this));
	}
	
	
	/**
	 * Asks whether to restart; the positive and negative buttons get listeners built with this
	 * activity. dialog holds the instance returned by show, which is the one on screen.
	 */
	protected void showRestartDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("您确定要重新开始测试么?");
		builder.setPositiveButton("确定", new IQQuestionsRetryDialogListener(this));
		builder.setNegativeButton("取消", new IQQuestionsCancelDialogListener(this));
		dialog = builder.create();
		dialog=builder.show();		
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局文件
		setContentView(getResourceId(this, "layout","iq_questions"));   
		
        questionText = (TextView)findViewById(getResourceId(this, "id", "qt"));
        questionText.setText(questionTexts[0]);
		titleText = (TextView)findViewById(getResourceId(this, "id", "title_txt")); //设置标题的id标识符
		titleText.setText("智力测试"); //标题文本
		optionText1 = (TextView)findViewById(getResourceId(this, "id", "tv1")); //动态显示选项的A
		optionText2 = (TextView)findViewById(getResourceId(this, "id", "tv2")); //动态显示选项的B
		optionText3= (TextView)findViewById(getResourceId(this, "id", "tv3")); //动态显示选项的C
		optionText4= (TextView)findViewById(getResourceId(this, "id", "tv4")); //动态显示选项的D
		optionText5= (TextView)findViewById(getResourceId(this,  "id", "tv5")); //动态显示选项的E
		
		// Question 0 has no D or E option (both entries are empty strings), so those two labels
		// start hidden.
		optionText4.setVisibility(View.GONE);
		optionText5.setVisibility(View.GONE);
        setupOptions();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	
		// Back starts IQTest and finishes this activity, so back goes to IQTest and the quiz state
		// here is dropped; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(this, IQTest.class);
			startActivity(intent);
			finish();
		}
		return false;
	}
	
	
}
