/*
 * Pages through the colour vision plates and checks the result panel. Eleven next taps move from
 * plate 1 to plate 12, and the result button shows the panel. One more next wraps to plate 1 and
 * hides the panel again.
 */
package com.zalnelix.phone.android.plugin.colorbind;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorBindTestActivityTest {

    @Test
    public void showsAllTwelvePlatesThenWrapsToTheFirst() {
        ColorBindTestActivity activity = Robolectric.setupActivity(ColorBindTestActivity.class);
        TextView page = (TextView) activity.findViewById(R.id.colorbind_page_now);
        View next = activity.findViewById(R.id.btn_colorbind_next);
        assertEquals("1/12", page.getText().toString());
        for (int i = 0; i < 11; i++) next.performClick();
        assertEquals("12/12", page.getText().toString());

        activity.findViewById(R.id.btn_colorbind_result).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_layout).getVisibility());
        // No plate was answered, and the panel still shows these texts.
        assertEquals("兔、鸭", ((TextView) activity.findViewById(R.id.colorbind_normal_result)).getText().toString());
        assertEquals("鸭", ((TextView) activity.findViewById(R.id.colorbind_problematic_result)).getText().toString());
        assertEquals("红绿色觉异常", ((TextView) activity.findViewById(R.id.colorbind_problem_type)).getText().toString());

        next.performClick();
        assertEquals("1/12", page.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.result_layout).getVisibility());
    }
}
