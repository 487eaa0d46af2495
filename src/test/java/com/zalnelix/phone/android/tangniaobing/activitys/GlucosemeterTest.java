/*
 * Walks the glucose meter screens in order: the maker list, one maker's paged meter list, and
 * meter details with expand, favorite and share. Starting activities, tapping rows, waiting and
 * reading share text go through the statically imported MedicineScreens helpers. The intent that
 * tap returns is the one the next start is given. Lists fill from the server asynchronously, so
 * every screen is awaited on its items before rows are read.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import static com.zalnelix.phone.android.tangniaobing.activitys.MedicineScreens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.StubServerRule;
import com.zalnelix.phone.android.tangniaobing.favorite.GlucometerFavorites;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GlucosemeterTest {

    @Before
    public void server() {
        StubServerRule.await();
    }

    /**
     * Opens the maker list, taps the first maker and returns its meter list once the first page
     * has arrived.
     */
    private GlucosemeterInfoActivity firstMaker() throws Exception {
        GlucosemeterFacList makers = start(GlucosemeterFacList.class, null);
        waitFor(() -> makers.items.size() > 0);
        GlucosemeterInfoActivity meters = start(GlucosemeterInfoActivity.class,
                tap(makers, (ListView) makers.findViewById(R.id.list_view), 0));
        waitFor(() -> meters.items.size() > 0);
        return meters;
    }

    @Test
    public void makersShowNameAndCount() throws Exception {
        GlucosemeterFacList makers = start(GlucosemeterFacList.class, null);
        waitFor(() -> makers.items.size() > 0);
        assertEquals(3, makers.items.size());
        // A row built with no convertView and no parent reads the first item. The first maker
        // shows 12 meters.
        View row = makers.adapter.getView(0, null, null);
        assertEquals("安测医疗", ((TextView) row.findViewById(R.id.row_name)).getText().toString());
        assertEquals("12", ((TextView) row.findViewById(R.id.row_count)).getText().toString());
    }

    @Test
    public void makerLoadsTenMetersWithPicturesThenTheRest() throws Exception {
        GlucosemeterInfoActivity meters = firstMaker();
        assertEquals("血糖仪列表:安测医疗", ((TextView) meters.findViewById(R.id.headerTitle)).getText().toString());
        // The first page holds 10 of the maker's 12 meters.
        assertEquals(10, meters.items.size());
        ImageView picture = (ImageView) meters.adapter.getView(0, null, null).findViewById(R.id.row_image);
        // The picture loads asynchronously, so the row's ImageView stays empty until the image
        // arrives.
        waitFor(() -> picture.getDrawable() != null);
        ListView list = (ListView) meters.findViewById(R.id.list_view);
        // Tapping the last list position asks for the rest, so items grow from 10 to 12. Index 11
        // is then the twelfth meter.
        tap(meters, list, list.getCount() - 1);
        waitFor(() -> meters.items.size() == 12);
        assertEquals("安测医疗 GM-210", ((HashMap) meters.items.get(11)).get("index_20_type"));
    }

    @Test
    public void detailsShowFieldsExpandStarAndShare() throws Exception {
        GlucosemeterInfoActivity meters = firstMaker();
        GlucosemeterActivity details = start(GlucosemeterActivity.class,
                tap(meters, (ListView) meters.findViewById(R.id.list_view), 1));
        LinearLayout fields = (LinearLayout) details.findViewById(R.id.detail_list);
        // The details show 10 field rows. Row 1's view tagged "showTxt" holds the meter name.
        assertEquals(10, fields.getChildCount());
        assertEquals("安测医疗 GM-110", ((TextView) fields.getChildAt(1).findViewWithTag("showTxt")).getText().toString());
        details.findViewById(R.id.expand_button).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.glucosemeter_content).getVisibility());

        // A separate store over the same context reads what the favorite button wrote.
        GlucometerFavorites store = new GlucometerFavorites(details);
        details.favoriteButton.performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store.exists("安测医疗 GM-110"));
        // A second tap removes the favorite, and the assertion right after shows no waiting is
        // needed.
        details.favoriteButton.performClick();
        assertFalse(store.exists("安测医疗 GM-110"));
        // The share text for iv_sinaweb carries the meter name.
        assertTrue(shared(details, R.id.iv_sinaweb).contains("安测医疗 GM-110"));
    }
}
