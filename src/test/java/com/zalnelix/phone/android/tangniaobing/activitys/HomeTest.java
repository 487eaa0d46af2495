/*
 * Drives the Home activity and the Mainmore, HealthTools and recommended-apps screens it leads to
 * under Robolectric, with requests answered by the server that StubServerRule.await() waits for.
 * setUp pauses the choreographer and builds Home, so frames and delayed messages run only when
 * idle(), idleFor or waitFor moves the main looper's clock. tap() clicks a grid cell and returns
 * the started intent, touch() and drag() replay a finger's gesture through the window, and
 * finish() runs a view's animation to its end. Background results are polled with waitFor, which
 * sleeps real time and moves the clock between checks.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.StubServerRule;
import com.zalnelix.phone.android.tangniaobing.utils.HttpUtil;
import com.zalnelix.phone.android.tangniaobing.views.DragGrid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Home home;

    @Before
    public void setUp() {
        // Awaited before Home is built, so any request made while the activity starts finds the
        // server ready.
        StubServerRule.await();
        // Home's pulsing view animates for ever: frames run only as the test moves the clock, and
        // messages queued behind a layout pass wait for it.
        ShadowChoreographer.setPaused(true);
        // setup() runs the activity through create, start, resume and visible; the 100 ms of
        // looper time then runs the messages and frames that became due during start-up.
        home = Robolectric.buildActivity(Home.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs what is due, frames included (with the choreographer paused they wait on the clock). */
    private static void idle() {
        // Moves the main looper's clock by 20 ms and runs every message due in that span, so each
        // call lets at most about one paused-choreographer frame through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Polls up to 100 times, sleeping 50 ms of real time and then idling 20 ms of looper time, so
     * background threads get about 5 s to post results that the looper then runs; the final
     * assertTrue fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The cell view is built fresh from the adapter with no convertView and passed with id equal
     * to position; the result is null when the click started no activity, as for the feedback
     * cell.
     */
    private Intent tap(int page, int position) {
        DragGrid grid = home.pageGrids.get(page);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return shadowOf(home).getNextStartedActivity();
    }

    private static void pressOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void eachMenuEntryOpensItsScreen() throws Exception {
        // Entries are in grid order across pages: entry i is on page i / PAGE_SIZE at cell i %
        // PAGE_SIZE, so if PAGE_SIZE were 9, entry 12 would be page 1, cell 3.
        String[] screens = { "HospitalSearchActivity", "views.ListView", "views.ListView", "Mainmore", "MyfavIndexActivity",
                "HealthTools", "HealthFood", "GlucosemeterFacList", "RiskEvaluation", "CommonMedicines",
                "ShareSecondActivity", "HealthTest", "zhufu.MainTabActivity" };
        assertEquals(2, home.pageGrids.size());
        for (int i = 0; i < screens.length; i++) {
            Intent opened = tap(i / Home.PAGE_SIZE, i % Home.PAGE_SIZE);
            // Dotted names under "views" get the tangniaobing package, e.g. "views.ListView"
            // becomes com.zalnelix.phone.android.tangniaobing.views.ListView; other dotted names
            // hang straight off com.zalnelix.phone.android, e.g. "zhufu.MainTabActivity"; plain
            // names such as "Mainmore" get Home's own package.
            String name = screens[i].contains(".") ? "com.zalnelix.phone.android." + (screens[i].startsWith("views")
                    ? "tangniaobing." : "") + screens[i] : Home.class.getPackage().getName() + "." + screens[i];
            assertEquals(name, opened.getComponent().getClassName());
            // Entries 1 and 2 open the same ListView class and differ only by the "type" extra.
            if (i == 1) assertEquals("doctor", opened.getStringExtra("type"));
            if (i == 2) assertEquals("drug", opened.getStringExtra("type"));
            // Entry 12 carries the login screen's class name and the app's package name, and
            // opening it hides the badge on Home.
            if (i == 12) {
                assertEquals(UserLogin.class.getName(), opened.getStringExtra("user_log"));
                assertEquals(home.getPackageName(), opened.getStringExtra("App_packname"));
                assertEquals(View.GONE, home.badgeView.getVisibility());
            }
        }
        // 意见反馈: the feedback dialog, whose text reaches the server.
        assertEquals(null, tap(1, 4));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The uptime suffix makes the text unique to this run, so finding it in the server's reply
        // proves this submission reached it.
        String text = "希望增加饮食记录 " + SystemClock.uptimeMillis();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        pressOk(dialog);
        waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // The server's feedback reply is fetched directly and must contain the text typed into the
        // dialog.
        assertTrue(HttpUtil.request("http://phone.example/feedback.php?mod=feedback").contains(text));
    }

    /** Sends one touch event through the activity's window, as a finger's arrives, at a cell's middle or (cell null) at x, y. */
    private void touch(long down, long at, int action, View cell, float x, float y) {
        if (cell != null) {
            int[] where = new int[2];
            cell.getLocationInWindow(where);
            x = where[0] + cell.getWidth() / 2f;
            y = where[1] + cell.getHeight() / 2f;
        }
        home.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0));
    }

    /** Long-presses a cell by touch and drops it on another, holding at the edge until the page turns when they differ. */
    private void drag(int fromPage, int from, int toPage, int to) {
        // Switches pages without smooth scrolling, then idles so the target page's grid is laid
        // out before its child is read.
        home.viewPager.setCurrentItem(fromPage, false);
        idle();
        View a = home.pageGrids.get(fromPage).getChildAt(from);
        long t = SystemClock.uptimeMillis();
        touch(t, t, MotionEvent.ACTION_DOWN, a, 0, 0);
        // A full second of looper time with no further event lets the long press fire, which is
        // what starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] where = new int[2];
        a.getLocationInWindow(where);
        if (toPage != fromPage) {
            int width = home.getWindow().getDecorView().getWidth();
            // Moves the finger to x = 1 on the left edge or width - 1 on the right edge, keeping
            // the cell's row; the page must turn on this single event, as the next line checks.
            touch(t, t + 1000, MotionEvent.ACTION_MOVE, null, toPage < fromPage ? 1 : width - 1, where[1]);
            assertEquals(toPage, home.viewPager.getCurrentItem());
            // The screen draws a frame every 20 ms as the clock moves, and the pager scrolls to the new page.
            View screen = home.getWindow().getDecorView();
            // The decor view is drawn into an offscreen bitmap because drawing is what advances
            // the pager's scroll; 50 rounds of 20 ms give one second of frames.
            Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
            for (int i = 0; i < 50; i++) {
                idle();
                screen.draw(canvas);
            }
        }
        // The drop cell is read from the target page after any page turn; the move and the up at
        // 2100 and 2200 ms finish the gesture over it, and the final second of looper time runs
        // the work posted after the drop.
        View b = home.pageGrids.get(toPage).getChildAt(to);
        touch(t, t + 2100, MotionEvent.ACTION_MOVE, b, 0, 0);
        touch(t, t + 2200, MotionEvent.ACTION_UP, b, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aDraggedCellSwapsOnItsPageOrAcrossAndTheTapsFollow() {
        // Cells 0 and 4 of page 0 swap both their labels and the screens their taps open.
        drag(0, 0, 0, 4);
        assertEquals("我的收藏", home.pageItems.get(0).get(0));
        assertEquals("医院查询", home.pageItems.get(0).get(4));
        assertEquals(MyfavIndexActivity.class.getName(), tap(0, 0).getComponent().getClassName());
        assertEquals(HospitalSearchActivity.class.getName(), tap(0, 4).getComponent().getClassName());

        // Cell 5 of page 0 and cell 2 of page 1 swap across pages, and each page's taps follow its
        // new labels.
        drag(0, 5, 1, 2);
        // The page turned at the edge; the changing-page flag is reset 800 ms later.
        assertFalse(com.zalnelix.phone.android.tangniaobing.beans.IndexConfig.isChangingPage);
        assertEquals("健康测试", home.pageItems.get(0).get(5));
        assertEquals("健康工具", home.pageItems.get(1).get(2));
        assertEquals(HealthTest.class.getName(), tap(0, 5).getComponent().getClassName());
        assertEquals(HealthTools.class.getName(), tap(1, 2).getComponent().getClassName());
    }

    @Test
    public void eachTypedKeywordShowsTheServersSuggestions() throws Exception {
        home.searchInput.requestFocus();
        home.searchInput.setText("糖尿");
        // The progress spinner shows as soon as the text changes, before any reply arrives.
        assertEquals(View.VISIBLE, home.searchProgress.getVisibility());
        // Waits for the server's five suggestions for the first word to become the box's adapter.
        waitFor(() -> home.searchInput.getAdapter() != null && home.searchInput.getAdapter().getCount() == 5);
        assertEquals("糖尿病 (约12850条纪录)", home.searchInput.getAdapter().getItem(0));
        assertTrue(home.searchInput.isPopupShowing());
        assertEquals(View.VISIBLE, home.searchIcon.getVisibility());
        assertEquals(View.GONE, home.searchProgress.getVisibility());

        // The next word: the box's drop-down shows the server's list for it, not a filtered copy of the last.
        home.searchInput.setText("胰岛");
        waitFor(() -> home.searchInput.getAdapter().getCount() == 2);
        // An extra 200 ms of real time and a further idle give any late reply for the earlier word
        // a chance to land, so the check below shows the second word's list stayed.
        Thread.sleep(200);
        idle();
        assertEquals("胰岛素注射 (约740条纪录)", home.searchInput.getAdapter().getItem(1));
        assertTrue(home.searchInput.isPopupShowing());
    }

    @Test
    public void aRecognizerResultLandsInTheSearchBox() {
        // Before any recognizer is registered the voice button finds none and only shows a toast.
        home.findViewById(R.id.home_voice).performClick();
        assertEquals("您的设备不支持语音搜索", ShadowToast.getTextOfLatestToast());

        // Registers one activity for both speech actions; the voice button then starts the
        // speech-recognition intent for a result.
        for (String action : new String[] { RecognizerIntent.ACTION_RECOGNIZE_SPEECH, RecognizerIntent.ACTION_WEB_SEARCH }) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.example.voice";
            info.activityInfo.name = "com.example.voice.Recognizer";
            shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
        }
        home.findViewById(R.id.home_voice).performClick();
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        ArrayList<String> heard = new ArrayList<String>();
        heard.add("胰岛素");
        heard.add("一道素");
        // Two candidates come back, and only the first one is put into the search box.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("胰岛素", home.searchInput.getText().toString());
    }

    @Test
    public void theRecommendedAppsAndTheUpdateAnswerComeFromTheServer() throws Exception {
        home.findViewById(R.id.home_recommend).performClick();
        Intent recommend = shadowOf(home).getNextStartedActivity();
        // The recommend button's intent is used to build the recommended-apps screen, whose list
        // must fill with the server's three apps.
        Activity apps = Robolectric.buildActivity(com.zalnelix.phone.android.analysis.common.RecommendAppList.class, recommend).setup().get();
        ListView list = (ListView) apps.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 3);

        Mainmore more = Robolectric.buildActivity(Mainmore.class).setup().get();
        // This row of Mainmore asks the server for updates; the reply arrives as an alert dialog
        // whose message starts with the new version.
        more.findViewById(R.id.relativeLayout5).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.startsWith("发现新版本 1.1"));
    }

    @Test
    public void moreShowsTheAccountAndLogsOut() {
        // commit() writes synchronously, so Mainmore sees the account when it is created on the
        // next line.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("login_username", "tnb_demo").putString("login_userid", "7").commit();
        Mainmore more = Robolectric.buildActivity(Mainmore.class).setup().get();
        TextView name = (TextView) more.findViewById(R.id.textView1);
        assertEquals("tnb_demo", name.getText().toString());
        // While logged in, the row asks to confirm logging out; confirming empties the shown name
        // and sets the stored user id to an empty string rather than removing it.
        more.findViewById(R.id.relativeLayout1).performClick();
        pressOk(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("", name.getText().toString());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(more).getString("login_userid", null));
        // Once logged out, the same row opens the login screen instead.
        more.findViewById(R.id.relativeLayout1).performClick();
        assertEquals(UserLogin.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        View law = more.findViewById(R.id.linearLayout7);
        // This row toggles the linearLayout7 section between visible and gone.
        more.findViewById(R.id.relativeLayout8).performClick();
        assertEquals(View.VISIBLE, law.getVisibility());
        more.findViewById(R.id.relativeLayout8).performClick();
        assertEquals(View.GONE, law.getVisibility());
    }

    /** Plays an animation to its end on its own clock and returns the view's animation after it. */
    private static android.view.animation.Animation finish(View view) {
        // The first getTransformation call at time 1000 fixes the animation's start time; the
        // second lands 1 ms past its start offset plus duration, so the animation ends and its end
        // listener runs, which may put a new animation on the view.
        android.view.animation.Animation animation = view.getAnimation();
        android.view.animation.Transformation t = new android.view.animation.Transformation();
        animation.getTransformation(1000, t);
        animation.getTransformation(1000 + animation.getStartOffset() + animation.getDuration() + 1, t);
        return view.getAnimation();
    }

    @Test
    public void homesPromptsFollowTheirAnimationsAndTheBackKey() {
        // The hint view hides itself when its animation ends.
        finish(home.hintView);
        assertEquals(View.GONE, home.hintView.getVisibility());
        // Each end of the pulsing view's animation puts the other one on: fade-in follows one end,
        // fade-out the next.
        assertSame(home.fadeInAnimation, finish(home.animatedView));
        assertSame(home.fadeOutAnimation, finish(home.animatedView));

        // The count shows "1" on page 1 and changes to "2" only when its animation finishes.
        home.viewPager.setCurrentItem(1);
        assertEquals("1", home.countText.getText().toString());
        finish(home.countText);
        assertEquals("2", home.countText.getText().toString());

        // The back key asks for confirmation first; only pressing OK finishes Home.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pressOk(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachToolOpensFromTheGrid() {
        HealthTools tools = Robolectric.buildActivity(HealthTools.class).setup().get();
        GridView grid = (GridView) tools.findViewById(R.id.gridView1);
        String[] screens = { "plugin.heart.HeartRateMonitor", "plugin.step.Pedometer", "plugin.medication.MedAlarmIndex",
                "plugin.reservation.ResAlarmIndex", "plugin.bmi.BMITestActivity", "plugin.colorbind.ColorBindTestActivity",
                "plugin.audition.AuditionTestActivity", "plugin.eyesight.HelpActivity" };
        for (int i = 0; i < screens.length; i++) {
            // A null view is passed, so the grid's click handling depends only on the position;
            // positions 0 to 7 map in order to the plugin screens listed above.
            grid.performItemClick(null, i, i);
            Intent opened = shadowOf(tools).getNextStartedActivity();
            assertEquals("com.zalnelix.phone.android." + screens[i], opened.getComponent().getClassName());
        }
        // After the tool screens have been opened, these holders' static context fields refer to
        // the HealthTools activity itself.
        assertSame(tools, com.zalnelix.phone.android.plugin.step.PedometerHolder.context);
        assertSame(tools, com.zalnelix.phone.android.plugin.medication.AppContextHolder.appContext);
        assertSame(tools, com.zalnelix.phone.android.plugin.reservation.ReservationContextHolder.appContext);
        tools.findViewById(R.id.btnClose).performClick();
        assertTrue(tools.isFinishing());
    }
}
