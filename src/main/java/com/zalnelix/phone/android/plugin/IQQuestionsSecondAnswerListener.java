/*
 * Checks the typed answer for the current question on the second IQ screen and adds 5 if it is
 * right. It then shows the next question with an empty input box or, after the last one, opens
 * IQResult with the total as "a".
 */
package com.zalnelix.phone.android.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** 下一题按钮：核对输入的答案，答对加5分，第30题后显示结果 */
class IQQuestionsSecondAnswerListener implements View.OnClickListener {
	final private IQQuestions_second questions;

	/** The answers to questions 17–30, in the order of secondQuestionTexts. */
	static final String[] ANSWERS = {"26", "9", "6", "25", "美国", "科学", "式", "80", "奠", "脑",
			"5", "36", "O", "64"};

	IQQuestionsSecondAnswerListener(IQQuestions_second activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {
		String answer = questions.answerInput.getText().toString().trim();
		// The answer is trimmed and compared ignoring case, so " o " matches "O". ANSWERS shares
		// questionIndex with the texts, so secondQuestionTexts must not be longer than ANSWERS.
		if (answer.equalsIgnoreCase(ANSWERS[questions.questionIndex])) {
			questions.score += 5;
		}
		questions.questionIndex++;
		// Example: with 14 questions, the click on index 13 moves to 14 and opens the result.
		if (questions.questionIndex >= questions.secondQuestionTexts.length) {
			Intent intent = new Intent();
			intent.setClass(questions, IQResult.class);
			Bundle bundle = new Bundle();
			bundle.putInt("a", questions.score);
			intent.putExtras(bundle);
			questions.startActivity(intent);
			questions.finish();
		} else {
			questions.questionText.setText(questions.secondQuestionTexts[questions.questionIndex]);
			questions.answerInput.setText("");
		}
	}
}
