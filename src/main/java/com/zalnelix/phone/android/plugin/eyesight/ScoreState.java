/*
 * Holds one process-wide pair of eye levels and a list of open screens. Callers add and remove
 * screens and set the left and right levels. finishAll zeroes both levels and then finishes every
 * listed screen.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import java.util.ArrayList;

/**
 * 保存左右眼得分及已打开的Activity
 */
public class ScoreState {
	/** 当前Activity实例*/
	private ArrayList activities = new ArrayList();

	/** 左右眼得分*/
	private int[] scores = new int[2];


	/** 单例*/
	private static ScoreState instance = new ScoreState();
	public static ScoreState getInstance() {
		return instance;
	}

	public void setRightScore(int rightScore) {
		scores[1] = rightScore;
	}


	public void addActivity(BaseActivity activity) {
		activities.add(activity);
	}


	public void setLeftScore(int leftScore) {
		this.scores[0] = leftScore;
	}


	public void removeActivity(BaseActivity activity) {
		activities.remove(activity);
	}


	public int[] getScores() {
		// The internal array itself is returned, so later setter calls and reset show up through
		// any reference already taken.
		return scores;
	}
	public void finishAll() {
		reset();
		// The loop walks from the last added screen back to the first.
		for (int i = (activities.size() - 1); i >= 0; i--) {
			BaseActivity activity = ((BaseActivity) activities.get(i));
			activity.finish();
		}
	}
	public void reset() {

		scores[1] = 0;
		scores[0] = 0;
	}
}
