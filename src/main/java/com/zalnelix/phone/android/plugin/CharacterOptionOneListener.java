/*
 * Handles the first option, which adds to the D count. Its static next and show hold the stepping
 * rules for all four option listeners and the reset listener. The four index fields always point
 * at the same group. The four counts add up to the number of groups answered.
 */
package com.zalnelix.phone.android.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** D项：D型计1分，进入下一组 */
class CharacterOptionOneListener implements View.OnClickListener {
	final private CharacterQuestions questions;

	CharacterOptionOneListener(CharacterQuestions activity) {
		this.questions = activity;
	}

	@Override
	public void onClick(View v) {
		questions.scoreD++;
		next(questions);
	}

	/**
	 * Shows the next group of four traits, or after the 40th passes the D, I, S and C counts on as
	 * "a" to "d" with uid to CharacterResult.
	 */
	static void next(CharacterQuestions questions) {
		// All four indexes step together. Only dIndex is checked against a length, so the other
		// trait arrays must be at least as long as dTraits.
		questions.dIndex++;
		questions.iIndex++;
		questions.sIndex++;
		questions.cIndex++;
		// Example: with 40 groups, the 40th click moves dIndex to 40 and opens the result, and the
		// counts sum to 40.
		if (questions.dIndex >= questions.dTraits.length) {
			Intent intent = new Intent();
			intent.setClass(questions, CharacterResult.class);
			Bundle bundle = new Bundle();
			bundle.putInt("a", questions.scoreD);
			bundle.putInt("b", questions.scoreI);
			bundle.putInt("c", questions.scoreS);
			bundle.putInt("d", questions.scoreC);
			bundle.putString("uid", questions.uid);
			intent.putExtras(bundle);
			questions.startActivity(intent);
			// Finishing the question screen keeps back from returning to a test that is already
			// scored.
			questions.finish();
		} else {
			show(questions);
		}
	}

	/** Puts the current group's traits and its number into the views. */
	static void show(CharacterQuestions questions) {
		questions.dTraitView.setText(questions.dTraits[questions.dIndex]);
		questions.iTraitView.setText(questions.iTraits[questions.iIndex]);
		questions.sTraitView.setText(questions.sTraits[questions.sIndex]);
		questions.cTraitView.setText(questions.cTraits[questions.cIndex]);
		// Shows a 1-based group number; for example, dIndex 0 with 40 groups reads "1/40".
		questions.nbView.setText((questions.dIndex + 1) + "/" + questions.dTraits.length);
	}
}
