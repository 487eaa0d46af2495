/*
 * Shows the result of the personality test. It reads four scores and the uid from the starting
 * intent, prints the scores and a fixed description of the D, I, S and C types, and picks the type
 * with the highest score. That type is then sent in an HTTP GET to a remote health-profile
 * endpoint on a background thread. submitResult relies on onCreate having already set uid and
 * personalityType.
 */
package com.zalnelix.phone.android.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class CharacterResult extends Activity {
	private String uid;
	/**
	 * Only maxScore has an initializer, but all four scores default to 0 anyway; maxScore starts
	 * at 0, so it is the floor of the search below.
	 */
	private int scoreD, scoreI, scoreS, scoreC, maxScore = 0;
	private TextView result;
	private TextView D;
	private TextView I;
	private TextView S;
	private TextView C;
	private TextView title;
	private ImageButton reloadButton;
	private String personalityType;
	private String submitUrl;

	// Resolves a resource id by reflection on the host package's R class; 0 if not found.
	public static int getResourceId(Context context, String className, String name) {
		int id = 0;
		try {
			Class r = Class.forName(context.getPackageName() + ".R$" + className);
			Field f = r.getField(name);
			String rid = f.get(f.getName()).toString();
			id = Integer.parseInt(rid);
		} catch (Exception e) {
			id = 0;
		}
		return id;
	}
	
	public void submitResult(){
		// Nothing is sent when uid holds the placeholder for a user who is not logged in.
		if(!uid.equals("未登陆")){
			try{
				// Both query values are URL-encoded as UTF-8, so the Chinese type label is sent as
				// percent escapes.
				submitUrl = "http://phone.example/yaodian.php?mod=health_profile&action=update_health_profile&uid="+URLEncoder.encode(uid,"UTF-8")+"&do=character_test&character_test="+URLEncoder.encode(personalityType,"UTF-8");
				URL url = new URL(submitUrl);
				Log.i("ddddddddd", submitUrl);
				HttpURLConnection connSubmit = (HttpURLConnection) url.openConnection();
				// getResponseCode is the call that sends the request; the body is never read and a
				// status other than OK is ignored.
				if (connSubmit.getResponseCode() == HttpURLConnection.HTTP_OK) {
					Log.i("abcd","12345");
				}
				connSubmit.disconnect();
			}catch(Exception e){
				Log.i("", "连接失败");
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(getResourceId(this, "layout", "character_result"));
       Bundle bundle = getIntent().getExtras();
       // The scores arrive under the keys a, b, c and d, in D, I, S, C order; a missing key reads
       // as 0.
       scoreD = bundle.getInt("a");
       scoreI = bundle.getInt("b");
       scoreS = bundle.getInt("c");
       scoreC = bundle.getInt("d");
       uid = bundle.getString("uid");
       result = (TextView) findViewById(getResourceId(this, "id", "nb"));
       D = (TextView) findViewById(getResourceId(this, "id", "D"));
       I = (TextView) findViewById(getResourceId(this, "id", "I"));
       S = (TextView) findViewById(getResourceId(this, "id", "S"));
       C = (TextView) findViewById(getResourceId(this, "id", "C"));
       title = (TextView) findViewById(getResourceId(this, "id", "title_txt"));
       title.setText("性格测试");
       reloadButton = (ImageButton) findViewById(getResourceId(this, "id", "main_reload"));
       reloadButton.setVisibility(View.VISIBLE);
	   reloadButton.setOnClickListener(new CharacterResultExitListener(this));
       D.setText("      D型人一个坚定果敢的人，酷好变化，喜欢控制，干劲十足，独立自主，超级自信。可是，由于比较不会顾及别人的感受，所以显得粗鲁、霸道、没有耐心、穷追不舍、不会放松。D型人不习惯与别人进行感情上的交流，不会恭维人，不喜欢眼泪，匮乏同情心。 大男子主义倾向严重");
       I.setText("       I型人是一个情感丰富而外露的人，由于性格活跃，爱说，爱讲故事，幽默，彩色记忆，能抓住听众，你常常是聚会的中心人物。是一个天才的演员，天真无邪，热情诚挚，喜欢送礼和接受礼物，看重人缘。情绪化的特点使得你容易兴奋，喜欢吹牛、说大话，天真，永远长不大，富有喜剧色彩。但是，似乎也很容易生气，爱抱怨，大嗓门，不成熟");
       S.setText("      S型人是一个温和主义者，悠闲，平和，有耐心，感情内藏，待人和蔼，乐于倾听，遇事冷静，随遇而安。 S型喜欢使用一句口头禅：“不过如此。”这个特点使得S型总是缺乏热情，不愿改变。心情好的时候，S型的人比较善解人意，会是一个老好人的形象；一旦生气，就会不闻不问，可能会显得比较冷漠");
       C.setText("      C型人是一个性格深沉的人，严肃认真，目的性强，善于分析，愿意思考人生与工作的意义。喜欢美丽，对他人敏感，理想主义，有艺术气质，喜欢浪漫。但是， C型人总是习惯于记住负面的东西，容易情绪低落，过分自我反省，自我贬低，离群索居，有忧郁症倾向");
       result.setText("将您的选择统计,结果是:\r\n" + 
       		"D-("+scoreD+") , I-("+scoreI+") , S-("+scoreS+") , C-("+scoreC+")");
       int[] scores = new int[]{scoreD,scoreI,scoreS,scoreC};
       for(int j=0;j<scores.length;j++){
    	   if(maxScore<scores[j]){
    		   maxScore = scores[j];
    	   }
       }
       if(maxScore == scoreD){
    	   personalityType = "D型性格";
       }else if(maxScore == scoreI){
    	   personalityType = "I型性格";
       }else if(maxScore == scoreS){
    	   personalityType = "S型性格";
       }else if(maxScore == scoreC){
    	   personalityType = "C型性格";
       }
       // The result is sent on its own thread: network access on the main thread throws.
       new Thread(new Runnable() {
    	   public void run() {
    		   submitResult();
    	   }
       }).start();
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		// Returning false leaves every key unhandled, even after Back has finished the activity.
		return false;
	}
}
