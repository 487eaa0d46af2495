/*
 * Dialog confirm handler that copies the given EditText's text into AlarmSet.caseName and shows it
 * in cases_TextView. The field is read when the button is clicked, not when the listener is built.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.DialogInterface;
import android.widget.EditText;

class CaseInputConfirmListener implements DialogInterface.OnClickListener{

	final AlarmSet alarmSet;
	private final EditText inputField;

	CaseInputConfirmListener(AlarmSet alarmset, EditText edittext) {
		alarmSet = alarmset;
		inputField = edittext;
	}

	public void onClick(DialogInterface dialogInterface, int i)
	{
		alarmSet.caseName = inputField.getText().toString();
		alarmSet.cases_TextView.setText(alarmSet.caseName);
	}
}
