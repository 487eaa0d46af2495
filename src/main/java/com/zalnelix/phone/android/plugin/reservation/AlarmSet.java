/*
 * Lets the user create or edit an appointment reminder: onCreate reads an optional AlarmInfo from
 * the intent extra "alarmInfo", looks up every view by resource name through
 * ReservationRepository, copies an existing reminder into the rows and attaches one click listener
 * per row. Each row opens a dialog whose listener is built with this activity; the shown date-time
 * listeners, for example, write and read alarmDateTime, so fields such as alarmDateTime,
 * hospitalName and typeName hold the state that is later saved. commit writes those fields to the
 * repository as one positional array, and setSystemAlarm schedules or cancels an AlarmManager
 * broadcast to CallAlarm at alarmCalendar's time. The hospital, department and doctor dialogs all
 * reuse one suggestion list, dataArray, and one adapter field.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.zalnelix.phone.android.plugin.reservation.bean.AlarmInfo;
import com.zalnelix.phone.android.plugin.reservation.data.ReservationRepository;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/***
 * 
 * @description 设置提醒页面。通过对话框呈现提醒选项供用户设置提醒，也可以编辑通过 Intent 传入的已有提醒。
 * 
 */
@SuppressLint("ParserError")
public class AlarmSet extends Activity {
	/**
	 * Assigned first in onCreate; every view, layout and id in this class is looked up by type and
	 * name through its getResourceId, so nothing that finds a view may run before it is set.
	 */
	ReservationRepository reservationRepository = null;
	Calendar calendar = Calendar.getInstance();
	TextView statusText = null;
	Button mainButton = null;
	TextView repeatText = null;
	Button repeatButton = null;
	CheckBox isOpenCheck = null;
	String repeatLabel = "目前无设置";
	String alarmLabel = "目前无设置";
	boolean timeChanged = false;
	String pendingValue = null;
	boolean dateChanged = false;
	int[] weekFlags = new int[7];
	boolean hospitalFocused = false;
	boolean doctorFocused = false;
	boolean departmentFocused = false;
	boolean typeSelected = false;
	boolean caseSelected = false;
	boolean noteSelected = false;
	boolean isRepeat = false;
	/**
	 * Null when the intent carried no "alarmInfo" extra, which makes this a new reminder; when
	 * set, commit updates its row and setSystemAlarm uses its id as the request code.
	 */
	AlarmInfo alarmInfo = null;
	Button reloadButton = null;
	RelativeLayout timeLayout = null;
	RelativeLayout hospitalLayout = null;
	TextView timeText = null;
	// 时间日期对话框中的月份数据要比实际小1, 日期则正常
	Calendar alarmCalendar = Calendar.getInstance();
	/**
	 * Pending date ("yyyy-MM-dd") and time ("HH:mm") from the time dialog; DateTimeConfirmListener
	 * joins them with a space into alarmDateTime only when the user confirms.
	 */
	String txt_date = null;
	String txt_time = null;
	String date_time_text = null;
	String time_text = null;
	/**
	 * Either "开" or "关"; it starts as "开" so a new reminder is switched on, is overwritten from
	 * alarmInfo.is_open when editing, and is the only thing setSystemAlarm checks to choose
	 * between scheduling and cancelling.
	 */
	String open_state = "开";
	String typeName = null;
	String caseName = null;
	String noteText = null;
	/**
	 * Row id returned by insertAlarm for a new reminder; it stays null until commit has inserted.
	 */
	Long newAlarmId = null;
	/**
	 * Every text dialog (hospital, department, doctor, case, note) stores itself here, so this
	 * refers only to the one opened last.
	 */
	Dialog inputDialog = null;
	private ImageButton reloadButton_main = null;
	CheckBox open_CheckBox = null;
	TextView hospital_TextView = null;
	/** 时间日期格式化 */
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	/**
	 * Kept so DateTimeCancelListener can dismiss the date-time dialog after restoring the
	 * calendar.
	 */
	AlertDialog timeDialog;
	TextView departments_TextView = null;
	RelativeLayout departments_RelativeLayout = null;
	TextView doctor_TextView = null;
	RelativeLayout doctor_RelativeLayout = null;
	TextView type_TextView = null;
	RelativeLayout type_RelativeLayout = null;
	TextView cases_TextView = null;
	RelativeLayout cases_RelativeLayout = null;
	TextView note_TextView = null;
	RelativeLayout note_RelativeLayout = null;
	private Button ok_Button = null;
	private Button no_Button = null;

