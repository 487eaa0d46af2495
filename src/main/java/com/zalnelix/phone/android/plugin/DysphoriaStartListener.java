/*
 * Click handler that opens DysphoriaQuestions and passes the current activity's uid under the
 * "uid" extra. It then finishes the current activity, so that screen does not stay behind the
 * questions.
 */
package com.zalnelix.phone.android.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DysphoriaStartListener implements View.OnClickListener{
	final Dysphoria dysphoria;
	DysphoriaStartListener(Dysphoria dysphoria) {
		super();
		this.dysphoria = dysphoria;
	}
	public void onClick(View v) {
		final Intent intent = new Intent();
		intent.setClass(dysphoria, DysphoriaQuestions.class);
		final Bundle bundle = new Bundle();	
        bundle.putString("uid", dysphoria.uid);
        intent.putExtras(bundle);
		dysphoria.startActivity(intent);
		dysphoria.finish();		
	}
}
