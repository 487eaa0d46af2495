/*
 * Shows the details of one glucometer from the "data" map in the launching intent. onCreate
 * inflates the info layout into info_container, and fillDetails adds one label and value row for
 * each non-empty field. The favorite star starts on if the model name is already stored in
 * GlucometerFavorites. Favorite, expand and share clicks go to listener classes that receive this
 * activity, so they can use its package-private fields data, favoriteButton and favoriteStore.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

/**
 * 血糖仪信息界面
 * 
 */
public class GlucosemeterActivity extends BaseActivity {
	
	ProgressDialog progressDialog = null;
	
	private LinearLayout infoContainer;
	private LinearLayout loadingView;
	private LinearLayout contentLayout;

	/**
	 * Map for the shown device, with keys prefixed "index_20_". It is read by fillDetails and by
	 * the favorite check.
	 */
	HashMap data;
	ImageView favoriteButton;
	
	/**
	 * The favorite check in onCreate looks entries up by the "index_20_type" value.
	 */
	com.zalnelix.phone.android.tangniaobing.favorite.GlucometerFavorites favoriteStore;
	
	/**
	 * Checks ten keys in a fixed order, which is also the on-screen order. For each key with a
	 * non-null value whose text is not empty, it inflates a row, sets the tipTxt label and showTxt
	 * value, and appends the row to detail_list. For example, a map with index_20_type "A1" and
	 * index_20_factory "" gives a single row, 仪器型号 A1. It returns the view it was given.
	 */
	private LinearLayout fillDetails(LinearLayout view, HashMap amap){
		
		LinearLayout detailListView = (LinearLayout)view.findViewById(R.id.detail_list);
		
		// The null test comes first so that toString is never called on a missing key.
		if(amap.get("index_20_factory")!=null&&(!amap.get("index_20_factory").toString().equals(""))){
			LinearLayout dataView = createDetailRow();
			
			((TextView)dataView.findViewWithTag("tipTxt")).setText("生产厂家");
			((TextView)dataView.findViewWithTag("showTxt")).setText(amap.get("index_20_factory").toString());
			
			detailListView.addView(dataView);
		}
		if(amap.get("index_20_type")!=null&&(!amap.get("index_20_type").toString().equals(""))){
			LinearLayout dataView = createDetailRow();
			
			((TextView)dataView.findViewWithTag("tipTxt")).setText("仪器型号");
			((TextView)dataView.findViewWithTag("showTxt")).setText(amap.get("index_20_type").toString());
			
			detailListView.addView(dataView);
		}
		if(amap.get("index_20_weight")!=null&&(!amap.get("index_20_weight").toString().equals(""))){
			LinearLayout dataView = createDetailRow();
			
			((TextView)dataView.findViewWithTag("tipTxt")).setText("仪器重量");
			((TextView)dataView.findViewWithTag("showTxt")).setText(amap.get("index_20_weight").toString());
			
			detailListView.addView(dataView);
		}
		if(amap.get("index_20_dimension")!=null&&(!amap.get("index_20_dimension").toString().equals(""))){
			LinearLayout dataView = createDetailRow();
			
			((TextView)dataView.findViewWithTag("tipTxt")).setText("尺寸大小");
			// Line breaks are removed so the size shows on one line, e.g. "10\n20" becomes "1020".
			String ds = amap.get("index_20_dimension").toString().replace("\n", "");
			((TextView)dataView.findViewWithTag("showTxt")).setText(ds);
			
			detailListView.addView(dataView);
		}
		if(amap.get("index_20_measuretime")!=null&&(!amap.get("index_20_measuretime").toString().equals(""))){
			LinearLayout dataView = createDetailRow();
			
			((TextView)dataView.findViewWithTag("tipTxt")).setText("测量时间");
			((TextView)dataView.findViewWithTag("showTxt")).setText(amap.get("index_20_measuretime").toString());
			
			detailListView.addView(dataView);
		}
		if(amap.get("index_20_blood")!=null&&(!amap.get("index_20_blood").toString().equals(""))){
			LinearLayout dataView = createDetailRow();
			
			((TextView)dataView.findViewWithTag("tipTxt")).setText("所需血量");
			((TextView)dataView.findViewWithTag("showTxt")).setText(amap.get("index_20_blood").toString());
			
			detailListView.addView(dataView);
		}
		if(amap.get("index_20_storedata")!=null&&(!amap.get("index_20_storedata").toString().equals(""))){
			LinearLayout dataView = createDetailRow();
			
			((TextView)dataView.findViewWithTag("tipTxt")).setText("存储数据");
			((TextView)dataView.findViewWithTag("showTxt")).setText(amap.get("index_20_storedata").toString());
			
			detailListView.addView(dataView);
		}
		if(amap.get("index_20_limits")!=null&&(!amap.get("index_20_limits").toString().equals(""))){
			LinearLayout dataView = createDetailRow();
			
			((TextView)dataView.findViewWithTag("tipTxt")).setText("测量范围");
			((TextView)dataView.findViewWithTag("showTxt")).setText(amap.get("index_20_limits").toString());
			
			detailListView.addView(dataView);
		}
		if(amap.get("index_20_battery")!=null&&(!amap.get("index_20_battery").toString().equals(""))){
			LinearLayout dataView = createDetailRow();
			
			((TextView)dataView.findViewWithTag("tipTxt")).setText("适用电池");
			((TextView)dataView.findViewWithTag("showTxt")).setText(amap.get("index_20_battery").toString());
			
			detailListView.addView(dataView);
		}
		if(amap.get("index_20_others")!=null&&(!amap.get("index_20_others").toString().equals(""))){
			LinearLayout dataView = createDetailRow();
			
			((TextView)dataView.findViewWithTag("tipTxt")).setText("其他特点");
			((TextView)dataView.findViewWithTag("showTxt")).setText(amap.get("index_20_others").toString());
			
			detailListView.addView(dataView);
		}
		
		return view;
	}
	
