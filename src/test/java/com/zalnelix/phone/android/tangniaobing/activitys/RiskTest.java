/*
 * Drives the risk screens through Robolectric. The lab form and the no-lab form are filled in and
 * submitted, and the Intent each starts is checked for its score. That Intent is then fed into
 * ResultActivity, whose texts and visibilities follow from it. Saved results are followed into
 * History and History_Second, and the two menu grids are checked for the screen each cell starts.
 * Every screen is built fresh with buildActivity().setup(), and started Intents are read from the
 * shadow's queue in the order they were started.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths on the default 320dp screen
public class RiskTest {

    /**
     * Takes the oldest started Intent not yet read, or null when nothing was started, so each call
     * consumes one Intent.
     */
    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Scrolls the answer into sight and taps its middle through the window, as a finger does. */
    private static void tap(Activity activity, RadioButton answer) {
        // A button lying outside the visible part of its scrolling parent would get window
        // coordinates that hit nothing or another view, so it is scrolled into sight first.
        answer.requestRectangleOnScreen(new Rect(0, 0, answer.getWidth(), answer.getHeight()), true);
        // Idling runs the scroll and the layout pass, so the location read below reflects them.
        shadowOf(Looper.getMainLooper()).idle();
        View group = (View) answer.getParent();
        String label = answer.getText().toString();
        // The label must fit its button and the button must fit its group. With native graphics, a
        // clipped or wrapped label fails here instead of being tapped at a misleading point.
        assertTrue(label + " is laid out whole", answer.getWidth() > 0 && answer.getRight() <= group.getWidth()
                && answer.getBottom() <= group.getHeight() && answer.getLayout().getHeight() <= answer.getHeight());
        int[] at = new int[2];
        answer.getLocationInWindow(at);
        // Centre in window coordinates: for example, a button at (16, 300) that is 100 wide and 48
        // high is hit at (66, 324).
        float x = at[0] + answer.getWidth() / 2f, y = at[1] + answer.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Going through the activity sends the events through the window's hit-testing, so the tap
        // reaches whichever view really lies at that point.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // View posts its click on ACTION_UP instead of running it at once, so the looper must idle
        // before the checked state can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(label, answer.isChecked());
    }

    /**
     * Returns a filled lab form without submitting it. Height and weight are typed directly, while
     * every radio answer goes through tap so that layout problems surface.
     */
    private EvaluateActivity labForm(String height, String weight) {
        EvaluateActivity form = Robolectric.buildActivity(EvaluateActivity.class).setup().get();
        form.heightInput.setText(height);
        form.weightInput.setText(weight);
        // Every answer by touch; the last five stand: female, history, low HDL, high triglycerides and pressure.
        for (RadioButton answer : new RadioButton[] { form.maleRadio, form.historyNoRadio, form.lipoproteinAboveRadio,
                form.triglycerideNormalRadio, form.bloodPressureNormalRadio, form.femaleRadio, form.historyYesRadio,
                form.lipoproteinBelowRadio, form.triglycerideHighRadio, form.bloodPressureHighRadio }) {
            // The first five buttons are later replaced by their siblings, so both buttons of
            // every group are tapped once and the second must win.
            tap(form, answer);
        }
        return form;
    }

    /**
     * Starts the result screen from a form's Intent exactly as delivered, so the extras the form
     * produced are all the screen gets.
     */
    private ResultActivity result(Intent intent) {
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    @Test
    public void aFullLabFormGivesItsScoreAndTheResultItsChance() {
        // BMI 31.2 gives 5, and the four risk answers 3 + 5 + 3 + 2.
        EvaluateActivity form = labForm("160", "80");
        assertEquals("小于等于50mg/dl", form.lipoproteinBelowRadio.getText().toString());
        // A plain performClick is enough for the submit button; only the radio answers need real
        // touches.
        form.findViewById(R.id.evaluate_submit).performClick();
        Intent intent = next(form);
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(18, intent.getIntExtra("score", -1));
        // The form is expected to finish once it has started the result.
        assertTrue(form.isFinishing());

        ResultActivity result = result(intent);
        String comment = ((TextView) result.findViewById(R.id.result_comment_content)).getText().toString();
        // 18 points must appear as 13% in the comment text, next to the other values the screen
        // shows for this Intent.
        assertTrue(comment, comment.contains("得分为18分，几率为13%"));
        assertTrue(comment, comment.contains("61.44"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.result_checkProject).getVisibility());
        assertEquals("500.00K", ((TextView) result.findViewById(R.id.result_tv_zhizhen)).getText().toString());
    }

    @Test
    public void answersAreCheckedInOrderAndAResubmitCountsOnce() {
        // The checks run in a fixed order: sex, then height and weight together, then history,
        // then lipoprotein. Each refused submit toasts only the first problem.
        EvaluateActivity form = Robolectric.buildActivity(EvaluateActivity.class).setup().get();
        View submit = form.findViewById(R.id.evaluate_submit);
        submit.performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        form.maleRadio.performClick();
        assertEquals("大于40mg/dl", form.lipoproteinAboveRadio.getText().toString());
        // A height of 72 is refused, while 170 with the same weight passes on to the history
        // check.
        form.heightInput.setText("72");
        form.weightInput.setText("60");
        submit.performClick();
        assertEquals("请输入正确的身高和体重", ShadowToast.getTextOfLatestToast());
        form.heightInput.setText("170");
        submit.performClick();
        assertEquals("请选择患病史", ShadowToast.getTextOfLatestToast());
        form.historyYesRadio.performClick();
        submit.performClick();
        assertEquals("请选择脂蛋白", ShadowToast.getTextOfLatestToast());
        // None of the four refused submits started anything.
        assertNull(next(form));
        form.lipoproteinAboveRadio.performClick();
        form.triglycerideNormalRadio.performClick();
        form.bloodPressureNormalRadio.performClick();
        submit.performClick();
        // Male, a BMI of about 20.8 (60 / 1.70²) and normal lab values leave history's 3 points as
        // the whole expected score. It is still 3 after five submits, so refused submits add
        // nothing.
        assertEquals(3, next(form).getIntExtra("score", -1));
    }

    @Test
    public void theNoLabFormSplitsHighAndLow() {
        // Here the score comes out as 0 or 1 in the two cases below, not as a sum of points.
        // submit() is called directly instead of through a button.
        EvaluateNoCheckoutActivity form = Robolectric.buildActivity(EvaluateNoCheckoutActivity.class).setup().get();
        form.maleRadio.performClick();
        form.heightInput.setText("175");
        form.weightInput.setText("70");
        form.historyNoRadio.performClick();
        form.submit();
        assertEquals("请选择血压值", ShadowToast.getTextOfLatestToast());
        tap(form, form.bloodPressureHighRadio);
        form.submit();
        Intent low = next(form);
        // This form sets checkout=true. With score 0, ResultActivity hides the result frame and
        // shows the warning instead.
        assertTrue(low.getBooleanExtra("checkout", false));
        assertEquals(0, low.getIntExtra("score", -1));
        ResultActivity result = result(low);
        assertEquals(View.GONE, result.findViewById(R.id.result_framelayout).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.result_waring).getVisibility());

        form = Robolectric.buildActivity(EvaluateNoCheckoutActivity.class).setup().get();
        form.maleRadio.performClick();
        form.heightInput.setText("175");
        form.weightInput.setText("80");
        form.historyYesRadio.performClick();
        // The same height with more weight (BMI about 26.1 instead of 22.9) and a yes on history
        // turn the result to 1, even with normal pressure.
        tap(form, form.bloodPressureNormalRadio);
        form.submit();
        Intent high = next(form);
        assertEquals(1, high.getIntExtra("score", -1));
        result = result(high);
        String comment = ((TextView) result.findViewById(R.id.result_comment_content)).getText().toString();
        // With score 1, the comment opens with the high-risk sentence.
        assertTrue(comment, comment.startsWith("根据您填写的信息，您属于糖尿病高风险人群"));
    }

    @Test
    public void savedResultsShowInTheHistoryOpenAndDeleteByRow() throws InterruptedException {
        // Results are saved straight from ResultActivity with hand-made extras, with height and
        // weight given as doubles.
        ResultActivity first = result(new Intent().putExtra("score", 18).putExtra("height", 160.0).putExtra("weight", 80.0));
        first.findViewById(R.id.result_bottomlayout_but_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String firstComment = ((TextView) first.findViewById(R.id.result_comment_content)).getText().toString();
        Thread.sleep(1100); // records are named by the second they were saved in
        ResultActivity second = result(new Intent().putExtra("score", 12).putExtra("height", 170.0).putExtra("weight", 60.0));
        second.findViewById(R.id.result_bottomlayout_but_save).performClick();

        History history = Robolectric.buildActivity(History.class).setup().get();
        ListView list = (ListView) history.findViewById(R.id.source);
        // Both saves are listed: row 0 opens with n equal to "1" and shows the first result's
        // comment.
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent open = next(history);
        assertEquals("1", open.getStringExtra("n"));
        History_Second detail = Robolectric.buildActivity(History_Second.class, open).setup().get();
        assertEquals(firstComment, ((TextView) detail.findViewById(R.id.result_comment_content)).getText().toString());

        // Delete the first row: the second stays, in the list and after reopening.
        View row = history.adapter.getView(0, null, list);
        row.findViewById(R.id.delete_his).performClick();
        assertEquals(1, history.items.size());
        // A new History reads the records again, so a single item there shows that the delete
        // reached storage and not just the list.
        History reopened = Robolectric.buildActivity(History.class).setup().get();
        assertEquals(1, reopened.items.size());
        assertFalse(history.items.get(0).toString().isEmpty());
        assertEquals(reopened.items.get(0), history.items.get(0));
    }

    @Test
    public void theGridsOpenTheirScreens() {
        // performItemClick goes straight to the grid's item listener, so the position alone picks
        // the screen.
        RiskEvaluation risk = Robolectric.buildActivity(RiskEvaluation.class).setup().get();
        GridView grid = (GridView) risk.findViewById(R.id.risk_grid);
        grid.performItemClick(null, 0, 0);
        assertEquals(StartActivity.class.getName(), next(risk).getComponent().getClassName());
        grid.performItemClick(null, 1, 1);
        assertEquals(History.class.getName(), next(risk).getComponent().getClassName());

        HealthTest tests = Robolectric.buildActivity(HealthTest.class).setup().get();
        grid = (GridView) tests.findViewById(R.id.gridView1);
        // The health tests live in the plugin package. The first four receive the uid extra "未登陆"
        // and the last two receive none.
        String[] screens = { "Character", "Obsession", "Dysphoria", "Conversation", "Memory", "IQTest" };
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(null, i, i);
            // Each Intent is taken right after its click, so positions and Intents stay paired.
            Intent test = next(tests);
            assertEquals("com.zalnelix.phone.android.plugin." + screens[i], test.getComponent().getClassName());
            assertEquals(i < 4 ? "未登陆" : null, test.getStringExtra("uid"));
        }
    }
}
