/*
 * Drives the BMI screen. The first pager page takes height in centimetres and weight in kilograms
 * and shows the index, status and ideal weight. A report page repeats them, and recompute returns
 * to the first page and clears it. The field initialisers run for each new test instance, so every
 * test gets a fresh activity.
 */
package com.zalnelix.phone.android.plugin.bmi;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BMITestActivityTest {
    private final BMITestActivity activity = Robolectric.setupActivity(BMITestActivity.class);
    private final ViewPager pager = (ViewPager) activity.findViewById(R.id.vPager);

    /** The result text of the page (a direct child of the pager) that holds the given button. */
    private String text(int buttonId, int id) {
        // Both pages use the same result ids, so the lookup starts from a button known to sit on
        // one page and climbs up to that page.
        View page = activity.findViewById(buttonId);
        while (page.getParent() != pager) page = (View) page.getParent();
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void compute(String height, String weight) {
        ((EditText) activity.findViewById(R.id.et_height)).setText(height);
        ((EditText) activity.findViewById(R.id.et_weight)).setText(weight);
        activity.findViewById(R.id.btn_compute_bmi).performClick();
    }

    @Test
    public void computesIndexStatusAndIdealWeightAndReportRepeatsThem() {
        compute("170", "65");
        // 65 / 1.70² = 22.49…, shown as 22.4: the index is cut to one decimal, not rounded.
        assertEquals("22.4千克/平方米", text(R.id.btn_compute_bmi, R.id.index_detail));
        assertEquals("正常", text(R.id.btn_compute_bmi, R.id.status_detail));
        assertEquals("63kg", text(R.id.btn_compute_bmi, R.id.ideal_detail));

        activity.findViewById(R.id.btn_check_report).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("22.4千克/平方米", text(R.id.btn_recompute, R.id.index_detail));
        assertEquals("63kg", text(R.id.btn_recompute, R.id.ideal_detail));

        activity.findViewById(R.id.btn_recompute).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_height)).getText().toString());
        assertEquals("", text(R.id.btn_compute_bmi, R.id.index_detail));
    }

    @Test
    public void emptyOrMalformedInputIsRefused() {
        compute("", "65");
        // An empty field is refused before any parsing.
        assertEquals("请输入身高和体重", ShadowToast.getTextOfLatestToast());
        compute("1.", "65");
        // "1." counts as malformed and gets the other message.
        assertEquals("请输入正确的值", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anIndexOnABandsLowerBoundBelongsToThatBand() {
        compute("200", "100");
        // 100 / 2.00² = 25.0 exactly, and 25.0 already takes the 偏重 status, so a band's lower
        // bound is inclusive.
        assertEquals("25.0千克/平方米", text(R.id.btn_compute_bmi, R.id.index_detail));
        assertEquals("偏重", text(R.id.btn_compute_bmi, R.id.status_detail));
    }
}
