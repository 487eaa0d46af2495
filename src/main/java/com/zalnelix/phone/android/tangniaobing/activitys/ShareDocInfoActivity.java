/*
 * Shows a doctor's detail page for the id passed in the intent. onCreate gets the API client,
 * fills the header container, shows the loading view, and starts LoadShareDocInfoTask. addInfoRows
 * adds one labeled row for each doctor field that is present and non-empty, and showDoctorName
 * puts the name in the header title. Rows come from createInfoRow and are filled by finding their
 * tagged views.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient;

import java.util.HashMap;

public class ShareDocInfoActivity extends BaseActivity {
	//视图定义
	LinearLayout headerLayout;
	LinearLayout emptyLayout;
	LinearLayout loadingLayout = null;
	HealthApiClient apiClient;
	//其他字段定义
	String docId = null;
	HashMap<String, String> docInfo = new HashMap<String, String>();
	
	
	/**
	 * Checks nine hdf_ keys in a fixed order and adds a row only when the value is non-null and
	 * its toString is not empty, so the page shows only the fields the data has. Rows go into the
	 * share_docinfo child of body, and body itself is returned. Values are read with toString, so
	 * non-String values are shown as text.
	 */
	LinearLayout addInfoRows(LinearLayout body, HashMap docInfo){
		LinearLayout linearLayout = (LinearLayout) body.findViewById(R.id.share_docinfo);
		
		if(docInfo.get("hdf_name")!=null && !docInfo.get("hdf_name").toString().equals("")){
			LinearLayout rowLayout = createInfoRow();
			((TextView)rowLayout.findViewWithTag("tipTxt")).setText("医生名字");
			((TextView)rowLayout.findViewWithTag("showTxt")).setText(docInfo.get("hdf_name").toString());
			linearLayout.addView(rowLayout);
		}
		
		if(docInfo.get("hdf_yyksname")!=null && !docInfo.get("hdf_yyksname").toString().equals("")){
			LinearLayout rowLayout = createInfoRow();
			((TextView)rowLayout.findViewWithTag("tipTxt")).setText("所在科室");
			((TextView)rowLayout.findViewWithTag("showTxt")).setText(docInfo.get("hdf_yyksname").toString());
			linearLayout.addView(rowLayout);
		}
		
		if(docInfo.get("hdf_zhicheng")!=null && !docInfo.get("hdf_zhicheng").toString().equals("")){
			LinearLayout rowLayout = createInfoRow();
			((TextView)rowLayout.findViewWithTag("tipTxt")).setText("医生职称");
			((TextView)rowLayout.findViewWithTag("showTxt")).setText(docInfo.get("hdf_zhicheng").toString());
			linearLayout.addView(rowLayout);
		}
		
		if(docInfo.get("hdf_shanchang")!=null && !docInfo.get("hdf_shanchang").toString().equals("")){
			LinearLayout rowLayout = createInfoRow();
			((TextView)rowLayout.findViewWithTag("tipTxt")).setText("医生擅长");
			((TextView)rowLayout.findViewWithTag("showTxt")).setText(docInfo.get("hdf_shanchang").toString());
			linearLayout.addView(rowLayout);
		}
		
		if(docInfo.get("hdf_yyname")!=null && !docInfo.get("hdf_yyname").toString().equals("")){
			LinearLayout rowLayout = createInfoRow();
			((TextView)rowLayout.findViewWithTag("tipTxt")).setText("所在医院");
			((TextView)rowLayout.findViewWithTag("showTxt")).setText(docInfo.get("hdf_yyname").toString());
			linearLayout.addView(rowLayout);
		}
		
		
		if(docInfo.get("hdf_yytese")!=null && !docInfo.get("hdf_yytese").toString().equals("")){
			LinearLayout rowLayout = createInfoRow();
			((TextView)rowLayout.findViewWithTag("tipTxt")).setText("医院级别");
			((TextView)rowLayout.findViewWithTag("showTxt")).setText(docInfo.get("hdf_yytese").toString());
			linearLayout.addView(rowLayout);
		}
		
		// The phone row uses Linkify.ALL so that numbers in the text become tappable links. It
		// also reveals the row's phone icon, which is found by the tipphone_view tag.
		if(docInfo.get("hdf_yydianhua")!=null && !docInfo.get("hdf_yydianhua").toString().equals("")){
			LinearLayout rowLayout = createInfoRow();
			((TextView)rowLayout.findViewWithTag("tipTxt")).setText("预约电话");
			TextView phoneText = (TextView)rowLayout.findViewWithTag("showTxt");
			phoneText.setAutoLinkMask(Linkify.ALL);
			phoneText.setText(docInfo.get("hdf_yydianhua").toString());
			ImageView phoneView = (ImageView)rowLayout.findViewWithTag("tipphone_view");
			phoneView.setVisibility(View.VISIBLE);
			linearLayout.addView(rowLayout);
		}
		
		if(docInfo.get("hdf_yyzenmezou")!=null && !docInfo.get("hdf_yyzenmezou").toString().equals("")){
			LinearLayout rowLayout = createInfoRow();
			((TextView)rowLayout.findViewWithTag("tipTxt")).setText("行车路线");
			((TextView)rowLayout.findViewWithTag("showTxt")).setText(docInfo.get("hdf_yyzenmezou").toString());
			linearLayout.addView(rowLayout);
		}
		
		if(docInfo.get("hdf_jianjie")!=null && !docInfo.get("hdf_jianjie").toString().equals("")){
			LinearLayout rowLayout = createInfoRow();
			((TextView)rowLayout.findViewWithTag("tipTxt")).setText("医生简介");
			((TextView)rowLayout.findViewWithTag("showTxt")).setText(docInfo.get("hdf_jianjie").toString());
			linearLayout.addView(rowLayout);
		}
		
		return body;
	}
	
	/**
	 * The doctor's name becomes the header title.
	 */
	void showDoctorName(String name){
		setHeaderTitle(name);
	}

	/**
	 * Each call inflates a new row, because a view can have only one parent. With a null root, the
	 * layout parameters of the row's root are not resolved against any parent.
	 */
	private LinearLayout createInfoRow(){
		LayoutInflater layoutInflater = this.getLayoutInflater();
		LinearLayout rowLayout = (LinearLayout) layoutInflater.inflate(R.layout.item_shareinfo, null);
		return rowLayout;
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = this.getLayoutInflater();
        setContentView(R.layout.sharedocinfo);
        // Replaces the field's initial map with a new empty one for this creation.
        docInfo = new HashMap();
        
		Intent intent = this.getIntent();
		// docId is null when the intent carries no "id" extra.
		docId = intent.getStringExtra("id");
		apiClient = HealthApiClient.getInstance(this);
		
        initBackButton();
		// Because a root is given, inflate attaches header_layout to sharedocinfo_header_layout
		// and returns that root. headerLayout therefore holds the container, not the inflated
		// header.
		headerLayout=(LinearLayout)inflater.inflate(R.layout.header_layout, (LinearLayout)findViewById(R.id.sharedocinfo_header_layout));
		loadingLayout=(LinearLayout)findViewById(R.id.loading_container);
		// The loading view shows while the task fetches the doctor info.
		loadingLayout.setVisibility(View.VISIBLE);
		// The body view serves as the empty layout. It is also the kind of view addInfoRows
		// expects, since it contains share_docinfo.
		emptyLayout = (LinearLayout)findViewById(R.id.body);
		
		LoadShareDocInfoTask loadShareDocInfoTask = new LoadShareDocInfoTask(this);
        loadShareDocInfoTask.execute(new String[0]);
    }
}
