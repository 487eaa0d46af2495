/*
 * Shows the details of one medicine, chosen by the "med_id" intent extra. onCreate shows the page
 * with its loading panel visible, attaches the aram_med layout under med_detail_root, wires the
 * reload button and starts MedicineLoadTask. That task hides the loading panel when it finishes.
 * It then either shows requestErrorLayout or calls fillDetails, which adds one label-and-value row
 * for each non-empty field of the loaded map. Every layout and view id is resolved by name through
 * MedicineRepository.getResourceId instead of generated resource constants.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.medication.store.MedicineRepository;

import java.util.HashMap;

public class MedicineInfo extends Activity {
	/**
	 * Set by MedicineLoadTask once the detail map has loaded; it stays null until then and also
	 * after a failed load.
	 */
	HashMap medicineMap=null;
	/**
	 * Target for fillDetails; assigned in onCreate before the load task starts.
	 */
	LinearLayout detailLayout;
	private ImageButton reloadButton;
	/**
	 * Serves both as the data source and as the resolver that turns resource names into ids.
	 */
	MedicineRepository database;
	/**
	 * Taken from the "med_id" extra, so it is null when the extra is absent; MedicineLoadTask
	 * passes it unchanged to getMedicineDetail.
	 */
	String medId=null;
	/**
	 * Context used for every resource-name lookup; it is chosen in onCreate before any lookup
	 * runs.
	 */
	private Context context;
	/**
	 * MedicineLoadTask toggles both panels: the loading panel is hidden when the task finishes,
	 * and the error panel is shown only when the result is null.
	 */
	LinearLayout loadingLayout;
	LinearLayout requestErrorLayout;
	/**
	 * 创建详细信息面板的item
	 */
	private LinearLayout createItemView(){
		LinearLayout itemView;
		// Inflated with a null parent, so the row starts detached and layout attributes on its
		// root are not applied until it is added; fillDetails adds it to descLayout.
		itemView=(LinearLayout) this.getLayoutInflater().inflate(database.getResourceId(context,"layout","aram_med_item"),null);
		return itemView;
	}
	/**
	 * 填充详细信息面板
	 */
	final LinearLayout fillDetails(LinearLayout detailLayout,HashMap med){
		// descibe_content is searched for inside the layout passed in, so that layout must contain
		// the inflated aram_med content.
		LinearLayout descLayout=(LinearLayout) detailLayout.findViewById(database.getResourceId(context,"id","descibe_content"));
		// Every block below follows one pattern: skip the key when it is missing or its toString()
		// is empty; otherwise add a new row whose tipTxt holds a fixed label and whose showTxt
		// holds the value. For example, m_tongyongming set to "X" adds a row labelled 药品名称 showing
		// X. Rows appear in this fixed order, and a map with no filled keys adds nothing.
		if(med.get("m_tongyongming")!=null&&!(med.get("m_tongyongming")).toString().equals("")){
			LinearLayout item=createItemView();
			TextView tip=(TextView) item.findViewById(database.getResourceId(context,"id","tipTxt"));
			tip.setText("药品名称");
			TextView showTxt=(TextView) item.findViewById(database.getResourceId(context,"id","showTxt"));
			showTxt.setText(med.get("m_tongyongming").toString());
			descLayout.addView(item);
		}
		if(med.get("m_elements")!=null&&!(med.get("m_elements")).toString().equals("")){
			LinearLayout item=createItemView();
			TextView tip=(TextView) item.findViewById(database.getResourceId(context,"id","tipTxt"));
			tip.setText("药品成分");
			TextView showTxt=(TextView) item.findViewById(database.getResourceId(context,"id","showTxt"));
			showTxt.setText(med.get("m_elements").toString());
			descLayout.addView(item);
		}
		if(med.get("m_factoryinfo")!=null&&!(med.get("m_factoryinfo")).toString().equals("")){
			LinearLayout item=createItemView();
			TextView tip=(TextView) item.findViewById(database.getResourceId(context,"id","tipTxt"));
			tip.setText("生成厂家");
			TextView showTxt=(TextView) item.findViewById(database.getResourceId(context,"id","showTxt"));
			showTxt.setText(med.get("m_factoryinfo").toString());
			descLayout.addView(item);
		}
		if(med.get("m_form")!=null&&!(med.get("m_form")).toString().equals("")){
			LinearLayout item=createItemView();
			TextView tip=(TextView) item.findViewById(database.getResourceId(context,"id","tipTxt"));
			tip.setText("产品形态");
			TextView showTxt=(TextView) item.findViewById(database.getResourceId(context,"id","showTxt"));
			showTxt.setText(med.get("m_form").toString());
			descLayout.addView(item);
		}
		if(med.get("m_usagetype_1")!=null&&!(med.get("m_usagetype_1")).toString().equals("")){
			LinearLayout item=createItemView();
			TextView tip=(TextView) item.findViewById(database.getResourceId(context,"id","tipTxt"));
			tip.setText("用途分类");
			TextView showTxt=(TextView) item.findViewById(database.getResourceId(context,"id","showTxt"));
			showTxt.setText(med.get("m_usagetype_1").toString());
			descLayout.addView(item);
		}
		if(med.get("m_usage")!=null&&!(med.get("m_usage")).toString().equals("")){
			LinearLayout item=createItemView();
			TextView tip=(TextView) item.findViewById(database.getResourceId(context,"id","tipTxt"));
			tip.setText("药品用途");
			TextView showTxt=(TextView) item.findViewById(database.getResourceId(context,"id","showTxt"));
			showTxt.setText(med.get("m_usage").toString());
			descLayout.addView(item);
		}
		if(med.get("m_usagedesc")!=null&&!(med.get("m_usagedesc")).toString().equals("")){
			LinearLayout item=createItemView();
			TextView tip=(TextView) item.findViewById(database.getResourceId(context,"id","tipTxt"));
			tip.setText("使用方法");
			TextView showTxt=(TextView) item.findViewById(database.getResourceId(context,"id","showTxt"));
			showTxt.setText(med.get("m_usagedesc").toString());
			descLayout.addView(item);
		}
		if(med.get("m_guige")!=null&&!(med.get("m_guige")).toString().equals("")){
			LinearLayout item=createItemView();
			TextView tip=(TextView) item.findViewById(database.getResourceId(context,"id","tipTxt"));
			tip.setText("产品规格");
			TextView showTxt=(TextView) item.findViewById(database.getResourceId(context,"id","showTxt"));
			showTxt.setText(med.get("m_guige").toString());
			descLayout.addView(item);
		}
		if(med.get("m_yaoli")!=null&&!(med.get("m_yaoli")).toString().equals("")){
			LinearLayout item=createItemView();
			TextView tip=(TextView) item.findViewById(database.getResourceId(context,"id","tipTxt"));
			tip.setText("药品药理");
			TextView showTxt=(TextView) item.findViewById(database.getResourceId(context,"id","showTxt"));
			showTxt.setText(med.get("m_yaoli").toString());
			descLayout.addView(item);
		}
		if(med.get("m_xianghuzuoyong")!=null&&!(med.get("m_xianghuzuoyong")).toString().equals("")){
			LinearLayout item=createItemView();
			TextView tip=(TextView) item.findViewById(database.getResourceId(context,"id","tipTxt"));
			tip.setText("相互作用");
			TextView showTxt=(TextView) item.findViewById(database.getResourceId(context,"id","showTxt"));
			showTxt.setText(med.get("m_xianghuzuoyong").toString());
			descLayout.addView(item);
		}
		if(med.get("m_zhuyi")!=null&&!(med.get("m_zhuyi")).toString().equals("")){
			LinearLayout item=createItemView();
			TextView tip=(TextView) item.findViewById(database.getResourceId(context,"id","tipTxt"));
			tip.setText("药品注意");
			TextView showTxt=(TextView) item.findViewById(database.getResourceId(context,"id","showTxt"));
			showTxt.setText(med.get("m_zhuyi").toString());
			descLayout.addView(item);
		}
		if(med.get("m_jinji")!=null&&!(med.get("m_jinji")).toString().equals("")){
			LinearLayout item=createItemView();
			TextView tip=(TextView) item.findViewById(database.getResourceId(context,"id","tipTxt"));
			tip.setText("使用禁忌");
			TextView showTxt=(TextView) item.findViewById(database.getResourceId(context,"id","showTxt"));
			showTxt.setText(med.get("m_jinji").toString());
			descLayout.addView(item);
		}
		if(med.get("m_buliang")!=null&&!(med.get("m_buliang")).toString().equals("")){
			LinearLayout item=createItemView();
			TextView tip=(TextView) item.findViewById(database.getResourceId(context,"id","tipTxt"));
			tip.setText("不良反应");
			TextView showTxt=(TextView) item.findViewById(database.getResourceId(context,"id","showTxt"));
			showTxt.setText(med.get("m_buliang").toString());
			descLayout.addView(item);
		}
		if(med.get("m_zhucang")!=null&&!(med.get("m_zhucang")).toString().equals("")){
			LinearLayout item=createItemView();
			TextView tip=(TextView) item.findViewById(database.getResourceId(context,"id","tipTxt"));
			tip.setText("贮藏方式");
			TextView showTxt=(TextView) item.findViewById(database.getResourceId(context,"id","showTxt"));
			showTxt.setText(med.get("m_zhucang").toString());
			descLayout.addView(item);
		}
		// The rows were added in place, so the same layout is returned. Nothing is removed first,
		// so calling this again with the same map would add every row a second time.
		return detailLayout;	
	}
	/**
	 * 初始化重新加载按钮
	 */
	public void initReloadButton(){
		// main_reload must belong to the content view, so this method works only after
		// setContentView has run, as it does in onCreate.
		reloadButton=(ImageButton) this.findViewById(database.getResourceId(context,"id","main_reload"));
		reloadButton.setOnClickListener(new ReloadClickListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resources are resolved against AppContextHolder.appContext when it is set, otherwise
		// against this activity.
		if(AppContextHolder.appContext!=null)
		{
			context=AppContextHolder.appContext;
		}else{
			context=this;
		}
		// The repository is obtained for the chosen context before anything else, because every
		// resource id below is resolved through it.
		database=MedicineRepository.getInstance(context);
		
		Intent intent=getIntent();
		medId=intent.getStringExtra("med_id");

		LayoutInflater inflater=this.getLayoutInflater();
		// The content view has to be set before any of the findViewById calls that follow.
		this.setContentView(database.getResourceId(context,"layout","medicine_info"));
		loadingLayout=(LinearLayout) this.findViewById(database.getResourceId(context,"id","loading_layout"));
		// The loading panel is visible from the start and stays so until MedicineLoadTask
		// finishes.
		loadingLayout.setVisibility(LinearLayout.VISIBLE);
		requestErrorLayout=(LinearLayout) this.findViewById(database.getResourceId(context,"id","request_error_layout"));
		initReloadButton();
		LinearLayout detailRootLayout=(LinearLayout) this.findViewById(database.getResourceId(context,"id","med_detail_root"));
		// When inflate is given a parent, it attaches aram_med to med_detail_root and returns that
		// parent. detailLayout therefore holds med_detail_root itself, and findViewById still
		// reaches descibe_content inside it.
		detailLayout=(LinearLayout) inflater.inflate(database.getResourceId(context,"layout","aram_med"), detailRootLayout);
		// Started last, once detailLayout and both panels are assigned, because the task's result
		// handler uses all of them.
		MedicineLoadTask loadTask=new MedicineLoadTask(this);
		loadTask.execute(new String[0]);
	}
}
