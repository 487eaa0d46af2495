/*
 * Lists saved record names read from the "tangniaobing" SharedPreferences file, under the title
 * "历史记录". loadRecords fills items from the stored entries before onCreate builds a HistoryAdapter
 * over that list. Close and row taps go to listener objects that receive this activity.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;

import java.util.ArrayList;
import java.util.HashMap;

public class History extends Activity {
	    private byte[] buffer;
	    protected String title;
	    private TextView titleView;
	    private ImageButton backButton;
	    private ImageView emptyImage;

	    private ListView listView;
	    SharedPreferences prefs;
	    SharedPreferences.Editor prefsEditor;
	    Integer count;
	    protected String tag;
	    SimpleAdapter adapter = null;
	    ArrayList items = new ArrayList();
	    HashMap item;
	    private String [] recordNames;
	    private String [] times; 
	    private String [] names; 
	    private String []  dates;
	    private String sortOrder = "0";
	    protected String prefix ="";
	    protected int recordCount = 0;
	    

	    /**
	     * Reads the count stored under key "n", then the strings under keys "1" to "n", appending
	     * a map with key "name" for each non-empty one. For example, with n=3 and key "2" empty or
	     * missing, items gets the names under "1" and "3", while recordNames keeps all three
	     * slots. With n=0 nothing is read and items stays as it was. Each call appends to items
	     * without clearing it first.
	     */
	    public void loadRecords(){
	    	prefs = getSharedPreferences("tangniaobing", Activity.MODE_PRIVATE);
	    	prefsEditor = prefs.edit();
	    	recordCount = prefs.getInt("n", 0);
	    	Log.i("000000000", Integer.toString(recordCount));
	    	if(recordCount == 0){
	    		
	    	}else{
	    		recordNames = new String[recordCount];
	    		   for(int i = 0; i < recordCount; i++){   		  
	    			   //剔除无效记录
	    			recordNames[i] = prefs.getString(Integer.toString(i+1), "");
	    			if(!"".equals(recordNames[i]))
	    			{
	    			item = new HashMap();
	    			item.put("name", recordNames[i]);
	    		    items.add(item);
	    			}
	    		   }		   
	    }   
	    }

	    @Override
	    public void onCreate(Bundle savedInstanceState) {        
	        super.onCreate(savedInstanceState);
	        super.setContentView(R.layout.history);
	        titleView = (TextView) findViewById(R.id.cntTitText);
	        titleView.setText("历史记录");
	        listView = (ListView) findViewById(R.id.source);  
	        emptyImage = (ImageView) findViewById(R.id.empty);
	        backButton = (ImageButton) findViewById(R.id.btnClose);
	        backButton.setVisibility(View.VISIBLE);
	        backButton.setOnClickListener(new HistoryCloseListener(this));
	    	loadRecords();
	        // The adapter is created after loadRecords so it sees the filled list. SimpleAdapter
	        // binds only as many keys as there are view ids, so only "name" is shown, in
	        // R.id.name.
	        adapter = new HistoryAdapter(this,this,items,R.layout.history_row,
	        		                     new String[] {"name","time"},
	        		                     new int[] {R.id.name});
		    listView.setCacheColorHint(Color.TRANSPARENT);
	        listView.setAdapter(adapter);
	        listView.setOnItemClickListener(new HistoryItemClickListener(this));
	    }
}
