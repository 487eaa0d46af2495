/*
 * Follows the medicine screens against the server that StubServerRule.await() waits for: the
 * category list, a category's paged medicines, a medicine's details with its hidden section,
 * favourite and share, and the end-of-list and no-result cases. category() opens the first
 * category through a tap, so each test starts from the intent the list itself builds. Loads are
 * awaited and rows tapped through MedicineScreens.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import static com.zalnelix.phone.android.tangniaobing.activitys.MedicineScreens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.StubServerRule;
import com.zalnelix.phone.android.tangniaobing.favorite.MedicineFavorites;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MedicinesTest {

    @Before
    public void server() {
        StubServerRule.await();
    }

    /**
     * Opens the category list, taps its first row and starts the category screen from the
     * resulting intent, which carries search "MEDICINES", returning once that screen's first page
     * is in.
     */
    private CommonMedicines_Second category() throws Exception {
        CommonMedicines list = start(CommonMedicines.class, null);
        waitFor(() -> list.medicines.size() > 0);
        Intent intent = tap(list, (ListView) list.findViewById(R.id.listView), 0);
        assertEquals("MEDICINES", intent.getStringExtra("search"));
        CommonMedicines_Second second = start(CommonMedicines_Second.class, intent);
        waitFor(() -> second.dataList.size() > 0);
        return second;
    }

    @Test
    public void categoriesShowNameAndCount() throws Exception {
        CommonMedicines list = start(CommonMedicines.class, null);
        waitFor(() -> list.medicines.size() > 0);
        assertEquals(4, list.medicines.size());
        // A row is built with no parent to check the category name and its medicine count.
        View row = list.adapter.getView(0, null, null);
        assertEquals("双胍类", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("12", ((TextView) row.findViewById(R.id.count)).getText().toString());
        list.searchInput.setText("二甲");
        // The clear button empties the search box.
        list.findViewById(R.id.clearButton).performClick();
        assertEquals("", list.searchInput.getText().toString());
    }

    @Test
    public void categoryLoadsTenThenTheRestOnTheFooter() throws Exception {
        CommonMedicines_Second second = category();
        assertEquals("双胍类", second.name);
        assertEquals(10, second.dataList.size());
        ListView list = (ListView) second.findViewById(R.id.listView);
        // The footer is the list's last position; tapping it loads the remaining two medicines,
        // whose fields come with their labels already in the text.
        tap(second, list, list.getCount() - 1);
        waitFor(() -> second.dataList.size() == 12);
        assertEquals("名称：盐酸二甲双胍片", ((HashMap) second.dataList.get(11)).get("st_11_mername"));
        assertEquals("生产厂家：同济制药", ((HashMap) second.dataList.get(11)).get("st_11_factory"));
    }

    @Test
    public void detailsShowFieldsToggleTheSectionStarAndShare() throws Exception {
        CommonMedicines_Second second = category();
        MedicinesDetails details = start(MedicinesDetails.class, tap(second, (ListView) second.findViewById(R.id.listView), 0));
        LinearLayout fields = (LinearLayout) details.findViewById(R.id.medicin_type);
        // The details show nine field rows, the first holding the medicine's name.
        assertEquals(9, fields.getChildCount());
        assertEquals("盐酸二甲双胍片", ((TextView) fields.getChildAt(0).findViewWithTag("showTxt")).getText().toString());
        View section = details.findViewById(R.id.hide_product);
        // The switch button shows the hidden section, and a second tap hides it again.
        details.findViewById(R.id.button_switch).performClick();
        assertEquals(View.VISIBLE, section.getVisibility());
        details.findViewById(R.id.button_switch).performClick();
        assertEquals(View.GONE, section.getVisibility());

        MedicineFavorites store = new MedicineFavorites(details);
        // Adding the favourite completes in the background, shown by its toast; removing it takes
        // effect at once.
        details.favoriteIcon.performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store.exists("101"));
        details.favoriteIcon.performClick();
        assertFalse(store.exists("101"));
        // The text sent through the QQ icon includes the medicine's name.
        assertTrue(shared(details, R.id.iv_qq).contains("盐酸二甲双胍片"));
    }

    @Test
    public void lastPageStopsAndNoResultShowsTheEmptyView() throws Exception {
        CommonMedicines_Second second = start(CommonMedicines_Second.class,
                new Intent().putExtra("name", "胰岛素").putExtra("count", "2").putExtra("search", "MEDICINES"));
        waitFor(() -> second.dataList.size() == 2);
        ListView list = (ListView) second.findViewById(R.id.listView);
        // With a count of 2 both medicines are already loaded; tapping the footer ends paging with
        // a toast, adds nothing, and keeps the empty view hidden.
        tap(second, list, list.getCount() - 1);
        waitFor(() -> !second.hasMorePages);
        assertEquals("全部加载完成", ShadowToast.getTextOfLatestToast());
        assertEquals(2, second.dataList.size());
        assertEquals(View.GONE, second.container.getVisibility());

        // Without the "search" extra the name is searched for (drugsDetailsUrl). An empty count, a
        // string of its own as an intent from elsewhere brings it, is no count.
        CommonMedicines_Second none = start(CommonMedicines_Second.class,
                new Intent().putExtra("name", "无此药").putExtra("count", new String("")));
        // A name that finds nothing leaves the list empty and shows the empty view.
        waitFor(() -> none.container.getVisibility() == View.VISIBLE);
        assertEquals(0, none.dataList.size());
    }
}