	/**
	 * Each call inflates a new row with no parent. fillDetails attaches it with addView.
	 */
	private LinearLayout createDetailRow(){
        return (LinearLayout)getLayoutInflater().inflate(R.layout.glucosemeter_detail_row, null);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    	LayoutInflater inflater = getLayoutInflater();
        
        setContentView(R.layout.glucosemeter_detail);
        
      //get parameter
        Intent itt = getIntent();
        // This extra must be a serializable HashMap, otherwise the title lookup below throws.
        data = (HashMap)itt.getSerializableExtra("data");
        
        favoriteStore = new com.zalnelix.phone.android.tangniaobing.favorite.GlucometerFavorites(this);
        
    	//title
    	setHeaderTitle((String)data.get("index_20_type"));
    	Log.e("qwerqwer", data.get("index_20_type") + "");
    	this.initBackButton();
        
        // With a non-null root, inflate attaches the layout to info_container and returns that
        // root. So infoContainer is info_container itself, and fillDetails finds detail_list
        // inside it.
        infoContainer = (LinearLayout)inflater.inflate(R.layout.glucosemeter_info, (LinearLayout)findViewById(R.id.info_container));
        fillDetails(infoContainer, data);
        
        loadingView = (LinearLayout)findViewById(R.id.loading_layout);
        // Hidden at once because all shown data came with the intent and nothing is loaded.
        loadingView.setVisibility(View.GONE);
        
        contentLayout = (LinearLayout)findViewById(R.id.content_layout);
        
        favoriteButton = (ImageView) findViewById(R.id.favorite_button);
        
        // The star is switched on only for a stored model; otherwise the image from the layout
        // stays.
        if(favoriteStore.exists((String)data.get("index_20_type"))){
        	favoriteButton.setImageResource(R.drawable.favorite_star_on);
        }
        
        favoriteButton.setOnClickListener(new GlucosemeterFavoriteClickListener(this));
        
        ((ImageView)findViewById(R.id.expand_button)).setOnClickListener(new GlucosemeterExpandListener(this));
        
        // One listener serves all five share icons, so it has to tell them apart by the clicked
        // view.
        GlucosemeterShareListener shareListener = new GlucosemeterShareListener(this);
        
        ((ImageView)findViewById(R.id.iv_twitter)).setOnClickListener(shareListener);
        ((ImageView)findViewById(R.id.iv_qzone)).setOnClickListener(shareListener);
        ((ImageView)findViewById(R.id.iv_renren)).setOnClickListener(shareListener);
        ((ImageView)findViewById(R.id.iv_sinaweb)).setOnClickListener(shareListener);
        ((ImageView)findViewById(R.id.iv_qq)).setOnClickListener(shareListener);
        
    }
}
