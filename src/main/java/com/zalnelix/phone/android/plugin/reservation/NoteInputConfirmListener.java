/*
 * Dialog confirm handler that copies the given EditText's text into AlarmSet.noteText and shows it
 * in note_TextView. The text is read at click time.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;
import android.widget.EditText;

class NoteInputConfirmListener implements DialogInterface.OnClickListener{

	final AlarmSet alarmSet;
	private final EditText inputField;

	NoteInputConfirmListener(AlarmSet alarmset, EditText edittext) {
		alarmSet = alarmset;
		inputField = edittext;
	}

	public void onClick(DialogInterface dialogInterface, int i)
	{
		alarmSet.noteText = inputField.getText().toString();
		alarmSet.note_TextView.setText(alarmSet.noteText);
	}
}
