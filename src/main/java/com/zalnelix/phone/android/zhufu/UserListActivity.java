/*
 * Reads action, username and uid from the intent, sets the title and starts a ListLoadTask. The
 * task calls back list(start, limit) as this activity's PageLoader, which fetches the rows through
 * Weibo.getUserList. The same users list backs the SimpleAdapter made in createContentView.
 * onLoaded therefore only appends to that list and notifies the adapter, and it relies on the
 * adapter already existing.
 */
package com.zalnelix.phone.android.zhufu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.share.BaseActivity;
import com.zalnelix.phone.android.tangniaobing.utils.ListLoadTask;
import com.zalnelix.phone.android.tangniaobing.utils.PageLoader;

import java.util.ArrayList;
import java.util.Map;

/**
 * The users that a user follows (action USERLIST_ACTION_GETATTENTION) or their fans
 * (USERLIST_ACTION_GETFANS), for username and uid; a row opens that user's profile.
 */
public class UserListActivity extends BaseActivity implements PageLoader {
    public static final String USERLIST_ACTION_GETATTENTION = "follows";
    public static final String USERLIST_ACTION_GETFANS = "fans";

    String action = null;
    String username = null;
    String uid = null;
    /**
     * Row maps of strings, as Weibo.rows returns them. The adapter and the click handler share
     * this list, so a list position is an index into it.
     */
    ArrayList users = new ArrayList();
    SimpleAdapter adapter = null;

    @Override
    public View createContentView() {
        ListView list = new ListView(this);
        // Each row shows the map's "username" and "signature" values; SimpleAdapter shows an empty
        // text for a key the map lacks.
        adapter = new SimpleAdapter(this, users, R.layout.news_user_row, new String[] { "username", "signature" },
                new int[] { R.id.news_user_name, R.id.news_user_signature });
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map user = (Map) users.get(position);
                Intent intent = new Intent(UserListActivity.this, UserInfoActivity.class);
                intent.putExtra("uid", (String) user.get("uid"));
                intent.putExtra("username", (String) user.get("username"));
                startActivity(intent);
            }
        });
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = getIntent().getStringExtra("action");
        username = getIntent().getStringExtra("username");
        uid = getIntent().getStringExtra("uid");
        enableLeftButton(R.drawable.share_back, null);
        // Any action other than "fans" gets the follows title, a null action included.
        setTitle(username + getString(USERLIST_ACTION_GETFANS.equals(action) ? R.string.news_fans : R.string.news_follows));
        new ListLoadTask(username) {
            @Override
            public void onLoaded(ArrayList result) {
                // A failed request or "noresult" gives null; the list then stays as it was, and
                // the adapter is still notified.
                if (result != null) {
                    users.addAll(result);
                }
                adapter.notifyDataSetChanged();
            }
        }.createTask().execute(0, this);
    }

    /**
     * Called by ListLoadTask with the start offset; the request sends the action, uid and username
     * taken from the intent.
     */
    public ArrayList list(int start, int limit) {
        return Weibo.getUserList(action, uid, username, start, 100);
    }
}
