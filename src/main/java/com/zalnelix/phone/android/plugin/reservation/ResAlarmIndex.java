/*
 * Shows the list of saved appointment alarms and opens the screens that add or edit them. onCreate
 * gets the shared ReservationRepository, inflates the layout by resource name, creates the backing
 * list, builds the adapter and listeners, and starts LoadAlarmsTask. Adding or editing opens
 * AlarmSet under request code 1000. When AlarmSet returns, onActivityResult empties the list and
 * loads it again. While drawing rows, AlarmListAdapter writes per-row views and ids into the
 * package-visible fields here.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zalnelix.phone.android.plugin.reservation.bean.AlarmInfo;
import com.zalnelix.phone.android.plugin.reservation.data.AlarmDatabase;
import com.zalnelix.phone.android.plugin.reservation.data.ReservationRepository;
import com.zalnelix.phone.android.plugin.reservation.data.SimpleListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ResAlarmIndex extends Activity {
    public static final String TAG = "ColonelList";
    public HashMap alarmMap;

    protected TextView nameText; // 医院ID，显示后改为"预约医院"
    protected TextView doctorText; // 医生ID，显示后改为"预约医生"
    protected TextView departmentText; // 科室ID，显示后改为"预约科室"
    protected TextView hospitalLabel;
    protected TextView hospitalText;
    protected TextView departmentLabel;
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * The adapter holds this same list, so onActivityResult clears it in place rather than
     * assigning a new one.
     */
    ArrayList alarmList = null;
    private ArrayList alarmItems = null;
    private ListView listView = null;
    boolean loading = true;
    private boolean busy = false;

    private AutoCompleteTextView searchInput;
    private Button actionButton;
    private String titleName;
    private String subtitle;
    private String intentName; // 传过来的参数
    private ImageButton reloadButton;
    private ImageView addImage;
    private Button saveButton;
    private Boolean enabled = true;

    private final String[] imageKeys = { "img" };
    private final int[] imageIds = { 1 };
    private AlarmDatabase alarmDatabase;
    private ArrayList doctorList = null;
    private String selectedDate = null;
    private LinkedHashMap dropdownMap = null;
    private LinearLayout repeatLayout = null;
    private Button repeatButton = null;
    int mode = 0;
    String hint = null;
    private long lastClick = 0;
    private int maxDays = 9;
    private int dayIndex = 0;
    private int step = 1;
    private ImageView leftArrow = null;
    private ImageView rightArrow = null;

    private LinkedHashMap hospitalMap = null;
    private LinkedHashMap departmentMap = null;
    private HashMap cache = null;
    private ListView alarmListView = null; // 闹铃列表框

    private List hospitalList = null;
    private List departmentList = null;

    /**
     * Resolves layout and view ids by name. Every findViewById here depends on it, so it must be
     * set before setContentView and the init methods.
     */
    ReservationRepository reservationRepository = null;
    /**
     * Must equal the literal 1000 passed by AddAlarmClickListener and AlarmItemClickListener, or
     * returning from AlarmSet will not reload the list.
     */
    private final int requestCode = 1000;

    Calendar calendar = Calendar.getInstance();
    TextView timeText = null;
    Button timeButton = null;
    TextView dateText = null;
    Button dateButton = null;
    CheckBox alarmCheck = null;
    String timeSetting = "目前无设置";
    String dateSetting = "目前无设置";
    boolean timeChanged = false;
    String selectedValue = null;
    boolean dateChanged = false;
    int[] weekDays = new int[7];
    boolean mondayChecked = false;
    boolean tuesdayChecked = false;
    boolean wednesdayChecked = false;
    boolean thursdayChecked = false;
    boolean fridayChecked = false;
    boolean saturdayChecked = false;
    boolean sundayChecked = false;

    SimpleListAdapter alarmAdapter;

    private Context context;
    ImageView hospitalButton;
    ImageView doctorButton;
    ImageView departmentButton;
    /**
     * Set by AlarmListAdapter for each row drawn, so these hold the last row's values.
     */
    String hospitalUrl;
    private AlarmInfo alarmInfo;
    String hospitalId;

    /**
     * 获取传入的名称参数
     */
    private void loadIntentName() {
	try {
	    intentName = this.getIntent().getStringExtra("name");
	} catch (Exception e) {
	    Log.e(TAG, e.getMessage(), e);
	}
    }

    /**
     * Must run before initViews, which hands this list to the adapter.
     */
    public void initAlarmList() {
	alarmList = new ArrayList();
    }

    private ImageView addButtonView = null;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private LinearLayout hospitalLayout;
    private LinearLayout doctorLayout;
    private LinearLayout departmentLayout;
    private LinearLayout timeLayout;
    private LinearLayout departmentItems;
    private LinearLayout dropdownAdapter;
    private SharedPreferences dropdownPrefs;
    private ExpandableListView expandableList;
    private ViewFlipper viewFlipper;
    private GestureDetector gestureDetector;
    private List itemList;
    CheckBox repeatCheck;
    protected String departmentId;
    protected String doctorId;
    protected HashMap doctorMap;

    /**
     * Wires the add button to open AlarmSet and the top-right main_reload button to finish this
     * activity; the layout must already be inflated.
     */
    public void bindButtons() {
	addButtonView = (ImageView) this.findViewById(reservationRepository.getResourceId(
		"id", "btn_add_imageView"));
	addButtonView.setOnClickListener(new AddAlarmClickListener(this));

	reloadButton = (ImageButton) findViewById(reservationRepository.getResourceId("id",
		"main_reload")); // 右上角按钮，点击关闭页面
	reloadButton.setOnClickListener(new FinishClickListener(this));
    }

    private int selectedIndex;

    LinearLayout emptyLayout;

    public void initViews() {
	emptyLayout = (LinearLayout) this.findViewById(reservationRepository
		.getResourceId("id", "noararm"));
	listContainer = (LinearLayout) this.findViewById(reservationRepository
		.getResourceId("id", "linearLayout1"));

	prefs = getSharedPreferences("yuyue", Context.MODE_PRIVATE);
	prefsEditor = prefs.edit();
	// The adapter receives context, which may be the application context rather than this
	// activity; AlarmListAdapter still reaches the activity through its first argument.
	alarmAdapter = new AlarmListAdapter(this, context, alarmList,
		reservationRepository.getResourceId("layout", "res_alarm_clock"), imageKeys,
		imageIds);
	alarmListView = (ListView) this.findViewById(reservationRepository.getResourceId(
		"id", "alarm_listview"));
	alarmListView.setCacheColorHint(Color.TRANSPARENT); // 透明的缓存背景色
	alarmListView.setAdapter(alarmAdapter); // 给列表框填充数据
	// Tapping a row edits that alarm, and a long press goes to AlarmListLongClickListener.
	alarmListView.setOnItemClickListener(new AlarmItemClickListener(this));
	alarmListView
		.setOnItemLongClickListener(new AlarmListLongClickListener(this));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Only the request code is checked, so the list reloads whatever result AlarmSet returns,
	// including a cancelled one.
	if (requestCode == this.requestCode) {
	    // Clearing and notifying first removes the old rows from the screen before LoadAlarmsTask
	    // runs.
	    alarmList.clear();
	    alarmAdapter.notifyDataSetChanged();
	    // An empty String[] is passed, so the task gets no query arguments.
	    new LoadAlarmsTask(this).execute(new String[0]);
	}

    }

    public LinearLayout listContainer; // 获取主容器

    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Prefers the application context kept in ReservationContextHolder. On first launch the holder
	// is still null, so this activity is used and the holder is filled for later screens.
	if (ReservationContextHolder.appContext != null) {
	    context = ReservationContextHolder.appContext;
	} else {
	    context = this;
	}

	if (ReservationContextHolder.appContext == null)
	    ReservationContextHolder.appContext = getApplicationContext();

	reservationRepository = ReservationRepository.getInstance(context);
	// Inflated by resource name. initViews and bindButtons look their views up in this layout, so
	// they must come after it.
	setContentView(reservationRepository.getResourceId("layout", "res_alarm_index"));
	this.initAlarmList();
	this.initViews();
	this.bindButtons();
	// Loading starts only after the adapter is attached to the list view.
	new LoadAlarmsTask(this).execute(new String[0]);
    }

    protected void onDestroy() {
	Log.i(TAG, "onDestroy()");
	super.onDestroy();
    }

    public void onPause() {
	Log.i(TAG, "onPause()");
	super.onPause();
    }

    public void onResume() {
	Log.i(TAG, "onResume()");
	super.onResume();
    }

    public void onStart() {
	Log.i(TAG, "onStart()");
	super.onStart();
    }

    public void onStop() {
	Log.i(TAG, "onStop()");
	super.onStop();
    }
}
