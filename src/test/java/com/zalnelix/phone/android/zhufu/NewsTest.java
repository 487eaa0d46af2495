/*
 * Drives the news screens under Robolectric against the server that StubServerRule provides, and
 * checks what each screen shows or starts. Screens are built through start, which runs the full
 * setup() lifecycle. Their data arrives from worker threads, so every check on loaded content
 * first goes through waitFor, directly or through loadedList, which polls while draining the main
 * looper. column flattens one field of a list's rows into a comma-joined string, so a whole order
 * can be asserted at once. items builds the extras a ZalnelixShare list screen reads.
 */
package com.zalnelix.phone.android.zhufu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalnelix.phone.android.share.ZalnelixShare;
import com.zalnelix.phone.android.tangniaobing.StubServerRule;
import com.zalnelix.phone.android.tangniaobing.utils.HttpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The news module through its screens and the stand-in server. Robolectric's TabHost records tabs
 * without showing them, and its LocalActivityManager can't start child screens, so the tab hosts
 * are checked by the screens their tabs name, and those screens are started on their own.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void setUp() {
        // Runs before any screen is built, so every screen's first requests are made only after
        // StubServerRule.await() has returned.
        StubServerRule.await();
    }

    /**
     * Polls up to 100 times, 50 ms apart, which is about 5 seconds in all. The condition is
     * checked before the first sleep, so a condition that is already true returns at once. If it
     * is still false after the last round, the assert fails with "timed out".
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Sleeping alone would not help: callbacks that worker threads post to Robolectric's
            // main looper run only when the test idles it, and only then do the results reach the
            // views.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Sets the component on the caller's own intent, so the extras it carries stay in place.
     * setup() takes the activity through create, start, post-create, resume and visible before it
     * is returned.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** The list of a ZalnelixShare screen, once its first page is there. */
    static ListView loadedList(Activity activity) throws InterruptedException {
        final ListView list = (ListView) activity.findViewById(R.id.news_share_list);
        final TextView more = (TextView) activity.findViewById(R.id.news_share_more_text);
        // While a page is in flight the footer reads news_loading, and any other text ends the
        // wait. The footer being a loading indicator is why this text is the signal. If it stays
        // news_loading, waitFor fails the test.
        waitFor(() -> !more.getText().toString().equals(activity.getString(R.string.news_loading)));
        return list;
    }

    /**
     * Leaves out the adapter's last position. An adapter with no items gives an empty string, and
     * a row without the key contributes "null", through StringBuilder.append(Object).
     */
    static String column(ListView list, String key) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            // The comma depends on whether anything has been written yet. For example, if the
            // first value is empty, the second value is appended without a comma before it.
            out.append(out.length() > 0 ? "," : "").append(((Map) list.getAdapter().getItem(i)).get(key));
        }
        return out.toString();
    }

    /**
     * The tests below pass type 0, 1 and 2 and expect a different order of ids from each.
     */
    static Intent items(int type) {
        return new Intent().putExtra("type", type).putExtra("isChild", true).putExtra("name", "全部");
    }

    @Test
    public void entryKeepsTheLoginScreenAndShowsBothTabScreens() {
        // user_log names the login screen's class by its full name. The last step of this test
        // expects exactly that class to be started.
        MainTabActivity main = start(MainTabActivity.class, new Intent()
                .putExtra("user_log", "com.zalnelix.phone.android.tangniaobing.activitys.UserLogin")
                .putExtra("App_packname", "com.zalnelix.phone.android.tangniaobing"));
        TabHost host = main.getTabHost();
        assertEquals(ShareTabActivity.class.getName(),
                shadowOf(shadowOf(host).getSpecByTag("category")).getContentAsIntent().getComponent().getClassName());
        assertEquals(ShareTabs.class.getName(),
                shadowOf(shadowOf(host).getSpecByTag("square")).getContentAsIntent().getComponent().getClassName());
        // The indicator is a whole view, and the label is read from its tab_text child.
        assertEquals("分类", ((TextView) shadowOf(shadowOf(host).getSpecByTag("category")).getIndicatorAsView()
                .findViewById(R.id.tab_text)).getText().toString());

        ShareTabActivity categories = start(ShareTabActivity.class, new Intent());
        assertEquals("全部", ((TextView) categories.findViewById(R.id.share_tab_selector)).getText().toString());
        // The first category tab, main_share_0, names ZalnelixShare and passes the same name, 全部,
        // that the selector shows.
        Intent all = shadowOf(shadowOf(categories.getTabHost()).getSpecByTag("main_share_0")).getContentAsIntent();
        assertEquals(ZalnelixShare.class.getName(), all.getComponent().getClassName());
        assertEquals("全部", all.getStringExtra("name"));

        // Logged out, a private message opens the login screen the entry named.
        PostMsgActivity post = start(PostMsgActivity.class, new Intent().putExtra("pm_uid", "u1"));
        post.findViewById(R.id.news_pm_send).performClick();
        assertEquals("com.zalnelix.phone.android.tangniaobing.activitys.UserLogin",
                shadowOf(post).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCategoriesOverlayCoversTheListsAndAProgressMessageOutlivesAnEarlierTimer() {
        ShareTabActivity categories = start(ShareTabActivity.class, new Intent());
        // A notice with a 2000 ms timer is shown first, and the progress notice is then shown over
        // it with the same cover background.
        categories.showNotification("已保存", 0, false, 2000, ShareTabActivity.NOTIFICATION_COVER_BG);
        categories.showProgressNotification("加载中", ShareTabActivity.NOTIFICATION_COVER_BG);
        // Idling 3 seconds lets the first notice's 2-second timer fire. The overlay must still be
        // visible afterwards, because showProgressNotification takes no duration of its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View overlay = categories.notificationView;
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // A top of 0 and the parent's full height mean the overlay covers its parent from edge to
        // edge, hiding the lists below it.
        assertEquals(0, overlay.getTop());
        assertEquals(((View) overlay.getParent()).getHeight(), overlay.getHeight());
    }

    @Test
    public void latestAndHottestDifferInOrderAndTheFooterLoadsMore() throws Exception {
        ListView latest = loadedList(start(ZalnelixShare.class, items(0)));
        // The first page holds ten ids, 12 down to 3, so ids 2 and 1 are left for a later page.
        assertEquals("12,11,10,9,8,7,6,5,4,3", column(latest, "id"));
        Activity hottest = start(ZalnelixShare.class, items(1));
        assertEquals("11,3,7,2,8,5,10,9,1,12", column(loadedList(hottest), "id"));

        TextView more = (TextView) hottest.findViewById(R.id.news_share_more_text);
        // A click on the footer asks for the next page. The footer reading news_no_more means the
        // last page has come back.
        more.performClick();
        waitFor(() -> more.getText().toString().equals(hottest.getString(R.string.news_no_more)));
        // loadedList returns at once here, because the footer no longer reads news_loading. The
        // list keeps the first ten ids in their order and appends the remaining two, 6 and 4,
        // giving all twelve.
        assertEquals("11,3,7,2,8,5,10,9,1,12,6,4", column(loadedList(hottest), "id"));
    }

    @Test
    public void nearbyFollowsTheDeviceLocation() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE);
        // The GPS provider is enabled and given a last known fix before the screen starts, so the
        // nearby list can use it on its first load.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.12);
        here.setLongitude(113.27);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ListView list = loadedList(start(ZalnelixShare.class, items(2)));
        // Only the three nearest ids are pinned. The assert message carries the whole column, so a
        // failure shows the order that was actually received.
        assertTrue(column(list, "id"), column(list, "id").startsWith("7,3,11,"));
    }

    @Test
    public void aRowsAuthorOpensTheProfile() throws Exception {
        // SHARE_USERINFO with a uid and a username lists one user's items.
        Intent intent = items(ZalnelixShare.SHARE_USERINFO).putExtra("uid", "u4").putExtra("username", "阿美");
        // isChild is put again as false, replacing the true that items() set.
        Activity own = start(ZalnelixShareListActivity.class, intent.putExtra("isChild", false));
        ListView list = loadedList(own);
        assertEquals("阿美,阿美,阿美", column(list, "username"));
        // getView with a null convertView inflates a fresh row for position 0. Only its author
        // view is clicked.
        list.getAdapter().getView(0, null, list).findViewById(R.id.news_row_author).performClick();
        Intent profile = shadowOf(own).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen is opened by uid. The username extra is not what is checked.
        assertEquals("u4", profile.getStringExtra("uid"));
    }

    @Test
    public void searchFindsOnlyMatchingItems() throws Exception {
        // Only create() runs here, not setup(). The buttons and the pager are read right after
        // onCreate.
        ShareTabs tabs = Robolectric.buildActivity(ShareTabs.class).create().get();
        tabs.findViewById(R.id.main_share_search).performClick();
        assertEquals(SearchAcitivty.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        tabs.findViewById(R.id.main_share_hotest).performClick();
        // The hottest button switches the pager to page 1 instead of starting a screen.
        assertEquals(1, tabs.pager.getCurrentItem());

        Activity search = start(SearchAcitivty.class, new Intent());
        // The search screen's initial load must end before the query is typed, so the later
        // loadedList waits for the search result and not for the initial page.
        loadedList(search);
        ((EditText) search.findViewById(R.id.news_search_text)).setText("血糖");
        search.findViewById(R.id.news_search_button).performClick();
        // Only items matching 血糖 remain, in the order 10, 4, 2, 1.
        assertEquals("10,4,2,1", column(loadedList(search), "id"));
    }

    @Test
    public void profileShowsTheServersCountsAndOpensTheFans() throws Exception {
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent().putExtra("uid", "u1"));
        // userInfo stays null until the profile request for u1 has returned and been parsed.
        waitFor(() -> profile.userInfo != null);
        assertEquals("小糖", profile.tvNickname.getText().toString());
        // The follow, fan and tag counts come from the server's data for u1: 2, 3 and 3.
        assertEquals("2", profile.tvUserAttentionCount.getText().toString());
        assertEquals("3", profile.tvFanCount.getText().toString());
        assertEquals("3", profile.tvTagCount.getText().toString());
        assertEquals("@她", profile.btnAtta.getText().toString());

        profile.llFan.performClick();
        Intent fans = shadowOf(profile).getNextStartedActivity();
        // The fans row starts UserListActivity with the fans action. That same intent is then
        // started directly.
        assertEquals(UserListActivity.USERLIST_ACTION_GETFANS, fans.getStringExtra("action"));

        UserListActivity list = start(UserListActivity.class, fans);
        waitFor(() -> list.users.size() > 0);
        assertEquals(3, list.users.size());
        assertEquals("阿美", ((Map) list.users.get(0)).get("username"));
        // The list view is not found by id; it is the first child of share_base_content.
        ListView users = (ListView) ((ViewGroup) list.findViewById(R.id.share_base_content)).getChildAt(0);
        // Position 1 is the second user, whose uid u2 is passed to the profile screen that the
        // click starts.
        users.performItemClick(null, 1, 1);
        assertEquals("u2", shadowOf(list).getNextStartedActivity().getStringExtra("uid"));
    }

    @Test
    public void aMessageIsStoredOnlyWhenLoggedIn() throws Exception {
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent().putExtra("username", "老王").putExtra("uid", "u2"));
        waitFor(() -> profile.userInfo != null);
        // No login_userid is stored yet. The click must show the need-login dialog and start
        // nothing.
        profile.btnSendpm.performClick();
        assertEquals(profile.getString(R.string.userinfo_need_login),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertNull(shadowOf(profile).getNextStartedActivity());

        // commit() writes synchronously, so the very next click already sees the user u4 as logged
        // in.
        PreferenceManager.getDefaultSharedPreferences(profile).edit().putString("login_userid", "u4").commit();
        profile.btnSendpm.performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        // Sending now starts an intent with the Weibo.ACTION_POST_MSG action. That intent is then
        // handed directly to PostMsgActivity.
        assertEquals(Weibo.ACTION_POST_MSG, intent.getAction());
        PostMsgActivity post = start(PostMsgActivity.class, intent);
        ((EditText) post.findViewById(R.id.news_pm_text)).setText("一起散步吗");
        post.findViewById(R.id.news_pm_send).performClick();
        // The send runs off the main thread. The screen finishes only after the server answers,
        // and then the sent toast has been shown.
        waitFor(post::isFinishing);
        assertEquals(post.getString(R.string.news_pm_sent), ShadowToast.getTextOfLatestToast());
        // Reads u2's messages back from the server, to prove the message was stored with sender u4
        // and the typed text.
        String stored = HttpUtil.request("http://phone.example/zhufu.php?mod=pm&action=list&to=u2");
        assertTrue(stored, stored.contains("\"from\":\"u4\"") && stored.contains("一起散步吗"));
    }

    @Test
    public void profileWithoutAUserClosesAndAnUnknownUserLeavesItEmpty() throws Exception {
        // A username of only a space, with no uid, is refused during setup. The screen toasts and
        // finishes.
        UserInfoActivity none = start(UserInfoActivity.class, new Intent().putExtra("username", " "));
        assertEquals(none.getString(R.string.userinfo_invalid_username), ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        UserInfoActivity unknown = start(UserInfoActivity.class, new Intent().putExtra("uid", "u9"));
        // dataLoading clears when the request for the unknown uid u9 ends, and userInfo stays
        // null.
        waitFor(() -> !unknown.dataLoading);
        assertNull(unknown.userInfo);
        // The notice layout's parent is gone, so no panel is left covering the empty profile.
        assertEquals(View.GONE, ((View) unknown.findViewById(R.id.base_notify_layout).getParent()).getVisibility());
        // Without loaded user info, the attention row shows the get-info dialog instead of acting.
        unknown.rlAttention.performClick();
        assertEquals(unknown.getString(R.string.userinfo_get_info_tips),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
