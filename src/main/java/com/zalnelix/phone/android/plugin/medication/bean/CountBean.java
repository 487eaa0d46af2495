/*
 * A plain holder for a dose row. Every field is a String, including the ids and the dose index.
 */
package com.zalnelix.phone.android.plugin.medication.bean;

/**
 * One dose of a reminder: its row id (the alarm's request code), the reminder id, the time "HH:mm"
 * and which dose of the day it is.
 */
public class CountBean {
	public String id;
	public String alarm_id;
	public String time;
	public String count_index;

	public CountBean(String id, String alarm_id, String time, String count_index) {
		this.id = id;
		this.alarm_id = alarm_id;
		this.time = time;
		this.count_index = count_index;
	}
}
