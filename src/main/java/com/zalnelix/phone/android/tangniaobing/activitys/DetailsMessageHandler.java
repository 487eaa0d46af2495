/*
 * Reacts to message 1, which is sent once hospital details have loaded. It builds the tabs, shows
 * the loading dialog, prepares the doctor list in the third page view and starts the doctor load.
 * Other codes are ignored, and returning false lets the Handler process the message as well.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

class DetailsMessageHandler implements Handler.Callback {
	final HospitalDetails details;

	DetailsMessageHandler(HospitalDetails details) {
		this.details = details;
	}

	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Log.e(this.details.tag, "inittab");
			this.details.initTabs();

			this.details.loadingDialog.show();
			this.details.initDoctorList((View) this.details.pageViews.get(2));
			new DoctorListLoadTask(this.details)
					.execute(new Void[0]);
			break;
		}
		return false;
	}
}
