/*
 * Trims each edit, skips text that ends up empty, and URL-encodes the rest before calling load.
 * Subclasses override load to choose the task.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.text.Editable;
import android.text.TextWatcher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 输入医院时按输入的文字从服务器加载下拉提示。选中提示后输入框被置为一个空格，不再加载。
 * The department and doctor watchers differ only in the task that load starts.
 */
class HospitalInputWatcher implements TextWatcher {
	final AlarmSet alarmSet;

	HospitalInputWatcher(AlarmSet alarmSet) {
		this.alarmSet = alarmSet;
	}

	public void afterTextChanged(Editable s) {
		String text = s.toString().trim();
		// The single space set after a pick trims to empty, so a pick starts no load.
		if (text.length() == 0) {
			return;
		}
		try {
			// Java platforms always support UTF-8, so the empty catch is not reached.
			load(URLEncoder.encode(text, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
		}
	}

	/** Starts the suggestion load for the encoded text. */
	void load(String query) {
		new HospitalLoadTask(alarmSet).execute(new String[] { query });
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
