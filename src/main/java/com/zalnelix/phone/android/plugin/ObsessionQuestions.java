/*
 * Runs a ten-question multiple-choice screen: onCreate reads the user ID from the launching
 * intent, binds its views by names resolved at runtime through getResourceId, and fills the
 * question and five option views with entry 0 of the parallel text arrays. Taps on the options,
 * the restart button and the reload button go to separate listener objects, each given this
 * activity. The back key leaves by starting the Obsession page with the same user ID and finishing
 * this one.
 */
package com.zalnelix.phone.android.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.lang.reflect.Field;

/* ------Class ObsessionQuestions ------ */
/**
 * 强迫症测试答题页面
 * 
 * 按返回键时转向强迫症选项页面（Obsession.java）。
 */
public class ObsessionQuestions extends Activity 
{
	/**
	 * 未使用的按钮
	 */
	private Button spareButton;
	
	/**
	 * 考试问题底部按钮
	 */
	private Button restartButton;
	/**
	 * Only found and made visible in initClickListeners, so it stays null until onCreate has run.
	 */
	private ImageButton reloadButton;
	private AlertDialog restartDialog;
	
	/**
	 * 标题文本
	 */
	private TextView titleView;

	/**
	 * 问题文本
	 */
	TextView questionView;

	/**
	 * 五个答案选项文本
	 */
	TextView option1View;
	TextView option2View;
	TextView option3View;
	TextView option4View;
	TextView option5View;
	
	/**
	 * 用户ID
	 */
	String uid;

	/**
	 * 通过反射读取 R 类中的资源ID，找不到时返回 0
	 */
	public static int getResourceId(Context context,String className,  
	 	    String resourceName) {  
	       // Stays 0 whenever the lookup fails, and callers get that 0 back unchanged.
	       int resourceID = 0;  
	       try {  
	          // Builds the nested class name, so className "layout" gives the package name
	          // followed by ".R$layout".
	          Class cls = 
	        	  Class.forName(context.getPackageName() + 
	        			  ".R$" + className);  
	          Field field = cls.getField(resourceName);  
	          // The field is static, so the argument to get is ignored. Its boxed int is turned
	          // back into an int through its text form.
	          resourceID = Integer.parseInt(field.get(field.getName()).toString());  
	       } catch (Exception e) {  
	       }  
	       // Every exception (missing class, missing field, bad number) is swallowed. A missing
	       // resource then shows up later as findViewById returning null for ID 0.
	       return resourceID;  
	}
	
	public void initClickListeners() 
	{
		// Must run after setContentView and after onCreate has bound the option views and
		// restartButton, or the calls below act on null.
		reloadButton = (ImageButton) findViewById(getResourceId(this, "id", "main_reload"));	 
		reloadButton.setVisibility(ImageButton.VISIBLE);
		reloadButton.setOnClickListener(new ObsessionQuestionsExitListener(this));
		restartButton.setOnClickListener(new ObsessionQuestionsRetryListener(this));
		
		// Each option view gets its own listener type, so option order on screen matches these
		// five classes one to one.
		option1View.setOnClickListener(new ObsessionQuestionsAnswerListener(this));
		option2View.setOnClickListener(new ObsessionOptionOneListener(this));
		option3View.setOnClickListener(new ObsessionOptionTwoListener(this));
		option4View.setOnClickListener(new ObsessionOptionThreeListener(this));
		option5View.setOnClickListener(new ObsessionOptionFourListener(this));
	}
	/*
	 * 提示是否重新开始测试
	 */
	protected void showRestartDialog() 
	{
		// Both buttons get listeners built with this activity, so the dialog's result is handled
		// back in this page.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("提示");
		dialogBuilder.setMessage("您确定要重新开始测试么?");
		dialogBuilder.setPositiveButton("确定", new ObsessionResetConfirmListener(this));
		dialogBuilder.setNegativeButton("取消", new ObsessionDialogCancelListener(this));
		restartDialog = dialogBuilder.create();
		restartDialog = dialogBuilder.show();
	}
	
