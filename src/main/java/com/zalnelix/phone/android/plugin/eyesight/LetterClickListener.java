/*
 * Turns a tap on an answer cell into an answer check. It reads the text of the tapped cell's
 * letter view and hands it to the activity's checkAnswer.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.view.View;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.eyesight.resource.ResourceHelper;

/** 答案图标点击监听器*/
class LetterClickListener implements View.OnClickListener {
	/** 外类适配器*/
	final LetterGridAdapter adapter;

	LetterClickListener(LetterGridAdapter letterGridAdapter) {
		adapter = letterGridAdapter;
	}

	public void onClick(View view) {

		// The lookup is on the tapped cell itself, so the text is that cell's own letter, or "N"
		// for an empty slot.
		TextView letterView = (TextView) view.findViewById(ResourceHelper.getResourceId(adapter.activity.getApplicationContext(), "id", "txt_grid_letter"));

		String letter = letterView.getText().toString();

		adapter.activity.checkAnswer(letter);
	}
}
