/*
 * A plain holder with one public field per column. Every value is a String, including count and
 * ids.
 */
package com.zalnelix.phone.android.plugin.medication.bean;

/**
 * One saved medication reminder, a row of the reminder table in column order.
 */
public class AlarmInfo {
	public String ids;
	public String times;
	public String repeats;
	public String isopens;
	public String kinds;
	public String med;
	public String dosis;
	public String user;
	public String count;
	/**
	 * MedAlarmIndex hides the detail view when this is null or empty.
	 */
	public String med_id;

	public AlarmInfo(String ids, String times, String repeats, String isopens, String kinds,
			String med, String dosis, String user, String count, String med_id) {
		this.ids = ids;
		this.times = times;
		this.repeats = repeats;
		this.isopens = isopens;
		this.kinds = kinds;
		this.med = med;
		this.dosis = dosis;
		this.user = user;
		this.count = count;
		this.med_id = med_id;
	}
}