	/**
	 * 十道题目
	 */
	String[] questions = {
			"1/10、您每天花多少时间在强迫思维上？每天强迫思维出现的频率有多高？",
			"2/10、您的强迫思维对社交、学业成就或工作能力有多大妨碍？（假如目前没有工作，则强迫思维对每天日常活动的妨碍有多大？回答此题时，请想是否有任何事情因为强迫思维而不去做或较少做）",
			"3/10、您的强迫思维给您带来多大的苦恼或困扰？ ",
			"4/10、您有多少努力对抗强迫思维？你是否尝试转移注意力或不去想它呢？（重点不在于是否成功转移，而在于你有多努力对抗或尝试频率有多高）",
			"5/10、您控制强迫思维的能力有多少？您停止或转移强迫思维的效果如何？（不包括通过强迫行为来停止强迫思维）",
			"6/10、您每天花多少时间在强迫行为上？每天做出强迫行为的频率有多高？ 　　0. 完全无强迫行为（回答此项，则第7、8、9、10题也会选0）",
			"7/10、您的强迫行为对社交、学业成就或工作能力有多大妨碍？（假如目前没有工作，则强迫行为对每天日常活动的妨碍有多大？）",
			"8/10、假如被制止从事强迫行为时，您有什么感觉？您会多焦虑？ ",
			"9/10、您有多努力去对抗强迫行为？或尝试停止强迫行为的频率？（仅评估你有多努力对抗强迫行为或尝试频率有多高，而不在于评估您停止强迫行为的效果有多好）",
			"10/10、您控制强迫行为的能力如何？您停止强迫（仪式）行为的效果如何？（假如你很少去对抗，那就回想那些少数对抗的情境，以便回答此题。）" 
	};
	
	/**
	 * 每道题的第一个选项（0分），按题目顺序排列
	 */
	String[] firstAnswers = {
			"0. 完全无强迫思维（回答此项，则第2、3、4、5、题也会选0；所以请直接作答第六题）",
			"0. 不受妨碍", "0. 没有 ",
			"0. 一直不断地努力与之对抗（或症状很轻微，不需要积极地对抗）",
			"0. 完全控制。我可以完全控制。",
			"0. 完全无强迫行为（回答此项，则第7、8、9、10题也会选0）",
			"0. 不受妨碍 ", "0. 没有焦虑 ",
			"0. 一直不断地努力与之对抗（或症状很轻微，不需要积极地对抗）",
			"0. 完全控制。我可以完全控制"};
	/**
	 * 每道题的第二个选项（1分）
	 */
	String[] secondAnswers = {
			"1. 轻微（少于一小时），或偶尔有（一天不超过8次）",
			"1. 轻微。稍微妨碍社交或工作活动，但整体表现并无大碍",
			"1. 轻微。不会太烦人",
			"1. 大部分时间都试图与之对抗（超过一半的时间我都试图与之对抗）",
			"1. 大多能控制。只要花些力气与注意力，即能停止或转移强迫思维",
			"1. 轻微（少于一小时），或偶尔有（一天不超过8次）",
			"1. 轻微。稍微妨碍社交或工作活动，但整体表现并无大碍",
			"1. 轻微。假如强迫行为被阻止，只是稍微焦虑",
			"1. 大部分时间都试图与之对抗（超过一半的时间我都试图与之对抗）",
			"1. 大多能控制。只要花些力气与注意力，即能停止强迫行为"};
	/**
	 * 每道题的第三个选项（2分）
	 */
	String[] thirdAnswers = {
			"2. 中度（一至三小时），或常常有（一天超过8次，但一天大部分时间没有强迫思维）",
			"2. 中度。确实妨碍社交或工作活动，但仍可应付",
			"2. 中度。觉得很烦，但尚可应付",
			"2. 用些许努力去对抗",
			"2. 中等程度控制。“有时”能停止或转移强迫思维",
			"2. 中度（一至三小时），或常常有（一天超过8次，但一天大部分时间没有强迫行为）",
			"2. 中度。确实妨碍社交或工作活动，但仍可应付",
			"2. 中度。假如强迫行为被阻止，会有中等程度的焦虑，但是仍可以应付",
			"2. 用些许努力去对抗",
			"2. 中等程度控制。“有时”控制强迫行为，有些困难"};
	/**
	 * 每道题的第四个选项（3分）
	 */
	String[] fourthAnswers = {
			"3. 重度（多于三小时但不超过八小时），或频率非常高（一天超过8次，且一天大部分时间有强迫思维）",
			"3. 重度。导致社交或工作表现的障碍",
			"3. 重度。非常烦人",
			"3. 屈服于所有的强迫思维，未试图控制，但仍有些不甘心",
			"3. 控制力弱。很少能成功地停止或消除强迫思维，只能转移",
			"3. 重度（多于三小时但不超过八小时），或频率非常高（一天超过8次，且一天大部分时间有强迫行为）",
			"3. 重度。导致社交或工作表现的障碍",
			"3. 严重。假如强迫行为被阻止，会明显且困扰地增加焦虑",
			"3. 屈服于所有的强迫行为，未试图控制，但仍有些不甘心",
			"3. 控制力弱。只能忍耐耽搁一下时间，但最终还是必须完成强迫行为"};
	/**
	 * 每道题的第五个选项（4分）
	 */
	String[] fifthAnswers = {
			"4. 极重（多于八小时），或几乎无时无刻都有（次数多到无法计算，且一小时内很少没有多种强迫思维）",
			"4. 极度。无能力应付社交或工作",
			"4. 极重。几乎一直持续且令人丧志地苦恼",
			"4. 完全愿意屈服于强迫思维",
			"4. 无法控制。完全不能自主，连转移一下强迫思维的能力都没有",
			"4. 极重（多于八小时），或几乎无时无刻都有（次数多到无法计算，且一小时内很少没有多种强迫行为）",
			"4. 极度。无能力应付社交或工作",
			"4. 极度。假如有任何需要改变强迫行为的处置时，会导致极度地焦虑",
			"4. 完全愿意屈服于强迫行为",
			"4. 完全无法控制。连耽搁一下的能力都没有"};
	
