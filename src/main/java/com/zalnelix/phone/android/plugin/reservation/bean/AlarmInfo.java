/*
 * Serializable, so the whole object can travel as an Intent extra. serialVersionUID is fixed at 1
 * so serialized forms keep matching this class.
 */
package com.zalnelix.phone.android.plugin.reservation.bean;

import java.io.Serializable;

/**
 * 预约提醒：一行 AlarmDatabase 数据，经 Intent 传给 AlarmSet 编辑。
 */
public class AlarmInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	/** HH:mm */
	public String alarm_time;
	/** yyyy-MM-dd */
	public String alarm_date;
	/** "开" or "关" */
	public String is_open;
	public String hospital;
	public String departments;
	public String doctor;
	public String type;
	public String cases;
	public String note;
	public String hospital_id;
	public String doctor_id;
	public String department_id;
}
