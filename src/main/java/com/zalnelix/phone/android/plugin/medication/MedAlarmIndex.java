/*
 * Lists the saved medication reminders. onCreate wires a SimpleAdapter over alarmList and starts
 * AlarmLoadTask to fill it. setViewValue then draws every field of a row from the single AlarmInfo
 * stored under "alarmInfo". Item taps, long presses and the add button go to listeners that each
 * hold this activity. When an activity started with request code 1000 returns, the list is emptied
 * and loaded again.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.medication.bean.AlarmInfo;
import com.zalnelix.phone.android.plugin.medication.store.MedicineRepository;

import java.util.ArrayList;

/**
 * The saved medication reminders. Each list item is a map holding its AlarmInfo under "alarmInfo";
 * a tap edits it, a long press deletes it, and the add button makes a new one.
 */
public class MedAlarmIndex extends Activity implements SimpleAdapter.ViewBinder {
	MedicineRepository repository;
	ArrayList alarmList = new ArrayList();
	SimpleAdapter alarmAdapter;
	TextView emptyText;
	boolean isLoading = false;

	/**
	 * Resolves a view id from its resource name through the repository, because this screen's
	 * layout ids are looked up by name at run time.
	 */
	private int id(String name) {
		return repository.getResourceId(this, "id", name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		repository = MedicineRepository.getInstance(this);
		setContentView(repository.getResourceId(this, "layout", "med_alarm_index"));
		emptyText = (TextView) findViewById(id("alarm_empty"));
		// All five row views are bound to the same "alarmInfo" key. The adapter passes each view
		// to setViewValue, which tells them apart by view id.
		alarmAdapter = new SimpleAdapter(this, alarmList, repository.getResourceId(this, "layout", "med_alarm_item"),
				new String[]{"alarmInfo", "alarmInfo", "alarmInfo", "alarmInfo", "alarmInfo"},
				new int[]{id("alarm_med"), id("alarm_dose"), id("alarm_times"), id("alarm_open"), id("alarm_detail")});
		alarmAdapter.setViewBinder(this);
		ListView listView = (ListView) findViewById(id("alarm_list"));
		listView.setAdapter(alarmAdapter);
		listView.setOnItemClickListener(new AlarmItemClickListener(this));
		listView.setOnItemLongClickListener(new AlarmItemLongClickListener(this));
		findViewById(id("alarm_add")).setOnClickListener(new AddMedicineClickListener(this));
		new AlarmLoadTask(this).execute(new String[0]);
	}

	@Override
	public boolean setViewValue(View view, Object data, String textRepresentation) {
		AlarmInfo ai = (AlarmInfo) data;
		int viewId = view.getId();
		// The ids are resolved by name again on every call. The final else covers alarm_detail,
		// the only other bound view.
		if (viewId == id("alarm_med")) {
			((TextView) view).setText(ai.med);
		} else if (viewId == id("alarm_dose")) {
			((TextView) view).setText("每次" + ai.dosis + "  每天" + ai.count + "次  服药人：" + (ai.user == null ? "" : ai.user));
		} else if (viewId == id("alarm_times")) {
			((TextView) view).setText(ai.times + "  " + ai.repeats);
		} else if (viewId == id("alarm_open")) {
			((TextView) view).setText(ai.isopens);
		} else {
			// Only a medicine picked from the suggestions has details to show.
			boolean hasMedicine = ai.med_id != null && ai.med_id.length() > 0;
			view.setVisibility(hasMedicine ? View.VISIBLE : View.GONE);
			view.setOnClickListener(hasMedicine ? new MedicineDetailClickListener(this, ai.med_id) : null);
		}
		// Returning true tells SimpleAdapter the view is already bound, so it never applies its
		// own text binding to the AlarmInfo.
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000) {
			// The list is emptied and the adapter notified before AlarmLoadTask runs, so the old
			// rows leave the screen at once.
			alarmList.clear();
			alarmAdapter.notifyDataSetChanged();
			new AlarmLoadTask(this).execute(new String[0]);
		}
	}
}
