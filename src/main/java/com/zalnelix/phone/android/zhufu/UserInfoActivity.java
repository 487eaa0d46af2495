package com.zalnelix.phone.android.zhufu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.share.BaseActivity;
import com.zalnelix.phone.android.share.ZalnelixShare;
import com.zalnelix.phone.android.zhufu.bussiness.UserInfo;

/**
 * 用户资料界面
 * 
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Id passed to showDialog and handled in onCreateDialog.
     */
    public static final int DIALOG_TAGS = 1;

    UserInfo userInfo = null;
    String username = null;
    String uid = null;
    /**
     * Stays true while a UserInfoTask runs, so refresh taps are ignored until it finishes.
     */
    boolean dataLoading = false;

    ImageView ivUserAvatar  = null;
    TextView tvNickname  = null;
    private ImageView ivGender = null;
    Button btnEdit = null;

    TextView tvUserAddress = null;
    TextView tvUserSignature = null;
    TextView tvIntro = null;
    
    RelativeLayout rlAttention = null;
    TextView tvUserAttentionCount = null;
    LinearLayout llShare = null;
    TextView tvShareCount = null;
    LinearLayout llFan = null;
    TextView tvFanCount = null;
    LinearLayout llTag = null;
    TextView tvTagCount = null;
    
    Button btnRefresh = null;

    Button btnAtta  = null;
    Button btnBlacklist = null;
    Button btnSendpm = null;

    Bitmap userAvatar = null;

   /**
    * Gender 2 selects the female icon and "at_her". Any other value, or no userInfo yet, selects
    * male and "at_him". setup must run first.
    */
   final void updateIconGender() {
	   if ( userInfo != null && userInfo.gender == 2 ) {
		   this.ivGender.setImageResource(com.zalnelix.phone.android.util.v.a(this,"drawable",
           "icon_female"));
		   this.btnAtta.setText(com.zalnelix.phone.android.util.v.a((Context) UserInfoActivity.this,"at_her"));
	   } else {
		   this.ivGender.setImageResource(com.zalnelix.phone.android.util.v.a(this,"drawable",
           "icon_male"));
		   this.btnAtta.setText(com.zalnelix.phone.android.util.v.a((Context) UserInfoActivity.this,"at_him"));
	   }
   }

    /**
     * Views are looked up by resource name. Each name must exist in the user_info layout,
     * otherwise the setOnClickListener calls below throw NullPointerException.
     */
    private void setup() {
        ivUserAvatar = (ImageView) com.zalnelix.phone.android.util.v.a(this,"ivPortrait");
        tvNickname = (TextView) com.zalnelix.phone.android.util.v.a(this,"tvNick");
        ivGender = (ImageView) com.zalnelix.phone.android.util.v.a(this,"ivGental");
        btnEdit = (Button) com.zalnelix.phone.android.util.v.a(this,"bnEdit");
        tvUserAddress = (TextView) com.zalnelix.phone.android.util.v.a(this,"tvAddress1_content");
        tvUserSignature = (TextView) com.zalnelix.phone.android.util.v.a(this,"tvAccount_introduce_content");
        tvIntro = (TextView) com.zalnelix.phone.android.util.v.a(this,"tvSignature_info_content");

        rlAttention = (RelativeLayout) com.zalnelix.phone.android.util.v.a(this,"llAttention");
        tvUserAttentionCount = (TextView) com.zalnelix.phone.android.util.v.a(this,"tvAttention_count");

        llShare = (LinearLayout) com.zalnelix.phone.android.util.v.a(this,"rlWeibo");
        tvShareCount = (TextView) com.zalnelix.phone.android.util.v.a(this,"tvWeibo_count");
        llFan = (LinearLayout) com.zalnelix.phone.android.util.v.a(this,"llFans");
        tvFanCount = (TextView) com.zalnelix.phone.android.util.v.a(this,"tvFans_count");
        llTag = (LinearLayout) com.zalnelix.phone.android.util.v.a(this,"llTopic");
        tvTagCount = (TextView) com.zalnelix.phone.android.util.v.a(this,"tvTopic_count");
        
        btnRefresh = (Button) com.zalnelix.phone.android.util.v.a(this,"btnReload");
        
        btnAtta = (Button) com.zalnelix.phone.android.util.v.a(this,"btnAt");
        btnBlacklist = (Button) com.zalnelix.phone.android.util.v.a(this,"btnBlacklist");
        btnSendpm = (Button) com.zalnelix.phone.android.util.v.a(this,"btnMessage");

        btnEdit.setOnClickListener(listener);
        rlAttention.setOnClickListener(listener);
        llShare.setOnClickListener(listener);
        llFan.setOnClickListener(listener);
        llTag.setOnClickListener(listener);
        
        btnRefresh.setOnClickListener(listener);
        btnAtta.setOnClickListener(listener);
        btnBlacklist.setOnClickListener(listener);
        btnSendpm.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            // Ids are resolved by name on every click and compared with the clicked view's id.
            if (id == com.zalnelix.phone.android.util.v.a(UserInfoActivity.this, "id", "bnEdit")) {//编辑个人信息
            } else if (id == com.zalnelix.phone.android.util.v.a(UserInfoActivity.this, "id", "btnReload")) {//刷新
            	if(dataLoading)
            		return;
            	new UserInfoTask(true).execute();
            } else if (id == com.zalnelix.phone.android.util.v.a(UserInfoActivity.this, "id", "rlWeibo")) {//个人分享
            	Intent intent = new Intent(UserInfoActivity.this, ZalnelixShareListActivity.class);
				intent.putExtra("type", ZalnelixShare.SHARE_USERINFO);
				intent.putExtra("username", username);
				intent.putExtra("uid", uid);
				startActivity(intent);
			} else if (id == com.zalnelix.phone.android.util.v.a(UserInfoActivity.this, "id", "llAttention")) {//跳到关注列表
				// The list opens only for a positive count. A count of 0 shows a tip, and data not
				// yet loaded shows the loading tip.
				if(userInfo != null && userInfo.attentionCount > 0) {
					Intent intent = new Intent(UserInfoActivity.this, UserListActivity.class);
					intent.putExtra("action", UserListActivity.USERLIST_ACTION_GETATTENTION);
					intent.putExtra("refer", UserInfoActivity.class.getName());
					intent.putExtra("username", username);
					intent.putExtra("uid", uid);
					startActivity(intent);
				}
				else if(userInfo != null && userInfo.attentionCount == 0){
					showAlertDialog(com.zalnelix.phone.android.util.v.a((Context) UserInfoActivity.this,"userinfo_noatta_tips"));
				}
				else {
					showAlertDialog(com.zalnelix.phone.android.util.v.a((Context) UserInfoActivity.this,"userinfo_get_info_tips"));
				}
            } else if (id == com.zalnelix.phone.android.util.v.a(UserInfoActivity.this, "id", "llFans")) {//跳到粉丝列表
				// Nothing happens when the fan count is 0 or the data is not loaded.
				if(userInfo != null && userInfo.fansCount > 0) {
					Intent intent = new Intent(UserInfoActivity.this, UserListActivity.class);
					intent.putExtra("action", UserListActivity.USERLIST_ACTION_GETFANS);
					intent.putExtra("refer", UserInfoActivity.class.getName());
					intent.putExtra("username", username);
					intent.putExtra("uid", uid);
					startActivity(intent);
				} 
            } else if (id == com.zalnelix.phone.android.util.v.a(UserInfoActivity.this, "id", "llTopic")) {//查看标签
            	// The platform calls onCreateDialog once per id. After the first show, the same
            	// tag list is reused even if userInfo is reloaded.
            	if(userInfo != null && userInfo.getTags() != null && userInfo.getTags().length > 0) {
	            	showDialog(DIALOG_TAGS);
	            }
            }
            else if (id == com.zalnelix.phone.android.util.v.a(UserInfoActivity.this, "id", "btnMessage")) {
            	// Sending a private message requires login. Otherwise a tip is shown and nothing
            	// is opened.
            	if(!DuomiSetting.hasLoggedIn(UserInfoActivity.this)) {
	  				//显示登录对话框
	            	showAlertDialog(com.zalnelix.phone.android.util.v.a((Context) UserInfoActivity.this,"userinfo_need_login"));
	            	return;
	            }
            	Intent intent = new Intent(UserInfoActivity.this, PostMsgActivity.class);
				intent.setAction(Weibo.ACTION_POST_MSG);
	        	intent.putExtra("pm_uid", uid);
	        	intent.putExtra("recipient", username);
				startActivity(intent);
            }
        }
    };

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(com.zalnelix.phone.android.util.v.a(this,"layout","user_info"), null);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitle("用户资料");
        enableLeftButton(com.zalnelix.phone.android.util.v.a(this,"drawable", "share_back"),null);
        
        setup();

        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        uid = intent.getStringExtra("uid");
        
        // Loading continues when either extra passes the w.a check. Otherwise a toast is shown and
        // the activity closes.
        if (com.zalnelix.phone.android.util.w.a(username, true) 
        		|| com.zalnelix.phone.android.util.w.a(uid, true)) {
        	if (com.zalnelix.phone.android.util.w.a(username, true)) {
        		this.setTitle(username);
        	}
        	new UserInfoTask(true).execute();
        } else {
            showToast(com.zalnelix.phone.android.util.v.a((Context) UserInfoActivity.this,"userinfo_invalid_username"));
            finish();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        
        switch (id) {
            case DIALOG_TAGS: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // userInfo is non-null here because the tag click only calls showDialog after
                // checking it.
                builder.setTitle(userInfo.getUsername()+"的标签")
                	   .setItems(this.userInfo.tags, new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int which) {
                           }
                	   });
                dialog = builder.create();
            	break;
            }
            default : {
            	dialog = super.onCreateDialog(id);
            	break;
            }
        }
        
        return dialog;
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
	}

    private class UserInfoTask extends AsyncTask<Void, Void, UserInfo> {

        CharSequence messageError = null;
        boolean reloadAvatar = false;
        
        public UserInfoTask(boolean reloadAvatar) {
            this.reloadAvatar = reloadAvatar;
        }
        
        @Override
        protected void onPreExecute() {
        	// COVER_NOBG makes the overlay block touches without a background box. It has no
        	// timeout, so every outcome in onPostExecute must hide it.
        	showProgressNotification(com.zalnelix.phone.android.util.v.a((Context) UserInfoActivity.this,"userinfo_get_info_tips"), ShareTabActivity.NOTIFICATION_COVER_NOBG);
        	dataLoading = true;
        }

        @Override
        protected UserInfo doInBackground(Void... params) {
        	UserInfo u = null;
            try {
            	if(reloadAvatar) {
            		// Clears the cached avatar so the placeholder is shown. This field is written
            		// on the background thread and read in onPostExecute.
            		userAvatar = null;
            	}
            	
            	// uid is preferred when it is non-empty. Otherwise the lookup falls back to
            	// username.
            	if(uid != null && !"".equals(uid))
            		u = Weibo.getUserInfoByUid(uid, null);
            	else
            		u = Weibo.getUserInfoByUsername(username, null);
            } catch (Exception e) {
                this.messageError = com.zalnelix.phone.android.util.v.a((Context) UserInfoActivity.this,"userinfo_get_info_error");
            }
            
            return u;
        }

        @Override
        protected void onPostExecute(UserInfo result) {
        	// The error path returns early, so it must reset dataLoading itself or refresh stays
        	// blocked.
        	if (this.messageError != null) {
        		hideNotification();
        		showAlertDialog(this.messageError.toString());
        		dataLoading = false;
                return;
            }
        	
        	// A null result without an exception only hides the overlay. The previous userInfo and
        	// its views stay as they were.
        	if( result != null ) {
                ivGender.setImageResource(0);
                userInfo = result;
            	//视图数据绑定
        		setUserInfo(userInfo);
        	} else {
        		hideNotification();
        	}
        	
        	dataLoading = false;
        }

        private void setUserInfo(UserInfo user) {
    		hideNotification();
    		updateIconGender();
    		setTitle(user.getUsername());
    		setUserInfo2Ui(user);
    	}

        /**
         * 设置用户信息
         */
        private void setUserInfo2Ui(UserInfo user) {
        	if(com.zalnelix.phone.android.util.w.a(user.getUsername(), true)) {
        		tvNickname.setText(user.getUsername());
        	}

        	tvUserSignature.setText(user.getSignBrief());

        	// Counts of 0 or below show a bold 0 and make the text non-clickable.
        	if(user.getAttentionCount() > 0) {
        		tvUserAttentionCount.setText(Html.fromHtml("<b>" + user.getAttentionCount() + "</b>"));
        		tvUserAttentionCount.setClickable(true);
    		}
    		else {
    			tvUserAttentionCount.setText(Html.fromHtml("<b>0</b>"));
    			tvUserAttentionCount.setClickable(false);
    		}
        	if(user.getFansCount() > 0) {
        		tvFanCount.setText(Html.fromHtml("<b>" + user.getFansCount() + "</b>"));
    			tvFanCount.setClickable(true);
    		}
    		else {
    			tvFanCount.setText(Html.fromHtml("<b>0</b>"));
    			tvFanCount.setClickable(false);
    		}
        	
        	if(user.getTagCount() > 0) {
        		tvTagCount.setText(Html.fromHtml("<b>" + user.getTagCount() + "</b>"));
        		tvTagCount.setClickable(true);
    		}
    		else {
    			tvTagCount.setText(Html.fromHtml("<b>0</b>"));
    			tvTagCount.setClickable(false);
    		}
        	
        	if(userAvatar != null) {
        		ivUserAvatar.setImageBitmap(userAvatar);
        	}
        	else {
        		ivUserAvatar.setImageResource(com.zalnelix.phone.android.util.v.a(UserInfoActivity.this,"drawable","noavatar"));
        	}
        	 
        	// When tags are present, their array length overwrites the count set from getTagCount
        	// above.
        	if(user.tags != null) {
        		tvTagCount.setText(Html.fromHtml("<b>" + user.tags.length + "</b>"));
        	}
        }
    }
}
