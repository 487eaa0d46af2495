/*
 * Answer handling for the obsession questions: this first-option listener and the four other
 * option listeners all call the static answer, which writes the points into the score fields of
 * ObsessionQuestions and advances questionIndex. Both answer and the restart confirmation redraw
 * the screen through show. After the last question the total goes by intent to ObsessionResult,
 * and the question screen finishes.
 */
package com.zalnelix.phone.android.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** 第一个选项（0分） */
class ObsessionQuestionsAnswerListener implements View.OnClickListener {
	final private ObsessionQuestions questions;

	ObsessionQuestionsAnswerListener(ObsessionQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {
		answer(questions, 0);
	}

	/**
	 * Keeps the points in the score field of the question on screen, then shows the next question,
	 * or after the tenth passes the total on as "nb" with uid to ObsessionResult. A 0 on question 1
	 * or 6 answers the four questions after it with 0 too, as their first options say.
	 */
	static void answer(ObsessionQuestions questions, int points) {
		// Indexes 0 to 8 map to score1 to score9; any other index, 9 included, lands in score10.
		switch (questions.questionIndex) {
		case 0: questions.score1 = points; break;
		case 1: questions.score2 = points; break;
		case 2: questions.score3 = points; break;
		case 3: questions.score4 = points; break;
		case 4: questions.score5 = points; break;
		case 5: questions.score6 = points; break;
		case 6: questions.score7 = points; break;
		case 7: questions.score8 = points; break;
		case 8: questions.score9 = points; break;
		default: questions.score10 = points; break;
		}
		// Only indexes 0 and 5 pass the % 5 test here. A 0 on index 0 adds 4 and then 1, so index
		// 5 comes next; a 0 on index 5 reaches 10, which ends the test when there are ten
		// questions.
		if (points == 0 && questions.questionIndex % 5 == 0) {
			if (questions.questionIndex == 0) {
				questions.score2 = questions.score3 = questions.score4 = questions.score5 = 0;
			} else {
				questions.score7 = questions.score8 = questions.score9 = questions.score10 = 0;
			}
			questions.questionIndex += 4;
		}
		questions.questionIndex++;
		if (questions.questionIndex >= questions.questions.length) {
			Intent intent = new Intent();
			intent.setClass(questions, ObsessionResult.class);
			Bundle bundle = new Bundle();
			// With 0 to 4 points for each of the ten questions, the total is 0 to 40.
			bundle.putInt("nb", questions.score1 + questions.score2 + questions.score3
					+ questions.score4 + questions.score5 + questions.score6 + questions.score7
					+ questions.score8 + questions.score9 + questions.score10);
			bundle.putString("uid", questions.uid);
			intent.putExtras(bundle);
			questions.startActivity(intent);
			questions.finish();
		} else {
			show(questions);
		}
	}

	/** Puts the question on screen and its five options into the views. */
	static void show(ObsessionQuestions questions) {
		// The question array and the five answer arrays are parallel and are read at the same
		// index.
		int i = questions.questionIndex;
		questions.questionView.setText(questions.questions[i]);
		questions.option1View.setText(questions.firstAnswers[i]);
		questions.option2View.setText(questions.secondAnswers[i]);
		questions.option3View.setText(questions.thirdAnswers[i]);
		questions.option4View.setText(questions.fourthAnswers[i]);
		questions.option5View.setText(questions.fifthAnswers[i]);
	}
}
