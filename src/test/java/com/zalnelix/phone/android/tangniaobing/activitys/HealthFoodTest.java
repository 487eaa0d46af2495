/*
 * Covers the health food screens: the category list, a category's paged food list, search by name,
 * and a food's nutrition page with favorite and share. It uses the MedicineScreens helpers for
 * starting, tapping, waiting and reading share text. Both category taps and searches open
 * HealthFoodListActivy. The intent's "type" extra ("food" or "search") and "name" say what it
 * lists. Each list is awaited before rows are read, since items come from the server
 * asynchronously.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import static com.zalnelix.phone.android.tangniaobing.activitys.MedicineScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.StubServerRule;
import com.zalnelix.phone.android.tangniaobing.favorite.HealthFoodFavorites;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HealthFoodTest {

    @Before
    public void server() {
        StubServerRule.await();
    }

    /**
     * Starts the food list for the given intent and returns once at least one row has loaded.
     */
    private HealthFoodListActivy foods(Intent intent) throws Exception {
        HealthFoodListActivy foods = start(HealthFoodListActivy.class, intent);
        waitFor(() -> foods.items.size() > 0);
        return foods;
    }

    /**
     * Starts the category screen and returns once the categories have loaded.
     */
    private HealthFood categories() throws Exception {
        HealthFood food = start(HealthFood.class, null);
        waitFor(() -> food.items.size() > 0);
        return food;
    }

    @Test
    public void categoriesShowNameAndCount() throws Exception {
        HealthFood food = categories();
        assertEquals(3, food.items.size());
        // The first category, "谷类", reports 12 foods.
        View row = food.adapter.getView(0, null, null);
        assertEquals("谷类", ((TextView) row.findViewById(R.id.row_name)).getText().toString());
        assertEquals("12", ((TextView) row.findViewById(R.id.row_count)).getText().toString());
    }

    @Test
    public void categoryLoadsTenFoodsThenTheRest() throws Exception {
        HealthFood food = categories();
        Intent intent = tap(food, (ListView) food.findViewById(R.id.food_list), 0);
        assertEquals("food", intent.getStringExtra("type"));
        HealthFoodListActivy foods = foods(intent);
        assertEquals(10, foods.items.size());
        ListView list = (ListView) foods.findViewById(R.id.health_food_list);
        // Tapping the last position loads the remaining foods, so 10 become 12. Row 11's
        // "st_12_name" is the twelfth food.
        tap(foods, list, list.getCount() - 1);
        waitFor(() -> foods.items.size() == 12);
        assertEquals("馒头", ((HashMap) foods.items.get(11)).get("st_12_name"));
    }

    @Test
    public void searchFindsOnlyMatchingNamesAndAnEmptyBoxToasts() throws Exception {
        HealthFood food = categories();
        // An empty search box only toasts; no activity is started.
        food.findViewById(R.id.food_search_button).performClick();
        assertEquals("请输入食品名称", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(food).getNextStartedActivity());
        // The term is padded with spaces. All seven rows returned contain the bare "米" in their
        // name.
        food.searchBox.setText(" 米 ");
        food.findViewById(R.id.food_search_button).performClick();
        Intent intent = shadowOf(food).getNextStartedActivity();
        assertEquals("search", intent.getStringExtra("type"));
        HealthFoodListActivy foods = foods(intent);
        assertEquals(7, foods.items.size());
        for (Object row : foods.items) assertTrue(((String) ((HashMap) row).get("st_12_name")).contains("米"));
    }

    @Test
    public void nutritionRowsStarAndShare() throws Exception {
        // Builds directly the extras a tap on the "谷类" category would give, without going through
        // the category screen.
        HealthFoodListActivy foods = foods(new Intent().putExtra("type", "food").putExtra("name", "谷类"));
        HealthFoodInfo info = start(HealthFoodInfo.class, tap(foods, (ListView) foods.findViewById(R.id.health_food_list), 0));
        // The nutrition container holds 15 child views.
        assertEquals(15, ((LinearLayout) info.findViewById(R.id.nutrition_line_separator)).getChildCount());

        HealthFoodFavorites store = new HealthFoodFavorites(info);
        info.favoriteButton.performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Favorites are keyed by food name. A second tap removes "大米" again, with no toast
        // awaited.
        assertTrue(store.exists("大米"));
        info.favoriteButton.performClick();
        assertFalse(store.exists("大米"));
        // close_img shows the send menu, and the text shared through tv_sms includes the food
        // name.
        info.findViewById(R.id.close_img).performClick();
        assertEquals(View.VISIBLE, info.findViewById(R.id.sendmenu).getVisibility());
        assertTrue(shared(info, R.id.tv_sms).contains("大米"));
    }
}
