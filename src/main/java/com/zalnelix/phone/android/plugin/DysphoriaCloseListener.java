/*
 * Click handler that closes the given Dysphoria activity by calling finish on it.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

class DysphoriaCloseListener implements View.OnClickListener{
	final Dysphoria dysphoria;
	DysphoriaCloseListener(Dysphoria dysphoria) {
		super();
		this.dysphoria = dysphoria;
	}
	public void onClick(View v) {		
		dysphoria.finish();
		
	}
}