	/**
	 * Must run after setContentView, because findViewById searches the layout set there, and
	 * before fillFromAlarmInfo and bindListeners, which use the fields filled here.
	 */
	private void initViews() {
		statusText = (TextView) findViewById(reservationRepository.getResourceId(
				"id", "text"));
		mainButton = (Button) findViewById(reservationRepository.getResourceId("id",
				"mButton"));
		repeatText = (TextView) findViewById(reservationRepository.getResourceId(
				"id", "repeattext"));
		repeatButton = (Button) findViewById(reservationRepository.getResourceId(
				"id", "repeatButton"));
		isOpenCheck = (CheckBox) findViewById(reservationRepository.getResourceId(
				"id", "isopen_check"));
		timeLayout = (RelativeLayout) findViewById(reservationRepository.getResourceId(
				"id", "time_RelativeLayout"));
		hospitalLayout = (RelativeLayout) findViewById(reservationRepository.getResourceId(
				"id", "hospital_RelativeLayout"));
		timeText = (TextView) findViewById(reservationRepository.getResourceId("id",
				"time_TextView"));
		open_CheckBox = (CheckBox) findViewById(reservationRepository
				.getResourceId("id", "open_CheckBox"));
		hospital_TextView = (TextView) findViewById(reservationRepository
				.getResourceId("id", "hospital_TextView"));
		departments_TextView = (TextView) findViewById(reservationRepository
				.getResourceId("id", "departments_TextView"));
		departments_RelativeLayout = (RelativeLayout) findViewById(reservationRepository
				.getResourceId("id", "departments_RelativeLayout"));

		// 获取doctor的控件
		doctor_RelativeLayout = (RelativeLayout) findViewById(reservationRepository
				.getResourceId("id", "doctor_RelativeLayout"));
		doctor_TextView = (TextView) findViewById(reservationRepository
				.getResourceId("id", "doctor_TextView"));

		// 获取type的控件
		type_RelativeLayout = (RelativeLayout) findViewById(reservationRepository
				.getResourceId("id", "type_RelativeLayout"));
		type_TextView = (TextView) findViewById(reservationRepository.getResourceId(
				"id", "type_TextView"));

		// 获取cases的控件
		cases_RelativeLayout = (RelativeLayout) findViewById(reservationRepository
				.getResourceId("id", "cases_RelativeLayout"));
		cases_TextView = (TextView) findViewById(reservationRepository.getResourceId(
				"id", "cases_TextView"));

		// 获取note的控件
		note_RelativeLayout = (RelativeLayout) findViewById(reservationRepository
				.getResourceId("id", "note_RelativeLayout"));
		note_TextView = (TextView) findViewById(reservationRepository.getResourceId(
				"id", "note_TextView"));

		// 获取ok_button和cancel_button的控件
		ok_Button = (Button) findViewById(reservationRepository.getResourceId(
				"id", "ok_Button"));
		no_Button = (Button) findViewById(reservationRepository.getResourceId(
				"id", "no_Button"));
	}

	/**
	 * Requires alarmDateTime to be set, by the time dialog or by fillFromAlarmInfo, and to contain
	 * a space: a null value makes split throw NullPointerException, and a value without a space
	 * leaves no index 1.
	 */
	final void commit() {
		// 将日期和时间分割存放
		String[] dateAndTime = alarmDateTime.split(" ");
		// Splitting "yyyy-MM-dd HH:mm" gives the date at index 0 and the time at index 1, so the
		// time goes first; the twelve positions are fixed, so this order has to match what
		// updateAlarm and insertAlarm read, and rows never filled in are passed as null.
		String[] alarmsetFields = { dateAndTime[1], dateAndTime[0], open_state,
				hospitalName, departmentName, doctorName, typeName, caseName,
				noteText, hospitalId, doctorId, departmentId };

		// Editing updates the row by its id. A new alarm is inserted and its id kept in newAlarmId
		// for setSystemAlarm.
		if (alarmInfo != null) {
			reservationRepository.updateAlarm(alarmInfo.id + "", alarmsetFields);
		} else {
			newAlarmId = reservationRepository.insertAlarm(alarmsetFields);
		}
	}

