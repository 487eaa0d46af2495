/*
 * Runs a form for creating or editing a medication reminder: medicine name, dosage, person, doses
 * per day with their times, weekday repeat and an on/off switch. onCreate reads the launch extras,
 * looks up the layout and views by name through MedicineRepository, fills the form when editing,
 * and hands this activity to each listener class. The listeners and dialogs share state through
 * plain fields. Sentinel strings such as "无" and "目前无设置" mark unset values, valueList and timeList
 * hold the per-dose times, countBeanList holds the stored dose rows, and countChanged says whether
 * those rows must be rebuilt. saveAlarm writes the alarm row and its dose rows, then sets or
 * cancels one AlarmManager broadcast to CallAlarm per dose, keyed by the dose row id, and closes
 * the activity.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.plugin.medication.bean.AlarmInfo;
import com.zalnelix.phone.android.plugin.medication.bean.CountBean;
import com.zalnelix.phone.android.plugin.medication.store.MedicineRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MedAlarmSecond extends Activity {
    private Button sureButton;
    private Button cancelButton;
    private RelativeLayout medLayout;
    private RelativeLayout userLayout;
    private RelativeLayout timesetLayout;
    private RelativeLayout repeatUserLayout;
    private CheckBox timesetCheckBox;
    private ImageButton reloadButton;
    private ImageView drugImage1;
    private ImageView drugImage2;
    private ImageView countImage1;
    private ImageView countImage2;
    private ImageView userImage1;
    private ImageView repeatImage1;
    private TextView timeText;
    private View dialogView;
    TextView dosageText;
    TextView userNameText;
    TextView repeatText;
    TextView countText;
    TextView medNameText;
    LinearLayout countLayout;
    MedicineRepository medicationHelper;
    Context context;
    /**
     * "无" marks a dose count not yet chosen; saveAlarm refuses to create a new alarm while it
     * stays so, and fillForm leaves it unchanged when the stored count is "无".
     */
    private	String countValue = "无";
    String medName="无";
    private	String dosageValue = "无";
    String userName="无";//服药人
    /**
     * "目前无设置" is the no-repeat sentinel: saveAlarm schedules a one-time alarm when the value
     * equals this text, and otherwise splits it on commas into weekdays.
     */
    String repeatValue="目前无设置";
    /**
     * In this code isOpen only takes "开" or "关"; saveAlarm schedules alarms on "开" and takes the
     * cancel branch for anything else.
     */
    String isOpen="关";//是否启用闹钟(开,关)
    private String timesValue ="目前无设置"; 
    /**
     * Null means create mode throughout saveAlarm; only loadAlarmInfo sets it, and only when
     * editing.
     */
    AlarmInfo alarmInfo=null;
	Dialog dialog=null;
    AutoCompleteTextView drugNameEdit;
    AutoCompleteTextView userNameEdit;
    private TextView titleText;
    SimpleAdapter adapter=null;/*下拉菜单适配器*/
    /**
     * Saved as the last alarm field; for a new alarm it stays null unless another class sets it.
     */
    String medId=null;
    ArrayList dropdownItems=null;/*下拉菜单内容列表*/
	/**
	 * onCreate calls equals on this value, so the launching Intent must carry a "flag" extra.
	 */
	private	String flag= null;/*用来标识是新建还是修改*/
	private static final String COUNT_ID_EXTRA = "ALARM_COUNT_ID";
	int[] weekFlags=new int[7];
	/*选中的周数标志*/
	boolean sundayChecked =false;
	boolean mondayChecked =false;
	boolean tuesdayChecked =false;
	boolean wednesdayChecked =false;
	boolean thursdayChecked =false;
	boolean fridayChecked =false;
	boolean saturdayChecked =false;
	
	/**
	 * Holds Calendar objects for the picked times; saveAlarm arms timeList[i] under the i-th newly
	 * inserted dose row id, so the two must line up by position.
	 */
	public ArrayList timeList=new ArrayList();/*时间列表*/
	/**
	 * One entry per dose, either a time string or the literal "null" for a dose without a time;
	 * changeCount refills it with "null" placeholders.
	 */
	public ArrayList valueList=new ArrayList();/*null时间列表*/
	/**
	 * Holds CountBean rows: each id is parsed as an int PendingIntent request code, and each time
	 * is split on ':' into hour and minute.
	 */
	public ArrayList countBeanList=new ArrayList();/*保存数据库中获取的闹钟id*/
	/**
	 * Set by changeCount and by a picked time. When true, saveAlarm deletes the stored per-dose
	 * rows and rebuilds them from valueList and timeList.
	 */
	public Boolean countChanged=false;/*服药次数状态发生变化*/
    
    /*初始化DropdownItems*/
    public void initDropdownItems() {
    	// showMedNameDialog clears this list and binds its adapter to it, so the list must exist
    	// before that dialog opens.
    	dropdownItems = new ArrayList();
    }
    
    /*用药时间监听鼠标事件*/
    public void bindValueClickListener(View v,TextView textView,int index){
    	// index is the dose slot; TimeFieldClickListener receives the activity, the text field and
    	// that slot.
    	v.setOnClickListener(new TimeFieldClickListener(this, textView, index));
    }
    /*显示调用时间控件*/
    public void showTimePicker(TextView tv,int index){
    	// The picker opens at the current hour and minute in 24-hour mode; the same Calendar c
    	// goes to TimeSetListener together with the field and the slot.
    	Calendar c = Calendar.getInstance();
    	c.setTimeInMillis(System.currentTimeMillis());
    	int hour = c.get(Calendar.HOUR_OF_DAY);
    	int minute = c.get(Calendar.MINUTE);
    	TimePickerDialog timeDialog = new TimePickerDialog(MedAlarmSecond.this, new TimeSetListener(this, c, tv, index), hour, minute, true);
    	timeDialog.show();
    }
    /*格式化时间*/
    String twoDigits(int input) {
        // Pads single-digit numbers, e.g. 7 gives "07" while 12 stays "12".
        String fom = input + "";
        if (fom.length() == 1) {
            return "0" + fom;
        }
        return fom;
    }
    
    /*调整服药剂量*/
    public void changeDosage(String addOrReduce){
    	// Reads the number back from the view, so the text must be an integer or parseInt throws.
    	// "plus" adds one and any other argument subtracts one, e.g. "2" with "minus" gives 1.
    	int value = Integer.parseInt(dosageText.getText().toString());
    	if(addOrReduce.equals("plus")){
    		value = value + 1;
    	}else{
    		value = value - 1;
    	}
    		
    	dosageText.setText(String.valueOf(value));
    	// saveAlarm stores the field copy, not the view text, so both are updated here.
    	dosageValue = String.valueOf(value);
    }
    /**用于修改的时候获取遗留数据**/
    public void loadAlarmInfo(){
    	// A "null" flag means create and leaves alarmInfo null; "notnull" means edit.
    	Intent intent=getIntent();
		flag = intent.getStringExtra("flag");
		if(flag.equals("null")){
			
		}else if(flag.equals("notnull")){
			HashMap<String, String> curentInfo =new HashMap<String,String>();
			// The "alarmInfo" extra is a serialized HashMap whose keys ids, times, repeats,
			// isopens, kinds, med, dosis, user, count and med_id feed the AlarmInfo constructor in
			// that order.
			curentInfo=(HashMap<String, String>)intent.getSerializableExtra("alarmInfo");			
			alarmInfo=new AlarmInfo(curentInfo.get("ids"), curentInfo.get("times"), curentInfo.get("repeats"),
					curentInfo.get("isopens"), curentInfo.get("kinds"), curentInfo.get("med"),
					curentInfo.get("dosis"), curentInfo.get("user"), curentInfo.get("count"),
					curentInfo.get("med_id"));
			//alarmInfo可以用来填充显示闹钟的各个属性了，由后台任务加载
			new CountLoadTask(this).execute();
			
		}
    }
    
    /*编辑服药次数方法*/
    public void changeCount(String addOrReduce){
    	// Changing the count discards every picked time. The dose-time rows are removed and hidden.
    	countChanged=true;
    	timeList.clear();
    	countLayout.removeAllViews();
    	countLayout.setVisibility(View.GONE);
    	// The count is read from the view, e.g. "2" with "plus" gives 3, and valueList then
    	// becomes three "null" entries. Any argument other than "plus" subtracts one.
    	int value = Integer.parseInt(countText.getText().toString());
    	if(addOrReduce.equals("plus")){
    		value = value+1;
    	}else{
    		value = value-1;
    	}
    	//页面元素需要清空
    	valueList.clear();
    	// For a value of zero or below the loop adds nothing and valueList stays empty.
    	for(int i=0;i<value;i++){
    		valueList.add("null");
    	}
    	countText.setText(String.valueOf(value));
    	// countValue now holds a numeric string, which lets a new alarm pass saveAlarm's "请设置服药次数"
    	// gate.
    	countValue = String.valueOf(value);
    }
    
    /*修改闹钟时填充的字段*/
    public void fillForm(){
		// Needs alarmInfo from loadAlarmInfo and the views from bindViews.
		titleText.setText("修改用药提醒");
		medNameText.setText(alarmInfo.med);
		medName=alarmInfo.med;
		// The medicine id goes back into the row with the rest, or its details link is lost.
		medId=alarmInfo.med_id;
		// A stored "无" shows as "0" but dosageValue keeps its default "无", so saving writes "无"
		// back unless the dosage is changed.
		if(alarmInfo.dosis.equals("无")){
			dosageText.setText("0");
		}else{
			dosageText.setText(alarmInfo.dosis);
			dosageValue=alarmInfo.dosis;
		}
		userNameText.setText(alarmInfo.user);
		userName=alarmInfo.user;
		repeatText.setText(alarmInfo.repeats);
		repeatValue=alarmInfo.repeats;
		timesValue=alarmInfo.times;
		// The same holds for the count: countValue stays "无", and saveAlarm's dose-row inserts
		// skip "无".
		if(alarmInfo.count.equals("无")){
			countText.setText("0");
		}else{
			countText.setText(alarmInfo.count);
			countValue=alarmInfo.count;
		}
		// Any isopens value other than "开" or "关" leaves the checkbox and isOpen at their
		// defaults.
		if(alarmInfo.isopens.equals("开")){
			timesetCheckBox.setChecked(true);
			isOpen="开";
		}else{
			if(alarmInfo.isopens.equals("关")){
				timesetCheckBox.setChecked(false);
				isOpen="关";
			}
		}
    }
    
    /*绑定界面元素*/
    protected void bindViews() {
    	
    	// Each view is found by name through getResourceId on the chosen context, not by generated
    	// R constants. setContentView must have run first, or findViewById returns null.
    	reloadButton=(ImageButton)findViewById(medicationHelper.getResourceId(context, "id", "main_reload"));
    	medLayout=(RelativeLayout)findViewById(medicationHelper.getResourceId(context, "id", "med_layout"));
    	userLayout=(RelativeLayout)findViewById(medicationHelper.getResourceId(context, "id", "user_layout"));
    	timesetLayout=(RelativeLayout)findViewById(medicationHelper.getResourceId(context, "id", "timeset_layout"));
    	drugImage2=(ImageView)findViewById(medicationHelper.getResourceId(context, "id", "drug_img2"));
    	drugImage1=(ImageView)findViewById(medicationHelper.getResourceId(context, "id", "drug_img1"));
    	userImage1=(ImageView)findViewById(medicationHelper.getResourceId(context, "id", "user_img1"));
    	repeatImage1=(ImageView)findViewById(medicationHelper.getResourceId(context, "id", "repeat_img1"));
    	timesetCheckBox=(CheckBox)findViewById(medicationHelper.getResourceId(context, "id", "timeset_checkbox"));
    	titleText=(TextView)findViewById(medicationHelper.getResourceId(context, "id", "title_txt"));
    	medNameText=(TextView)findViewById(medicationHelper.getResourceId(context, "id", "med_text_user"));
    	dosageText=(TextView)findViewById(medicationHelper.getResourceId(context, "id", "drug_text"));
    	userNameText=(TextView)findViewById(medicationHelper.getResourceId(context, "id", "user_name"));
    	repeatText=(TextView)findViewById(medicationHelper.getResourceId(context, "id", "repeat_content"));
    	timeText=(TextView)findViewById(medicationHelper.getResourceId(context, "id", "time_text"));
    	// timeText starts as a single space.
    	timeText.setText(" ");
    	sureButton=(Button)findViewById(medicationHelper.getResourceId(context, "id", "sure"));
    	cancelButton=(Button)findViewById(medicationHelper.getResourceId(context, "id", "cance"));
    	/*服药次数*/
    	countText = (TextView)findViewById(medicationHelper.getResourceId(context, "id", "count_text"));
    	countImage2 = (ImageView)findViewById(medicationHelper.getResourceId(context, "id", "count_img2"));
    	countImage1 = (ImageView)findViewById(medicationHelper.getResourceId(context, "id", "count_img1"));
    	countLayout = (LinearLayout)findViewById(medicationHelper.getResourceId(context, "id", "timeset_count_layout"));
    	repeatUserLayout = (RelativeLayout)findViewById(medicationHelper.getResourceId(context, "id", "repeat_user_layout"));
    }
    
    /*添加界面元素的监听器*/
    public void setListeners(){
    	// Each listener receives this activity. The views must already be bound, or
    	// setOnClickListener is called on a null field.
    	reloadButton.setOnClickListener(new FinishClickListener(this));
    	//添加药品名称点击事件，弹出修改窗口
    	medLayout.setOnClickListener(new MedClickListener(this));
    	//添加用药对象点击事件
    	userLayout.setOnClickListener(new UserClickListener(this));
    	//添加闹钟时间点击事件
    	timesetLayout.setOnClickListener(new TimesetClickListener(this));
    	drugImage2.setOnClickListener(new DrugImage2ClickListener(this));
    	drugImage1.setOnClickListener(new DrugImage1ClickListener(this));
    	/*添加服药次数点击事件*/
    	countImage2.setOnClickListener(new CountImage2ClickListener(this));
    	countImage1.setOnClickListener(new CountImage1ClickListener(this));
    	/*添加服药人事件*/
    	userImage1.setOnClickListener(new UserImageClickListener(this));
    	repeatUserLayout.setOnClickListener(new RepeatUserClickListener(this));
    	timesetCheckBox.setOnCheckedChangeListener(new SwitchCheckListener(this));
    	sureButton.setOnClickListener(new SaveClickListener(this));
    	cancelButton.setOnClickListener(new CancelClickListener(this));
    }
    /*显示药品名对话框*/
    public void showMedNameDialog(){
    	LayoutInflater inflater = LayoutInflater.from(context);  
		dialogView  = inflater.inflate(medicationHelper.getResourceId(context, "layout", "edit_dialog"), null);  
		// The dialog content is this AutoCompleteTextView built in code.
		drugNameEdit=new AutoCompleteTextView(this);		
		
		// "无" shows as an empty box; a null medName leaves the box empty.
		if(medName!=null){
			if(medName.equals("无")){
				drugNameEdit.setText("");
			}else{
				drugNameEdit.setText(medName);
			}		
		}
    	// Clears suggestions left from an earlier opening; the adapter below reads this same list.
    	dropdownItems.clear();
    	drugNameEdit.setOnFocusChangeListener(new DropDownFocusListener(this));
    	drugNameEdit.setOnClickListener(new DropDownClickListener(this));
    	drugNameEdit.setOnItemClickListener(new DrugNameItemClickListener(this));
    	// SimpleAdapter maps each item's "text1" key to android.R.id.text1 of the one-line
    	// dropdown layout, so entries in dropdownItems must be maps keyed "text1".
    	adapter=new SimpleAdapter(
				this, 
				dropdownItems, android.R.layout.simple_dropdown_item_1line, 
				new String[]{"text1"}, 
				new int[]{android.R.id.text1});
		drugNameEdit.setAdapter(adapter);
		drugNameEdit.addTextChangedListener(new DrugNameTextWatcher(this));
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("请输入药品名");
		// A null negative listener makes "取消" simply dismiss the dialog.
		builder.setView(drugNameEdit).setPositiveButton("确定", new DrugNameConfirmListener(this)).setNegativeButton("取消",null);
		dialog = builder.create();
    	dialog.show();
    }
    
    /*显示服药人对话框*/
    public void showUserDialog(){
    	LayoutInflater inflater = LayoutInflater.from(context);  
		dialogView  = inflater.inflate(medicationHelper.getResourceId(context, "layout", "edit_dialog"), null);  
		// Here the inflated layout is the dialog content, and its "edit" view is the input.
		userNameEdit=(AutoCompleteTextView)dialogView.findViewById(medicationHelper.getResourceId(context, "id", "edit"));
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("请输入服用者：");
		builder.setView(dialogView).setPositiveButton("确定", new UserConfirmListener(this)).setNegativeButton("取消", new UserCancelListener(this)).create().show();
    }
    
    /*清空服药人*/
    public void clearUser(){
    	// userName becomes null rather than "无" and is saved as null unless a name is entered
    	// again.
    	userNameText.setText(null);
		userName=null;
    }
    
    /*显示重复设置对话框*/
    public void showRepeatDialog(){
    	// All seven flags start false at each opening, so the list does not show the days already
    	// in repeatValue.
    	final boolean[] checkedFlags = new boolean[7];
    	int dialogs = medicationHelper.getResourceId(context, "array", "select_dialog_items");
    	new AlertDialog.Builder(this)   
		.setTitle("重复闹钟设置")   
		.setMultiChoiceItems(dialogs, checkedFlags,new RepeatChoiceListener(this))   
		.setPositiveButton("确定", new RepeatConfirmListener(this))   
		.setNegativeButton("取消", new RepeatCancelListener(this))   
		.show(); 
    }
    
    /*保存闹钟*/
    public void saveAlarm(){
    	/*根据服药次数判断 当发出次数变化命令时直接删除原来的闹钟*/
		if(alarmInfo!=null){
			// When editing after a count change, the old dose rows are deleted first; both
			// branches below then insert new rows from valueList.
			if(countChanged){
				for(int i=0;i<countBeanList.size();i++){
					medicationHelper.deleteCount(((CountBean)countBeanList.get(i)).id);
				}
			}
		}
		
		
		// Editing always proceeds, also with a stored "无" count. A new alarm proceeds only after a
		// dose count has been set.
		if(alarmInfo!=null||!countValue.equals("无")){
			// "无" counts as zero doses here.
			int countNumber=countValue.equals("无")?0:Integer.parseInt(countValue);
			int unsetTimes=0;
			for(int i=0;i<valueList.size();i++){
				if(((String)valueList.get(i)).equals("null")){
					unsetTimes=unsetTimes+1;
				}
			}
			// For a new alarm, this returns when every slot is "null" (an empty valueList also
			// matches, 0 == 0) or when the number of picked Calendars differs from the count, e.g.
			// a count of 3 with two picked times.
			if(alarmInfo==null&&(unsetTimes==valueList.size()||timeList.size()!=countNumber)){
				Toast.makeText(this,
						"请设置时间",
						Toast.LENGTH_SHORT).show();
				return ;
			}
    	//保存数据库闹钟的状态信息
    	ArrayList idsSave=new ArrayList();
    		if(isOpen.equals("开")){//若未开启闹钟，跳过
        		long newAlarmId=0L;
        		//拼接设置闹钟的具体时间
        		timesValue="";
        		for(int i=0;i<valueList.size();i++){
    				if(!((String)valueList.get(i)).equals("null")){
    					timesValue=timesValue+((String)valueList.get(i))+",";
    				}	
    			}
        		// The fields are positional and are stored in this order: times, repeat, on/off,
        		// an empty slot, medicine, dosage, user, count, medicine id.
        		String[] alarmFields={timesValue,repeatValue,isOpen,null,medName,dosageValue,userName,countValue,medId};
        		if(alarmInfo!=null){
        			if(countChanged){//判断次数是否改变，需删除闹钟重新建立
        				for(int i=0;i<countBeanList.size();i++){
        					// A PendingIntent matches on request code and Intent identity, not
        					// extras, so a plain CallAlarm Intent with the dose row id cancels the
        					// broadcast that was set with the RESULT extra.
        					Intent intentCancel = new Intent(this, CallAlarm.class);
        					PendingIntent pendIntentCancel = PendingIntent.getBroadcast(this,Integer.parseInt(((CountBean)countBeanList.get(i)).id),intentCancel, PendingIntent.FLAG_UPDATE_CURRENT);
        					AlarmManager amCancel = (AlarmManager)getSystemService(ALARM_SERVICE);
        					amCancel.cancel(pendIntentCancel);
        				}
        			}
        			medicationHelper.updateAlarmWhere(alarmInfo.ids+"", alarmFields);
        			// Dose rows are rebuilt only after a count change. Each row is (alarm id,
        			// time, index), and the loop stops at the first "null" slot, so slots [t1,
        			// "null", t3] write only one row.
        			if(countChanged&&!countValue.equals("无")&&!countValue.equals("")&&!countValue.equals("0")){
        				int doseCount=Integer.parseInt(countValue);
	        			for(int i=0;i<doseCount&&!((String)valueList.get(i)).equals("null");i++){
	        				String[] countFields={String.valueOf(alarmInfo.ids),(String)valueList.get(i),String.valueOf(i)};//需要保存（闹钟id,服药时间,第几次服药）
	            			long countId=medicationHelper.insertCount(countFields);
	            			idsSave.add(String.valueOf(countId));//保存闹钟id用于启动闹钟
	        			}
        			}
        		}else{
        			//插入、新建闹钟id
        			newAlarmId=medicationHelper.insertAlarm(alarmFields);
        			if(!countValue.equals("无")&&!countValue.equals("")&&!countValue.equals("0")){
        				int doseCount=Integer.parseInt(countValue);
        				for(int i=0;i<doseCount&&!((String)valueList.get(i)).equals("null");i++){
        					String[] countFields={String.valueOf(newAlarmId),(String)valueList.get(i),String.valueOf(i)};//保存闹钟（id,服药时间,第几次服药）
        					long countId=medicationHelper.insertCount(countFields);
        					idsSave.add(String.valueOf(countId));
        				}
        			}
        		}
        		
				//当前星期几
				int weekDay=WeekUtil.todayCycleIndex();
				//判断闹钟时间各个时间点是否晚于当前时间
				Boolean timesAhead=true;
				for (int i=0;i<timeList.size();i++){
					Calendar cal=(Calendar)timeList.get(i);					
					if(!WeekUtil.isNotPast(cal.getTimeInMillis())){
						timesAhead=false;
						break;
					}
				}
				/**一次性闹钟设置**/
				if(repeatValue.equals("目前无设置")){
					if(timesAhead){
		            	if(!countChanged){
		    				// Count unchanged: each stored dose is re-armed today at its saved
		    				// hour and minute, e.g. "21:05" gives today 21:05:00.000, with the
		    				// dose row id as request code.
		    				for(int i=0;i<countBeanList.size();i++){
		    					Calendar cal=Calendar.getInstance();
		    					String s = ((CountBean)countBeanList.get(i)).time.toString();
		    					String[] st=s.split(":");
		    					int hour=Integer.parseInt(st[0]);
		    					int minute=Integer.parseInt(st[1]);
		    					
		    					cal.setTimeInMillis(System.currentTimeMillis());
		    					cal.set(Calendar.HOUR_OF_DAY, hour);
		    					cal.set(Calendar.MINUTE, minute);
		    					cal.set(Calendar.SECOND, 0);
		    					cal.set(Calendar.MILLISECOND,0);
		    					Intent intent=new Intent(this, CallAlarm.class);//自定义规则
		    					// RESULT carries alarmInfo.ids when present; otherwise it carries
		    					// newAlarmId, which is still 0 while editing because only the
		    					// insert path sets it.
		    					intent.putExtra("RESULT", alarmInfo==null?""+newAlarmId:alarmInfo.ids==null?""+newAlarmId:alarmInfo.ids);		    							//接受自定义规则intent调用的类CallAlarm中获取此值
		    					// FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces
		    					// its extras, so saving again re-arms the same broadcast instead
		    					// of adding a second one.
		    					PendingIntent pendingIntent=PendingIntent.getBroadcast(this, Integer.parseInt(((CountBean)countBeanList.get(i)).id), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		    					AlarmManager am=(AlarmManager)getSystemService(ALARM_SERVICE);
		    					if(((CountBean)countBeanList.get(i)).time!=null){
		    						am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
		    					}				
		    				}
		            	}else{
		            		// Count changed: the i-th picked Calendar is armed under the i-th id
		            		// inserted above.
		            		for(int i=0;i<timeList.size();i++){
		            			Intent intent=new Intent(this, CallAlarm.class);//自定义规则
								intent.putExtra("RESULT", alarmInfo==null?""+newAlarmId:alarmInfo.ids==null?""+newAlarmId:alarmInfo.ids);
								PendingIntent pendingIntent=PendingIntent.getBroadcast(MedAlarmSecond.this, Integer.parseInt((String)idsSave.get(i)), intent, PendingIntent.FLAG_UPDATE_CURRENT);
								AlarmManager am=(AlarmManager)getSystemService(ALARM_SERVICE);
								am.set(AlarmManager.RTC_WAKEUP, ((Calendar)timeList.get(i)).getTimeInMillis(), pendingIntent);
		            		}
		            	}
		            }else{
		            	/*当前时间大于设置时间，闹钟设置失败toast提示*/
		            	Toast.makeText(this,
		        				"闹钟时间设置不对，请选择周几重复！",
		        				Toast.LENGTH_SHORT).show();
		            }
				}
				/**重复性闹钟设置**/
				if(!repeatValue.equals("目前无设置")){
					// repeatValue is split on commas into weekday entries for WeekUtil.
					String[] repeats=repeatValue.split(",");
					int[] saveDays=WeekUtil.parseWeekdays(repeats);
					int nextTime=WeekUtil.findNextDay(saveDays,weekDay);//获得下一个要执行的天
					int next=WeekUtil.daysUntil(weekDay,nextTime);//返回相距天数
					// A next of 0 means the next repeat day is today, so today's times are used as
					// long as none has passed.
					if(next==0){
						if(timesAhead){
			            	if(!countChanged){
			    				for(int i=0;i<countBeanList.size();i++){
			    					Calendar cal=Calendar.getInstance();
			    					String s = ((CountBean)countBeanList.get(i)).time.toString();
			    					String[] st=s.split(":");
			    					
			    					int hour=Integer.parseInt(st[0]);
			    					int minute=Integer.parseInt(st[1]);
			    					cal.setTimeInMillis(System.currentTimeMillis());
			    					cal.set(Calendar.HOUR_OF_DAY, hour);
			    					cal.set(Calendar.MINUTE, minute);
			    					cal.set(Calendar.SECOND, 0);
			    					cal.set(Calendar.MILLISECOND,0);
			    					Intent intent=new Intent(this, CallAlarm.class);//自定义规则
			    					intent.putExtra("RESULT", alarmInfo==null?""+newAlarmId:alarmInfo.ids==null?""+newAlarmId:alarmInfo.ids);		    							//接受自定义规则intent调用的类CallAlarm中获取此值
			    					PendingIntent pendingIntent=PendingIntent.getBroadcast(this, Integer.parseInt(((CountBean)countBeanList.get(i)).id), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			    					AlarmManager am=(AlarmManager)getSystemService(ALARM_SERVICE);
			    					if(((CountBean)countBeanList.get(i)).time!=null){
			    						am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
			    					}				
			    				}
			            	}else{
			            		for(int i=0;i<timeList.size();i++){
			            			Intent intent=new Intent(this, CallAlarm.class);//自定义规则
									intent.putExtra("RESULT", alarmInfo==null?""+newAlarmId:alarmInfo.ids==null?""+newAlarmId:alarmInfo.ids);
									PendingIntent pendingIntent=PendingIntent.getBroadcast(MedAlarmSecond.this, Integer.parseInt((String)idsSave.get(i)), intent, PendingIntent.FLAG_UPDATE_CURRENT);
									AlarmManager am=(AlarmManager)getSystemService(ALARM_SERVICE);
									am.set(AlarmManager.RTC_WAKEUP, ((Calendar)timeList.get(i)).getTimeInMillis(), pendingIntent);
			            		}
			            	}
			            }else{
			            	// Today is a repeat day but a time has passed, so every dose is set
			            	// one week ahead, e.g. a Monday repeat at 08:00 saved on Monday at
			            	// 09:00 fires the following Monday at 08:00.
			            	if(!countChanged){
			    				for(int i=0;i<countBeanList.size();i++){
			    					Calendar cal=Calendar.getInstance();
			    					String s = ((CountBean)countBeanList.get(i)).time.toString();
			    					String[] st=s.split(":");
			    					int hour=Integer.parseInt(st[0]);
			    					int minute=Integer.parseInt(st[1]);
			    					cal.setTimeInMillis(System.currentTimeMillis());
			    					cal.set(Calendar.HOUR_OF_DAY, hour);
			    					cal.set(Calendar.MINUTE, minute);
			    					cal.set(Calendar.SECOND, 0);
			    					cal.set(Calendar.MILLISECOND,0);
			    					Intent intent=new Intent(this, CallAlarm.class);//自定义规则
			    					intent.putExtra("RESULT", alarmInfo==null?""+newAlarmId:alarmInfo.ids==null?""+newAlarmId:alarmInfo.ids);//接受自定义规则intent调用的类CallAlarm中获取此值
			    					PendingIntent pendingIntent=PendingIntent.getBroadcast(this, Integer.parseInt(((CountBean)countBeanList.get(i)).id), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			    					AlarmManager am=(AlarmManager)getSystemService(ALARM_SERVICE);
			    					if(((CountBean)countBeanList.get(i)).time!=null){
			    						am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+WeekUtil.daysToMillis(7), pendingIntent);
			    					}					
			    				}
			            	}else{
			            		for(int i=0;i<timeList.size();i++){
			            			Intent intent=new Intent(this, CallAlarm.class);//自定义规则
									intent.putExtra("RESULT", alarmInfo==null?""+newAlarmId:alarmInfo.ids==null?""+newAlarmId:alarmInfo.ids);
									PendingIntent pendingIntent=PendingIntent.getBroadcast(MedAlarmSecond.this, Integer.parseInt((String)idsSave.get(i)), intent, PendingIntent.FLAG_UPDATE_CURRENT);
									AlarmManager am=(AlarmManager)getSystemService(ALARM_SERVICE);
									am.set(AlarmManager.RTC_WAKEUP, ((Calendar)timeList.get(i)).getTimeInMillis()+WeekUtil.daysToMillis(7), pendingIntent);
			            		}
			            	}
			            }
					}else{
						// The next repeat day is later, so WeekUtil.daysToMillis(next) is added to
						// each time of today, e.g. next = 2 moves today's 08:00 two days on.
						if(!countChanged){
		    				for(int i=0;i<countBeanList.size();i++){
		    					Calendar cal=Calendar.getInstance();
		    					String s = ((CountBean)countBeanList.get(i)).time.toString();
		    					String[] st=s.split(":");
		    					
		    					int hour=Integer.parseInt(st[0]);
		    					int minute=Integer.parseInt(st[1]);
		    					
		    					cal.setTimeInMillis(System.currentTimeMillis());
		    					cal.set(Calendar.HOUR_OF_DAY, hour);
		    					cal.set(Calendar.MINUTE, minute);
		    					cal.set(Calendar.SECOND, 0);
		    					cal.set(Calendar.MILLISECOND,0);
		    					Intent intent=new Intent(this, CallAlarm.class);//自定义规则
		    					intent.putExtra("RESULT", alarmInfo==null?""+newAlarmId:alarmInfo.ids==null?""+newAlarmId:alarmInfo.ids);		    							//接受自定义规则intent调用的类CallAlarm中获取此值
		    					PendingIntent pendingIntent=PendingIntent.getBroadcast(this, Integer.parseInt(((CountBean)countBeanList.get(i)).id), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		    					AlarmManager am=(AlarmManager)getSystemService(ALARM_SERVICE);
		    					if(((CountBean)countBeanList.get(i)).time!=null){
		    						am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+WeekUtil.daysToMillis(next), pendingIntent);
		    					}			
		    				}
		            	}else{
		            		for(int i=0;i<timeList.size();i++){
		            			Intent intent=new Intent(this, CallAlarm.class);//自定义规则
								intent.putExtra("RESULT", alarmInfo==null?""+newAlarmId:alarmInfo.ids==null?""+newAlarmId:alarmInfo.ids);
								PendingIntent pendingIntent=PendingIntent.getBroadcast(MedAlarmSecond.this, Integer.parseInt((String)idsSave.get(i)), intent, PendingIntent.FLAG_UPDATE_CURRENT);
								AlarmManager am=(AlarmManager)getSystemService(ALARM_SERVICE);
								am.set(AlarmManager.RTC_WAKEUP, ((Calendar)timeList.get(i)).getTimeInMillis()+WeekUtil.daysToMillis(next), pendingIntent);
		            		}
		            	}
					}
				}
				
				// Shown after every path of the on branch, including the one-time case where a
				// time has passed.
				Toast.makeText(this,
	    				"开启成功",
	    				Toast.LENGTH_SHORT).show();
			}else{//取消所有闹钟
				/*关闭闹钟*/
				timesValue="";
        		for(int i=0;i<valueList.size();i++){
    				if(!((String)valueList.get(i)).equals("null")){
    					timesValue=timesValue+((String)valueList.get(i))+",";
    				}	
    			}
        		String[] alarmFields={timesValue,repeatValue,isOpen,null,medName,dosageValue,userName,countValue,medId};
        		if(alarmInfo!=null){
        			medicationHelper.updateAlarmWhere(alarmInfo.ids+"", alarmFields);
        			// Every stored dose alarm is cancelled, whether or not the count changed.
        			for(int i=0;i<countBeanList.size();i++){
    					Intent intentCancel = new Intent(this, CallAlarm.class);
    					PendingIntent pendIntentCancel = PendingIntent.getBroadcast(this,Integer.parseInt(((CountBean)countBeanList.get(i)).id),intentCancel, PendingIntent.FLAG_UPDATE_CURRENT);
    					AlarmManager amCancel = (AlarmManager)getSystemService(ALARM_SERVICE);
    					amCancel.cancel(pendIntentCancel);
    				}
        			if(countChanged&&!countValue.equals("无")&&!countValue.equals("")&&!countValue.equals("0")){
        				int doseCount=Integer.parseInt(countValue);
	        			for(int i=0;i<doseCount&&!((String)valueList.get(i)).equals("null");i++){
	        				String[] countFields={String.valueOf(alarmInfo.ids),(String)valueList.get(i),String.valueOf(i)};//需要保存（闹钟id,服药时间,第几次服药）
	            			long countId=medicationHelper.insertCount(countFields);
	            			idsSave.add(String.valueOf(countId));//保存闹钟id用于启动闹钟
	        			}
        			}
        		}else{
        			//插入、新建闹钟id
        			long newAlarmId=medicationHelper.insertAlarm(alarmFields);
        			if(!countValue.equals("无")&&!countValue.equals("")&&!countValue.equals("0")){
        				int doseCount=Integer.parseInt(countValue);
        				for(int i=0;i<doseCount&&!((String)valueList.get(i)).equals("null");i++){
        					String[] countFields={String.valueOf(newAlarmId),(String)valueList.get(i),String.valueOf(i)};//保存闹钟（id,服药时间,第几次服药）
        					long countId=medicationHelper.insertCount(countFields);
        					idsSave.add(String.valueOf(countId));
        				}
        			}
        		}
        		// Also cancels by each freshly inserted row id.
        		for(int i=0;i<idsSave.size();i++){
        			Intent intent=new Intent(this, CallAlarm.class);//自定义规则
			    	PendingIntent pendingIntent=PendingIntent.getBroadcast(this, Integer.parseInt((String)idsSave.get(i)), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			    	AlarmManager am=(AlarmManager)getSystemService(ALARM_SERVICE);
			    	am.cancel(pendingIntent);
        		}
				Toast.makeText(this,
	    				"取消成功",
	    				Toast.LENGTH_SHORT).show();
			}
    	// Runs after either branch once the gate is passed; the early return above and the else
    	// below keep the form open.
    	finish();
		}else{
			// Reached only for a new alarm whose count is still "无".
			Toast.makeText(this,
					"请设置服药次数",
					Toast.LENGTH_SHORT).show();
		}
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	/*来自第一个页面的context*/
    	if( AppContextHolder.appContext != null ){
    		context = AppContextHolder.appContext;
    	}else{
    		context = this;
    	}
    	// The repository must exist before setContentView, because the layout id is looked up
    	// through it.
    	medicationHelper = MedicineRepository.getInstance(context);
    	setContentView(medicationHelper.getResourceId(context, "layout", "med_alarm_second"));
    	initDropdownItems();/*初始化dropDowmItems*/
    	// Must run before the flag check and fillForm because it sets flag and alarmInfo;
    	// bindViews must also come before fillForm, which writes into the views.
    	loadAlarmInfo();/*用于统一加载闹钟信息*/
    	bindViews();/*初始化元素*/
    	if(flag.equals("notnull")){
    		fillForm();
    	}    	
    	setListeners();/*添加监听器*/
    }
}
