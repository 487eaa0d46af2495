/*
 * A screen for writing a private message. onCreate reads the recipient's uid and name from the
 * intent, and the inflated layout's send button calls send. send checks the login, then posts the
 * sender uid, the recipient and the text on a background thread. Back on the UI thread it either
 * closes the screen with a toast or shows an error dialog.
 */
package com.zalnelix.phone.android.zhufu;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zalnelix.phone.android.share.BaseActivity;

/**
 * A private message (action Weibo.ACTION_POST_MSG) from the logged-in user to pm_uid, whose name
 * is recipient. Without a login it opens the app's login screen instead.
 */
public class PostMsgActivity extends BaseActivity {
    /**
     * Read from the pm_uid extra in onCreate; null if the extra is absent.
     */
    String pmUid = null;
    EditText textView = null;

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.news_post_msg, null);
        textView = (EditText) view.findViewById(R.id.news_pm_text);
        view.findViewById(R.id.news_pm_send).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                send();
            }
        });
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pmUid = getIntent().getStringExtra("pm_uid");
        enableLeftButton(R.drawable.share_back, null);
        // A missing recipient extra appends the text null to the title.
        setTitle(getString(R.string.news_pm_to) + getIntent().getStringExtra("recipient"));
    }

    void send() {
        // Without a login, the user is told and sent to the login screen, and the message stays in
        // the field.
        if (!DuomiSetting.hasLoggedIn(this)) {
            showToast(getString(R.string.userinfo_need_login));
            MainTabActivity.login(this);
            return;
        }
        // Read on the UI thread before the task starts, because the background thread must not
        // touch views.
        final String from = DuomiSetting.getLoginUid(this);
        final String text = textView.getText().toString();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return Weibo.postMsg(from, pmUid, text);
            }

            @Override
            protected void onPostExecute(Boolean sent) {
                if (sent) {
                    showToast(getString(R.string.news_pm_sent));
                    finish();
                } else {
                    // The screen stays open on failure so the text can be sent again.
                    showAlertDialog(getString(R.string.news_pm_failed));
                }
            }
        }.execute();
    }
}
