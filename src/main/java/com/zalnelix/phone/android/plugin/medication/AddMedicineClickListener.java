/*
 * Click handler that opens MedAlarmSecond from MedAlarmIndex with the "flag" extra set to "null"
 * and no alarm data, waiting for a result under request code 1000.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.content.Intent;
import android.view.View;

class AddMedicineClickListener implements View.OnClickListener{
	final MedAlarmIndex index;

	AddMedicineClickListener(MedAlarmIndex medAlarmIndex) {
		this.index = medAlarmIndex;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(index,MedAlarmSecond.class);
		i.putExtra("flag","null");
		index.startActivityForResult(i, 1000);
	}

}
