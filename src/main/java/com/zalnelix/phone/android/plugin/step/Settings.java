/*
 * Shows a preference screen built from the step_preferences XML resource, whose id
 * PedometerHolder.getResourceId resolves.
 */
package com.zalnelix.phone.android.plugin.step;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public	class Settings extends PreferenceActivity {
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource( PedometerHolder.getResourceId("xml", "step_preferences"));
    }
}
