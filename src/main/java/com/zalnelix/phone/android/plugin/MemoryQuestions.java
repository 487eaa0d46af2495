/*
 * Runs the memory quiz screen, showing the 15 yes/no prompts one at a time in questionText. The
 * current position is kept in questionIndex and a tally in score, and both are package-visible so
 * the yes and no listener classes can update them. onCreate inflates the layout, shows the first
 * prompt and then calls initButtons to attach listeners. showRestartDialog asks for confirmation
 * before a restart, and the back key returns to the Memory intro screen.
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

/** 记忆力测试-问答 */
public class MemoryQuestions extends Activity {

	/** 标题 */
	private TextView titleText;

	/**
	 * Package-visible, unlike the other views, so classes in this package can change the displayed
	 * prompt.
	 */
	TextView questionText;

	/** 重新测试 */
	private ImageButton reloadButton;

	/** 下面的是/否按钮 */
	private Button yesButton;
	private Button noButton;

	/** 重新测试按钮对话框 */
	private AlertDialog restartDialog;

	private Button backButton;

	/** 重新测试按钮 */
	private Button restartButton;

	/**
	 * Fifteen prompts, indexed 0 to 14 by questionIndex. onCreate shows entry 0 directly.
	 */
	String[] questions = new String[] {
			"1.你是否在干某件事的同时，能听到周围的人在谈论点什么？",
			"2.你的朋友和熟人是否经常捉弄你？ ",
			"3.你是否经常由于粗心大意而失算？",
			"4.你是否有过这样的事：把一人当成另一人？ ",
			"5.你是否在马路上捡到过钥匙或钱之类的东西？ ",
			"6.当你穿过马路时是否仔细观察四周？",
			"7.你是否能回忆起两天前看过的电影的细节？",
			"8.当有人不让你继续读书报、看电视或做其他事情的时候，你是否生气？",
			"9.你在家里是否能很快找到需要的东西？ ",
			"10.在马路上有人突然有人喊叫，你是否会哆嗦一下？ ",
			"11.在商场购物，你是否在收款台旁就检查找回的零钱？ ",
			"12.你是否因专心谈话而坐过了站？ ",
			"13.你是否能在大城市里，不靠别人帮助，找到仅去过一次的地方，例如：博物馆、剧院、办公楼或超市？",
			"14.你早晨是否很容易就醒过来？",
			"15.你是否能流畅地说出你亲人的生日？ " };
	/** 得分：显示记忆差的回答数 */
	int score = 0;
	/** 第几问题 */
	int questionIndex = 0;

	/** 取id */
	public static int getResourceId(Context context, String className, String name) {
		// Looks up <package>.R$className by reflection and reads its static field name. Any
		// exception leaves the result at 0.
		int resourceId = 0;
		try {
			Class cls = Class.forName(context.getPackageName() + ".R$" + className);
			Field field = cls.getField(name);
			resourceId = Integer.parseInt(field.get(field.getName()).toString());
		} catch (Exception e) {
			resourceId = 0;
		}
		return resourceId;
	}

	/** 调用控件初始化代码 */
	public void initButtons() {
		// initButtons must run after setContentView, since every findViewById here searches the
		// inflated memoryquestions layout. The reload button on this screen is bound to
		// MemoryQuestionsCloseListener.
		reloadButton = (ImageButton) findViewById(getResourceId(this,"id","main_reload"));
		reloadButton.setVisibility(View.VISIBLE);
		reloadButton.setOnClickListener(new MemoryQuestionsCloseListener(this));
		restartButton = (Button) findViewById(getResourceId(this,"id","restart"));
		restartButton.setOnClickListener(new MemoryQuestionsReloadListener(this));
		yesButton = (Button) findViewById(getResourceId(this,"id","yes"));
		yesButton.setOnClickListener(new MemoryQuestionsYesListener(this));
		noButton = (Button) findViewById(getResourceId(this,"id","no"));
		noButton.setOnClickListener(new MemoryQuestionsNoListener(this));
	}

	/** 重新测试按钮对话框 */
	protected void showRestartDialog() {
		// Confirm and cancel are handled by separate listener classes that receive this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("您确定要重新开始测试么?");
		builder.setPositiveButton("确定", new MemoryQuestionsRestartDialogListener(this));
		builder.setNegativeButton("取消", new MemoryQuestionsCancelDialogListener(this));
		restartDialog = builder.create();
		// builder.show() builds a dialog from the same settings and displays it, so restartDialog
		// ends up holding the dialog on screen.
		restartDialog = builder.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResourceId(this,"layout","memoryquestions"));
		questionText = (TextView) findViewById(getResourceId(this,"id","qt"));
		// The first prompt is shown here to match the initial questionIndex of 0.
		questionText.setText(questions[0]);
		titleText = (TextView) findViewById(getResourceId(this,"id","title_txt"));
		titleText.setText("记忆力测试");
		initButtons();
	}

	/** 处理返回键事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back starts the Memory intro screen and finishes this one, so the score and
			// questionIndex of this instance are dropped.
			Intent intent = new Intent();
			intent.setClass(this, Memory.class);
			startActivity(intent);
			finish();
		}
		// False is returned for every key, including back after it has been acted on.
		return false;
	}
}
