package com.zalnelix.phone.android.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class AddFourClickListener implements View.OnClickListener{
	final ConversationQuestions questions;
	AddFourClickListener(ConversationQuestions qns) {
		this.questions = qns;
	}

	public void onClick(View v) {
		
		// score sums the answer weights (this option adds 4) and is passed on as "nb";
		// questionIndex counts answers and picks the next question.
		questions.score += 4;
		questions.questionIndex++;
		
		// After ten answers the total goes to ConversationResult and this screen closes.
		if (questions.questionIndex >= 10) {
			final Intent intent = new Intent();
			intent.setClass(questions, ConversationResult.class);
			final Bundle bundle = new Bundle();	
	        bundle.putInt("nb", questions.score);
	        bundle.putString("uid", questions.uid);
	        intent.putExtras(bundle);
			questions.startActivity(intent);
			questions.finish();
		} else {
			questions.questionText.setText(questions.questions[questions.questionIndex]);
		}
	}

}