	/** 设置或取消系统闹钟 */
	final void setSystemAlarm() {
		// For a new alarm this must follow commit, since the id comes from newAlarmId. The id must
		// be numeric, because it is parsed into the PendingIntent request code.
		String id = null;
		if (alarmInfo != null) {
			id = alarmInfo.id;
		} else {
			id = newAlarmId + "";
		}

		Intent intent = new Intent(this, CallAlarm.class);
		// 传递闹钟id
		Bundle bundle = new Bundle();
		// RESULT carries the reminder id to CallAlarm, which forwards it to AlarmAgainSetting as
		// STR_RESULT; for a new reminder inserted as row 12, both the extra and the request code
		// are 12.
		if (alarmInfo != null) {
			if (alarmInfo.id == null) {
				bundle.putString("RESULT", newAlarmId + "");
			} else {
				bundle.putString("RESULT", alarmInfo.id);
			}
		} else {
			bundle.putString("RESULT", id);
		}
		intent.putExtras(bundle);
		// Because the request code is the reminder id and FLAG_UPDATE_CURRENT is used, saving the
		// same reminder again yields a PendingIntent matching the earlier one, so set replaces the
		// pending alarm and cancel removes it rather than acting on a separate one.
		PendingIntent sender = PendingIntent.getBroadcast(this,
				alarmInfo == null ? Integer.parseInt(id)
						: Integer.parseInt(alarmInfo.id), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// RTC_WAKEUP fires at alarmCalendar's wall-clock time even while the device sleeps. Any
		// state other than "开" cancels instead.
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// 先判断是否打开了闹钟
		if ("开".equals(open_state)) {
			// 设置闹钟
			alarmManager.set(AlarmManager.RTC_WAKEUP, alarmCalendar.getTimeInMillis(),
					sender);
			Toast
					.makeText(AlarmSet.this, "开启提醒成功", Toast.LENGTH_SHORT)
					.show();
		} else {
			// 关闭闹钟
			alarmManager.cancel(sender);
			Toast
					.makeText(AlarmSet.this, "取消提醒成功", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/** 修改的闹钟在这里显示到页面 */
	private void fillFromAlarmInfo() {

		// Each stored value goes both into its TextView and into the field commit reads, so saving
		// without touching a row keeps the old value; null values leave the row and its field as
		// they were.
		if (alarmInfo != null) {
			if (alarmInfo.alarm_date != null && alarmInfo.alarm_time != null) {
				timeText.setText(alarmInfo.alarm_date + " "
						+ alarmInfo.alarm_time);
				alarmDateTime = (alarmInfo.alarm_date + " " + alarmInfo.alarm_time);
				// Loading alarmCalendar here lets setSystemAlarm use the stored time even if the
				// time dialog is never opened.
				alarmCalendar.setTime(this.parseDate(alarmDateTime));
			}

			// Any is_open other than "开", null included, shows the box unchecked and sets "关", so
			// saving such a reminder cancels its system alarm.
			if ("开".equals(alarmInfo.is_open)) {
				open_CheckBox.setChecked(true);
				open_state = "开";
			} else {
				open_CheckBox.setChecked(false);
				open_state = "关";
			}

			if (alarmInfo.hospital != null) {
				hospital_TextView.setText(alarmInfo.hospital);
				hospitalName = alarmInfo.hospital;
			}

			if (alarmInfo.departments != null) {
				departments_TextView.setText(alarmInfo.departments);
				departmentName = alarmInfo.departments;
			}

			if (alarmInfo.doctor != null) {
				doctor_TextView.setText(alarmInfo.doctor);
				doctorName = alarmInfo.doctor;
			}

			if (alarmInfo.type != null) {
				type_TextView.setText(alarmInfo.type);
				typeName = alarmInfo.type;
			}

			if (alarmInfo.cases != null) {
				cases_TextView.setText(alarmInfo.cases);
				caseName = alarmInfo.cases;
			}

			if (alarmInfo.note != null) {
				note_TextView.setText(alarmInfo.note);
				noteText = alarmInfo.note;
			}

			// The three ids have no view; they are only carried into commit's array so an edit
			// keeps them.
			if (alarmInfo.hospital_id != null) {
				hospitalId = alarmInfo.hospital_id;
			}

			if (alarmInfo.department_id != null) {
				departmentId = alarmInfo.department_id;
			}

			if (alarmInfo.doctor_id != null) {
				doctorId = alarmInfo.doctor_id;
			}
		}
	}

	final void showHospitalDialog() {

		// A fresh AutoCompleteTextView is built on every opening and stored in hospital_edit
		// before listeners are attached, so the field always points at the input of the dialog now
		// on screen.
		AutoCompleteTextView autoCompleteTextView = new AutoCompleteTextView(this);
		hospital_edit = autoCompleteTextView;
		if (hospitalName != null) {
			autoCompleteTextView.setText(hospitalName);
		}
		// 这个每次进入之前要先把原来的值置空，这样才能及时更新
		dataArray.clear();
		hospital_edit.setOnFocusChangeListener(new DropDownFocusListener(this));
		hospital_edit.setOnClickListener(new DropDownClickListener(this));
		hospital_edit
				.setOnItemClickListener(new DropDownItemSelectListener(this));

		// The adapter wraps dataArray itself, so suggestions appear by adding maps whose "text1"
		// key holds the shown text to that list and notifying dropDownAdapter; the mapping puts
		// that key into android.R.id.text1 of each dropdown row.
		dropDownAdapter = new SimpleAdapter(this, dataArray,
				android.R.layout.simple_dropdown_item_1line,
				new String[] { "text1" }, new int[] { android.R.id.text1 });

		hospital_edit.setAdapter(dropDownAdapter);

		hospital_edit.addTextChangedListener(new HospitalInputWatcher(this));
		AlertDialog.Builder alert_hospital = new AlertDialog.Builder(this)
				.setTitle("请输入预约医院");
		alert_hospital.setView(hospital_edit).setPositiveButton("确定",
				new CustomTextConfirmListener(this)).setNegativeButton("取消",
				null);
		inputDialog = alert_hospital.create();
		inputDialog.show();
	}
	

	/**
	 * 备注
	 */
	final void showNoteDialog() {
		LayoutInflater factory_msg_content = LayoutInflater.from(this);
		// res_note_edit is resolved by name like the other layouts, and its EditText is handed
		// straight to NoteInputConfirmListener instead of being kept in a field.
		final View v_msg_content = factory_msg_content.inflate(
				reservationRepository.getResourceId("layout", "res_note_edit"),
				null);
		final EditText message_editText = (EditText) v_msg_content
				.findViewById(reservationRepository.getResourceId("id",
						"message_editText"));
		if (noteText != null) {
			message_editText.setText(noteText);
		}
		AlertDialog.Builder alert_msgcontent = new AlertDialog.Builder(this)
				.setTitle("请输入备注信息");
		alert_msgcontent.setView(v_msg_content).setPositiveButton("确定",
				new NoteInputConfirmListener(this, message_editText))
				.setNegativeButton("取消", null);
		inputDialog = alert_msgcontent.create();
		inputDialog.show();
	}

	/**
	 * 需要携带的病例
	 */
	final void showCaseDialog() {
		// Unlike hospital, department and doctor, the case input is a plain EditText with no
		// suggestion list; it is pre-filled with caseName and passed directly to
		// CaseInputConfirmListener.
		final EditText illness_edit = new EditText(this);
		if (caseName != null) {
			illness_edit.setText(caseName);
		}
		AlertDialog.Builder alert_illness = new AlertDialog.Builder(this)
				.setTitle("请输入需要携带的病例");
		alert_illness.setView(illness_edit).setPositiveButton("确定",
				new CaseInputConfirmListener(this, illness_edit)).setNegativeButton(
				"取消", null);
		inputDialog = alert_illness.create();
		inputDialog.show();
	}

	/** 修改预约的医生 */
	final void showDoctorDialog() {

		// Same flow as showHospitalDialog, with doctor_edit and the Second* listeners; because
		// dataArray and dropDownAdapter are shared, opening this dialog clears whatever
		// suggestions the previous one showed.
		AutoCompleteTextView autoCompleteTextView = new AutoCompleteTextView(this);
		doctor_edit = autoCompleteTextView;
		if (doctorName != null) {
			autoCompleteTextView.setText(doctorName);
		}
		// 这个每次进入之前要先把原来的值置空，这样才能及时更新
		dataArray.clear();
		doctor_edit
				.setOnFocusChangeListener(new SecondDropDownFocusListener(this));
		doctor_edit.setOnClickListener(new SecondDropDownClickListener(this));
		doctor_edit
				.setOnItemClickListener(new SecondDropDownItemSelectListener(
						this));

		dropDownAdapter = new SimpleAdapter(this, dataArray,
				android.R.layout.simple_dropdown_item_1line,
				new String[] { "text1" }, new int[] { android.R.id.text1 });

		doctor_edit.setAdapter(dropDownAdapter);

		doctor_edit.addTextChangedListener(new DoctorInputWatcher(this));
		AlertDialog.Builder builder_doctor_edit = new AlertDialog.Builder(this)
				.setTitle("请输入预约医生");
		builder_doctor_edit.setView(doctor_edit).setPositiveButton("确定",
				new SecondDropDownConfirmListener(this)).setNegativeButton("取消",
				null);
		inputDialog = builder_doctor_edit.create();
		inputDialog.show();


	}

	/** 预约类型 */
	final void showTypeDialog() {
		/** 预约类型的选择 */

		int yuyueleixing = 0;

		final String[] items_yuyueleixing = new String[] { "初诊", "复诊", "检查", "体检",
				"治疗" };

		// The checked item starts at 0 and only moves when the stored text matches a label: type
		// "检查" checks index 2, while null or any other text leaves the first item, "初诊", checked.
		// When editing, alarmInfo.type decides, not typeName.
		if (alarmInfo != null) {
			// 设置type的值
			if ("初诊".equals(alarmInfo.type)) {
				yuyueleixing = 0;
			} else if ("复诊".equals(alarmInfo.type)) {
				yuyueleixing = 1;
			} else if ("检查".equals(alarmInfo.type)) {
				yuyueleixing = 2;
			} else if ("体检".equals(alarmInfo.type)) {
				yuyueleixing = 3;
			} else if ("治疗".equals(alarmInfo.type)) {
				yuyueleixing = 4;
			}
		} else {
			if ("初诊".equals(typeName)) {
				yuyueleixing = 0;
			} else if ("复诊".equals(typeName)) {
				yuyueleixing = 1;
			} else if ("检查".equals(typeName)) {
				yuyueleixing = 2;
			} else if ("体检".equals(typeName)) {
				yuyueleixing = 3;
			} else if ("治疗".equals(typeName)) {
				yuyueleixing = 4;
			}
		}

		// The labels array is handed to ChoiceDialogListener as well; this dialog has no confirm
		// button, only 取消.
		new AlertDialog.Builder(this).setTitle("请选择预约类型")
				.setSingleChoiceItems(items_yuyueleixing, yuyueleixing,
						new ChoiceDialogListener(this, items_yuyueleixing))
				.setNegativeButton("取消", null).show();
	}

	/** 预约科室的编辑内容 */
	final void showDepartmentDialog() {

		// Same flow as showHospitalDialog, with departments_edit and the Third* listeners.
		AutoCompleteTextView autoCompleteTextView = new AutoCompleteTextView(this);
		departments_edit = autoCompleteTextView;
		if (departmentName != null) {
			autoCompleteTextView.setText(departmentName);
		}
		// 这个每次进入之前要先把原来的值置空，这样才能及时更新
		dataArray.clear();
		departments_edit
				.setOnFocusChangeListener(new ThirdDropDownFocusListener(this));
		departments_edit.setOnClickListener(new ThirdDropDownClickListener(this));
		departments_edit
				.setOnItemClickListener(new ThirdDropDownItemSelectListener(this));

		dropDownAdapter = new SimpleAdapter(this, dataArray,
				android.R.layout.simple_dropdown_item_1line,
				new String[] { "text1" }, new int[] { android.R.id.text1 });

		departments_edit.setAdapter(dropDownAdapter);

		departments_edit.addTextChangedListener(new DepartmentInputWatcher(this));
		AlertDialog.Builder builder_departments = new AlertDialog.Builder(this)
				.setTitle("请输入预约科室");
		builder_departments.setView(departments_edit).setPositiveButton("确定",
				new ThirdDropDownConfirmListener(this)).setNegativeButton("取消",
				null);
		inputDialog = builder_departments.create();
		inputDialog.show();
	}

	final void showTimeDialog() {
		final LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View dialogView = inflater.inflate(reservationRepository.getResourceId(
				"layout", "res_date_time_select"), null);
		DatePicker datePicker = (DatePicker) dialogView
				.findViewById(reservationRepository.getResourceId("id",
						"datePicker"));
		TimePicker timePicker = (TimePicker) dialogView
				.findViewById(reservationRepository.getResourceId("id",
						"timePicker"));
		// A fresh calendar set to now replaces the old one and is then moved to alarmDateTime when
		// that exists, so the pickers open on the confirmed time or, for a new reminder, on the
		// current minute.
		this.alarmCalendar = Calendar.getInstance();

		// 如果日期当前内容不为空，则把相应的时间赋值给calendar
		if (alarmDateTime != null) {
			alarmCalendar.setTime(this.parseDate(alarmDateTime));
		}

		// 获取当前年月日时分
		int cur_year = alarmCalendar.get(Calendar.YEAR);
		int cur_month = alarmCalendar.get(Calendar.MONTH);
		int cur_day = alarmCalendar.get(Calendar.DAY_OF_MONTH);
		int cur_hour = alarmCalendar.get(Calendar.HOUR_OF_DAY);
		int cur_min = alarmCalendar.get(Calendar.MINUTE);

		// Calendar months count from 0, so one is added before padding: MONTH 0 and day 7 give
		// "yyyy-01-07".
		txt_date = cur_year + "-" + padZero(cur_month + 1 + "") + "-"
				+ padZero(cur_day + "");

		// 显示历史闹钟时间
		// Only while no time is confirmed and a date is stored, so a confirmed time stays.
		if (alarmInfo != null && alarmDateTime == null && alarmInfo.alarm_date != null) {
			txt_date = alarmInfo.alarm_date;
			if (alarmInfo.alarm_time != null) {
				txt_time = alarmInfo.alarm_time;
			} else {
				txt_time = "08:00";
			}
			date_time_text = txt_date;
			time_text = txt_time;
			alarmDateTime = txt_date + " " + txt_time;
			timeText.setText(alarmDateTime);

		}

		// DatePicker.init takes the same 0-based month as Calendar, so cur_month is passed
		// unchanged here.
		datePicker.init(cur_year, cur_month, cur_day,
				new AlarmDateChangedListener(this));
		// This replaces the txt_time set above, so confirming without touching the pickers saves
		// alarmCalendar's hour and minute.
		txt_time = padZero(cur_hour + "") + ":" + padZero(cur_min + "");
		timePicker.setCurrentHour(cur_hour);
		timePicker.setCurrentMinute(cur_min);

		// 为TimePicker指定监听器
		timePicker.setOnTimeChangedListener(new AlarmTimeListener(this));

		// 弹出对话框
		AlertDialog.Builder builder_time = new AlertDialog.Builder(this)
				.setTitle("");
		builder_time.setView(dialogView).setPositiveButton("确定",
				new DateTimeConfirmListener(this)).setNegativeButton("取消",
				new DateTimeCancelListener(this));
		timeDialog = builder_time.create();
		timeDialog.show();
	}

	/** 字符串补零 */
	final String padZero(String str) {
		// Only one-character text gets a leading zero: "7" becomes "07", while "12", "" and null
		// come back unchanged.
		if (str != null && str.length() == 1) {
			str = "0" + str;
		}
		return str;
	}

	/** 填充年月日时分数值, 转换时间显示值 */
	private String formatTime(int value) {
		String value_s = "" + value;
		if (value_s.length() == 1) {
			value_s = "0" + value_s;
		}
		return value_s;
	}

	/** 获取intent传递过来的数据 */
	private void readAlarmInfoFromIntent() {
		// getSerializableExtra returns null when the extra is absent, leaving alarmInfo null and
		// the page in new-reminder mode.
		this.alarmInfo = (AlarmInfo) this.getIntent().getSerializableExtra(
				"alarmInfo");
	}

	public Date parseDate(String date) {
		Date result = new Date();
		try {
			// Returns the current time when the text does not match "yyyy-MM-dd HH:mm", as the
			// callers' calendars start; the exception is printed, not rethrown. The format is
			// lenient, so a month of 13 rolls into the next year.
			result = dateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Only the main_reload button is bound here; like initViews, this needs setContentView to have
	 * run.
	 */
	private void bindViews() {
		reloadButton_main = (ImageButton) findViewById(reservationRepository
				.getResourceId("id", "main_reload"));
	}

	/**
	 * Uses views from both bindViews and initViews, so it must come after them; each listener is
	 * built with this activity and calls back into it.
	 */
	private void bindListeners() {
		// 返回按钮
		reloadButton_main.setOnClickListener(new AlarmSetCancelListener(this));

		/*
		 * 年月日时分点击调整
		 */
		timeLayout.setOnClickListener(new ActionClickListener(this));

		// 医院界面
		hospitalLayout.setOnClickListener(new RefreshClickListener(this));

		// 医生界面
		doctor_RelativeLayout.setOnClickListener(new DoctorClickListener(this));

		// 科室界面
		departments_RelativeLayout
				.setOnClickListener(new DepartmentClickListener(this));

		// 预约类型
		type_RelativeLayout.setOnClickListener(new TypeClickListener(this));

		// 病例
		cases_RelativeLayout.setOnClickListener(new CaseClickListener(this));

		// 备注
		note_RelativeLayout.setOnClickListener(new NoteClickListener(this));

		// open_CheckBox 是否开启提醒
		open_CheckBox.setOnClickListener(new AlarmSwitchListener(this));

		/****** 确定按钮 *******/
		ok_Button.setOnClickListener(new AlarmSetSaveListener(this));

		// 取消按钮
		no_Button.setOnClickListener(new AlarmSetBackListener(this));

	}

	/*
	 * 医院界面，添加自动提示功能
	 */
	AutoCompleteTextView hospital_edit;

	/* 医院、科室、医生输入框共用的下拉提示Adapter */
	SimpleAdapter dropDownAdapter;

	/******* 科室界面。添加自动提示功能 *******/
	AutoCompleteTextView departments_edit;
	/******* 医生界面。添加自动提示功能 *******/
	AutoCompleteTextView doctor_edit;
	/**
	 * Raw list created by initSuggestions and cleared by each suggestion dialog; SimpleAdapter
	 * needs its entries to be maps from String keys to values.
	 */
	ArrayList dataArray; // 下拉提示数据

	/**
	 * Values chosen in the dialogs or loaded by fillFromAlarmInfo; commit reads all six together
	 * with alarmDateTime.
	 */
	String hospitalId = null;
	String hospitalName = null;
	String doctorId = null;
	String doctorName = null;
	String departmentId = null;
	String departmentName = null;
	/**
	 * Confirmed date and time as "yyyy-MM-dd HH:mm", null until the time dialog is confirmed or an
	 * edited reminder is loaded; showTimeDialog, commit and DateTimeCancelListener all parse or
	 * split it.
	 */
	String alarmDateTime = null;
	
	/**
	 * Called once from onCreate, before any suggestion dialog clears the list.
	 */
	public void initSuggestions(){
		dataArray = new ArrayList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The repository comes first because setContentView needs the layout id it resolves; the
		// intent is read before fillFromAlarmInfo, views are bound before being filled, and
		// listeners are attached last.
		reservationRepository = ReservationRepository.getInstance(this);
		setContentView(reservationRepository.getResourceId("layout",
				"res_time_repeat_dialog"));
		this.readAlarmInfoFromIntent();
		this.initSuggestions();
		bindViews();
		initViews();
		fillFromAlarmInfo();
		bindListeners();

	}
}
