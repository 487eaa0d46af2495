/*
 * Walks the eyesight test from help to the score screen. ReadyActivity starts EyesightTestActivity
 * for a result with request code 1000 and "on_eye" 1 for the right eye. A finished right-eye run
 * returns result 1001; the ready screen then hides its right button and starts the left eye with
 * "on_eye" 0, and that run goes on to ScoreActivity. Scores live in the ScoreState singleton,
 * which outlasts screens and tests, so each test sets what it relies on.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EyesightFlowTest {

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the intent the click started and removes it from the shadow's queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Picks the shown letter from the four choices `right` times, then gives up twice. */
    private static void answer(EyesightTestActivity test, int right) {
        GridView grid = (GridView) test.findViewById(R.id.test_girdView);
        for (int n = 0; n < right; n++) {
            // Each round first shows a new letter, then taps the one of the four grid cells that
            // carries that letter.
            test.findViewById(R.id.test_to_test_view).performClick();
            String shown = ((TextView) test.findViewById(R.id.test_txt_letter)).getText().toString();
            for (int i = 0; i < 4; i++) {
                // getView builds the cell for position i; its letter decides whether this is the
                // right choice.
                View cell = grid.getAdapter().getView(i, null, grid);
                if (shown.equals(((TextView) cell.findViewById(R.id.txt_grid_letter)).getText().toString())) {
                    cell.performClick();
                    break;
                }
            }
        }
        // Two "too small to see" taps end the run, whatever the number right before.
        test.findViewById(R.id.test_btn_tooSmall_to_see_clear).performClick();
        test.findViewById(R.id.test_btn_tooSmall_to_see_clear).performClick();
        assertTrue(test.isFinishing());
    }

    @Test
    public void rightThenLeftRunShowsBothScores() {
        Intent next = click(Robolectric.setupActivity(HelpActivity.class), R.id.help_btn_go_on);
        assertEquals(ClassActivity.class.getName(), next.getComponent().getClassName());
        next = click(Robolectric.setupActivity(ClassActivity.class), R.id.btn_go_on_right);
        assertEquals(ReadyActivity.class.getName(), next.getComponent().getClassName());

        ReadyActivity ready = Robolectric.setupActivity(ReadyActivity.class);
        ScoreState.getInstance().setRightScore(5);
        ready.findViewById(R.id.btn_go_on_right).performClick();
        ShadowActivity.IntentForResult right = shadowOf(ready).getNextStartedActivityForResult();
        assertEquals(1000, right.requestCode);
        assertEquals(1, right.intent.getIntExtra("on_eye", -1));
        EyesightTestActivity test = Robolectric.buildActivity(EyesightTestActivity.class, right.intent).setup().get();
        answer(test, 3);
        assertEquals(1001, shadowOf(test).getResultCode());

        // Hands the right eye's result code back to the ready screen, as the system would after
        // that run.
        shadowOf(ready).receiveResult(right.intent, 1001, null);
        assertEquals(View.GONE, ready.findViewById(R.id.btn_go_on_right).getVisibility());
        next = click(ready, R.id.btn_go_on_left);
        assertEquals(0, next.getIntExtra("on_eye", -1));
        test = Robolectric.buildActivity(EyesightTestActivity.class, next).setup().get();
        answer(test, 1);
        next = shadowOf(test).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), next.getComponent().getClassName());

        ScoreActivity score = Robolectric.setupActivity(ScoreActivity.class);
        // Three right on the right eye show as 0.7, and one right on the left shows as 0.2.
        assertEquals("0.7", ((TextView) score.findViewById(R.id.score_label_right)).getText().toString());
        assertEquals("0.2", ((TextView) score.findViewById(R.id.score_label_left)).getText().toString());
    }

    @Test
    public void scoresStayWhileTheScoreScreenIsPausedAndClearWhenItIsLeft() {
        ScoreState.getInstance().setLeftScore(2);
        ScoreState.getInstance().setRightScore(4);
        ActivityController<ScoreActivity> controller = Robolectric.buildActivity(ScoreActivity.class).setup();
        // A full pause-to-resume cycle leaves the scores in place.
        controller.pause().stop().restart().start().resume();
        ScoreActivity score = controller.get();
        // Stored scores 4 and 2 show as 1.0 and 0.5.
        assertEquals("1.0", ((TextView) score.findViewById(R.id.score_label_right)).getText().toString());
        assertEquals("0.5", ((TextView) score.findViewById(R.id.score_label_left)).getText().toString());

        score.findViewById(R.id.score_btn_retest).performClick();
        controller.pause();
        // Retest followed by pause leaves both stored scores at 0.
        assertEquals(0, ScoreState.getInstance().getScores()[0] + ScoreState.getInstance().getScores()[1]);
    }
}
