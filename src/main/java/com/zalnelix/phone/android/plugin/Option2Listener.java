/*
 * Scores the second answer option and advances the test; after the twentieth answer it passes the
 * score as "nb" and the uid to DysphoriaResult and finishes the questions screen.
 */
package com.zalnelix.phone.android.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class Option2Listener implements View.OnClickListener {
	final DysphoriaQuestions questions;
	Option2Listener(DysphoriaQuestions questions) {
		this.questions = questions;
	}
	@Override
	public void onClick(View v) {
		// The index is tested before it is incremented, so item 16 (index 15) is the first to give
		// 3 points instead of 2.
		if(questions.questionIndex < 15){
			questions.score = questions.score + 2;
		}else{
			questions.score = questions.score + 3;
		}
		questions.questionIndex = questions.questionIndex + 1;
		if(questions.questionIndex >= 20){
			Intent intent = new Intent();
			intent.setClass(questions, DysphoriaResult.class);
			Bundle bundle = new Bundle();
			bundle.putInt("nb", questions.score);
			bundle.putString("uid", questions.uid);
			intent.putExtras(bundle);
			questions.startActivity(intent);
			questions.finish();
		}else{
			questions.questionText.setText(questions.questions[questions.questionIndex]);
		}
	}
}
