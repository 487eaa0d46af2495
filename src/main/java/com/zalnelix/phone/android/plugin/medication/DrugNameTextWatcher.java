/*
 * After every edit, starts a MedicineSearchTask with the name field's full text, so each keystroke
 * issues its own lookup.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Asks the server for medicine names like the typed one.
 */
class DrugNameTextWatcher implements TextWatcher {
	final MedAlarmSecond second;

	DrugNameTextWatcher(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// An empty field starts no search, so the earlier suggestions stay in dropdownItems.
		if (s.length() > 0) {
			new MedicineSearchTask(second).execute(s.toString());
		}
	}
}
