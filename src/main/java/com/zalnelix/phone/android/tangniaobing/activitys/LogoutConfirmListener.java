/*
 * Performs the logout when the confirm button is pressed: it writes an empty username and user id
 * into the given preferences and blanks the name view.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final AccountClickListener owner;

	private final SharedPreferences preferences;

    private final TextView nameView;

    LogoutConfirmListener(AccountClickListener owner, SharedPreferences sharedPreferences, TextView name) {
        this.owner = owner;
        this.preferences = sharedPreferences;
        this.nameView = name;
    }

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// Empty strings, not removed keys, mark the logged-out state, matching the empty default
		// the other listeners test for.
		PreferenceUtil.putString(this.preferences, "login_username", "");
		PreferenceUtil.putString(this.preferences, "login_userid", "");
		this.nameView.setText("");
		}
}