	int score1=0;
	int score2=0;
	int score3=0;
	int score4=0;
	int score5=0;
	int score6=0;
	int score7=0;
	int score8=0;
	int score9=0;
	int score10=0;
	private int score0=0;

	/**
	 * 当前题目的序号（0 为第一题）
	 */
	int questionIndex=0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(getResourceId(this, "layout", "obsession_questions"));
		// The launching intent must carry extras. Without them getExtras returns null and reading
		// "uid" throws.
		Bundle bundle = this.getIntent().getExtras();	
		uid=bundle.getString("uid");

		// Every ID here comes from getResourceId, so a name missing from the layout leaves that
		// field null.
		option1View = (TextView) findViewById(getResourceId(this, "id", "tv1"));
		option2View = (TextView) findViewById(getResourceId(this, "id", "tv2"));
		option3View = (TextView) findViewById(getResourceId(this, "id", "tv3"));
		option4View = (TextView) findViewById(getResourceId(this, "id", "tv4"));
		option5View = (TextView) findViewById(getResourceId(this, "id", "tv5"));
		
		questionView = (TextView) findViewById(getResourceId(this, "id", "qt"));

		restartButton = (Button) findViewById(getResourceId(this, "id", "restart"));
		
		titleView = (TextView) findViewById(getResourceId(this, "id", "title_txt"));	
		titleView.setText("强迫症测试");


		// Index 0 of questions and of the five answer arrays belongs to the first question. Index
		// i of each array holds the text for question i, and the option in position k scores k-1
		// points.
		questionView.setText(questions[0]);

		option1View.setText(firstAnswers[0]);
		option2View.setText(secondAnswers[0]);
		option3View.setText(thirdAnswers[0]);
		option4View.setText(fourthAnswers[0]);
		option5View.setText(fifthAnswers[0]);
		
		// Called last because it sets listeners on the views bound above.
		initClickListeners();

	}
	
	/**
	 * Android返回键事件：返回强迫症选项页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the back key is acted on. Any other key falls straight through to the return.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent i = new Intent();
			// The user ID is passed on so the options page gets the same extras this page needed
			// at start.
			i.setClass(this, Obsession.class);
			Bundle bundle = new Bundle();
			bundle.putString("uid", uid);
			i.putExtras(bundle);
			startActivity(i);
			// Finishing removes this page, so the quiz is not left beneath the options page.
			this.finish();
		}
		// Returns false for every key, including back after the new page has been started.
		return false;
	}
	
}
/* ------End of Class ObsessionQuestions ------ */
