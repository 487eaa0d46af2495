/*
 * Exercises the hospital screens under Robolectric against the server that StubServerRule.await()
 * waits for: the province and city tree, name search, the nearby list fed by a simulated GPS fix,
 * the marker map, hospital details with paged doctors, favourites, and the doctor and drug queries
 * of the shared ListView screen. Static helpers build each screen from an intent (start, data),
 * read the non-null rows of a hospital list (rows, names) and poll background loads while running
 * the main looper (waitFor). setUp clears MyLocation's process-wide instance and fix so no test
 * inherits another's location.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.StubServerRule;
import com.zalnelix.phone.android.tangniaobing.favorite.DoctorFavorites;
import com.zalnelix.phone.android.tangniaobing.favorite.HospitalFavorites;
import com.zalnelix.phone.android.tangniaobing.favorite.MyLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HospitalTest {

    @Before
    public void setUp() throws Exception {
        StubServerRule.await();
        // MyLocation keeps its instance and fix for the process: each test starts without them.
        java.lang.reflect.Field instance = MyLocation.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MyLocation.setLocation(null);
    }

    /**
     * Polls up to 200 times at 50 ms of real time, about 10 s; idle() runs only the messages
     * already due and does not move the looper's clock.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Wraps one key and value in a HashMap under the "data" extra; the value is cast to String, so
     * passing anything else throws ClassCastException.
     */
    static Intent data(Class<?> type, String key, Object value) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put(key, (String) value);
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("data", data);
    }

    /**
     * Joins the rows' "name" values with single spaces; an empty list gives an empty string.
     */
    static String names(java.util.List<HashMap<String, String>> rows) {
        StringBuilder b = new StringBuilder();
        for (HashMap<String, String> row : rows) b.append(row.get("name")).append(' ');
        return b.toString().trim();
    }

    @SuppressWarnings("unchecked")
    static java.util.ArrayList<HashMap<String, String>> rows(Activity list) {
        ListView view = (ListView) list.findViewById(R.id.hospital_list_view);
        java.util.ArrayList<HashMap<String, String>> rows = new java.util.ArrayList<HashMap<String, String>>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (view.getAdapter().getItem(i) != null) rows.add((HashMap<String, String>) view.getAdapter().getItem(i));
        }
        return rows;
    }

    @Test
    public void provinceOpensCitiesAndACityItsHospitals() throws Exception {
        HospitalSearchActivity search = start(HospitalSearchActivity.class, null);
        // The four provinces come from the server before anything is tapped.
        waitFor(() -> search.groupList.size() == 4);
        // The placeholder child of a province not yet opened is no city.
        new HospitalChildClickListener(search).onChildClick(search.resultList, null, 0, 0, 0);
        assertNull(shadowOf(search).getNextStartedActivity());

        // Tapping flat position 2 opens the third province and loads its cities, whose first is 广州
        // and whose second reports a count of "1".
        search.resultList.performItemClick(null, 2, 0);
        waitFor(() -> "广州".equals(search.childList.get(2).get(0).get("name")));
        assertEquals("1", search.childList.get(2).get(1).get("count"));
        // Flat position 3 is the row right after the opened third province, its first city;
        // tapping it starts the hospital list with flag "list".
        search.resultList.performItemClick(null, 3, 0);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals("list", intent.getStringExtra("flag"));
        HospitalList list = start(HospitalList.class, intent);
        waitFor(() -> rows(list).size() == 2);
        assertEquals("广东省人民医院 中山大学附属第一医院", names(rows(list)));
    }

    @Test
    public void searchBoxFindsHospitalsByName() throws Exception {
        HospitalSearchActivity search = start(HospitalSearchActivity.class, null);
        // With an empty box the search button starts nothing and moves focus to the input.
        search.findViewById(R.id.hospital_search_button).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        assertTrue(search.searchInput.hasFocus());

        search.searchInput.setText("人民");
        search.findViewById(R.id.hospital_search_button).performClick();
        HospitalList list = start(HospitalList.class, shadowOf(search).getNextStartedActivity());
        waitFor(() -> rows(list).size() == 2);
        assertEquals("广东省人民医院 深圳市人民医院", names(rows(list)));
    }

    /** The nearby list from the device's location in Beijing: within 5 km, then within 10 km. */
    HospitalSearchActivity nearby() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled in the shadow location manager before the screen starts, so the screen
        // can listen for fixes from it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HospitalSearchActivity search = start(HospitalSearchActivity.class, null);
        search.findViewById(R.id.hospital_tab_nearby).performClick();
        // The first tap on the nearby tab has no fix yet and only shows the waiting toast.
        assertEquals("请耐心等待定位...", ShadowToast.getTextOfLatestToast());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.92);
        here.setLongitude(116.40);
        here.setTime(System.currentTimeMillis());
        // The simulated Beijing fix must reach MyLocation before the second tap can load the
        // nearby hospitals.
        shadowOf(manager).simulateLocation(here);
        waitFor(() -> MyLocation.getLocation() != null);
        search.findViewById(R.id.hospital_tab_nearby).performClick();
        waitFor(() -> search.nearbyList.size() == 2);
        assertEquals("北京协和医院 北京大学第一医院", names(search.nearbyList));
        // The range stays locked while a page loads (the list's end may ask for the next one).
        Thread.sleep(300);
        waitFor(() -> search.findViewById(R.id.hospital_range).isEnabled());
        return search;
    }

    @Test
    public void nearbyListIsNearestFirstWithinTheRange() throws Exception {
        HospitalSearchActivity search = nearby();
        // The toast count is taken first so the wait below matches a new toast, not an earlier one
        // with the same text.
        int toasts = ShadowToast.shownToastCount();
        // Selecting range item 3 reloads the list, which grows to three hospitals with 中日友好医院
        // last.
        search.onItemSelected(null, null, 3, 3);
        waitFor(() -> search.nearbyList.size() == 3);
        assertEquals("中日友好医院", search.nearbyList.get(2).get("name"));
        // The next page is empty: the code's toast.
        search.loadNearby();
        waitFor(() -> ShadowToast.shownToastCount() > toasts && "全部加载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, search.nearbyList.size());
    }

    @Test
    public void mapStepsThroughTheMarkersAndOpensOne() throws Exception {
        HospitalSearchActivity search = nearby();
        // The map opens on marker 0; the next button moves focus to marker 1, centres the map on
        // it and enables the previous button.
        search.findViewById(R.id.hospital_map_button).performClick();
        AroundMap map = start(AroundMap.class, shadowOf(search).getNextStartedActivity());
        assertEquals(0, map.overlay.getFocus());
        map.findViewById(R.id.nextPoint).performClick();
        assertEquals(1, map.overlay.getFocus());
        assertEquals(map.overlay.getItem(1).getPoint(), map.mapView.getMapCenter());
        assertTrue(map.findViewById(R.id.prevPoint).isEnabled());
        // The popup over the focused marker opens details for that hospital, whose id is "2".
        map.overlayHolder.popup.performClick();
        Intent details = shadowOf(map).getNextStartedActivity();
        assertEquals("2", ((HashMap) details.getSerializableExtra("data")).get("id"));
        // Stepping back to marker 0 disables the previous button since no marker precedes it.
        map.findViewById(R.id.prevPoint).performClick();
        assertEquals(0, map.overlay.getFocus());
        assertFalse(map.findViewById(R.id.prevPoint).isEnabled());

        // With the fix cleared, the map button starts nothing.
        MyLocation.setLocation(null);
        search.findViewById(R.id.hospital_map_button).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void detailsShowTheHospitalAndPageThroughItsDoctors() throws Exception {
        HospitalDetails details = start(HospitalDetails.class, data(HospitalDetails.class, "id", "1"));
        // At least the first page of ten doctors loads with the hospital's details.
        waitFor(() -> details.doctorList.size() >= 10);
        assertEquals("北京协和医院", ((TextView) details.findViewById(R.id.headerTitle)).getText().toString());
        details.findViewById(R.id.hospital_tab_doctors).performClick();
        // The doctors tab is page 2 of the details pager.
        assertEquals(2, details.viewPager.getCurrentItem());
        // The footer row asks for the next page while none is loading; an empty page ends it.
        waitFor(() -> details.doctorProgress.getVisibility() != View.VISIBLE);
        // The footer is tapped at position 10 only if the second page has not already arrived; the
        // page after 12 doctors comes back empty and removes the footer.
        if (details.doctorList.size() == 10) details.doctorListView.performItemClick(details.doctorFooter, 10, 0);
        waitFor(() -> details.doctorList.size() == 12);
        details.doctorListView.performItemClick(details.doctorFooter, 12, 0);
        waitFor(() -> details.doctorListView.getFooterViewsCount() == 0);

        // A doctor with no skill hides that line; the recycled row shows it again for the next.
        View row = details.doctorAdapter.getView(1, null, details.doctorListView);
        assertEquals(View.GONE, row.findViewById(R.id.shaiclist).getVisibility());
        row = details.doctorAdapter.getView(0, row, details.doctorListView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.shaiclist).getVisibility());

        details.doctorListView.performItemClick(row, 0, 0);
        Intent doctor = shadowOf(details).getNextStartedActivity();
        assertEquals(Doctorinfo.class.getName(), doctor.getComponent().getClassName());
        details.findViewById(R.id.hospital_picture).performClick();
        // The picture opens a viewer whose "url" extra ends with the hospital's large image.
        assertTrue(shadowOf(details).getNextStartedActivity().getStringExtra("url").endsWith("/hospital/1001_big.png"));
        details.findViewById(R.id.hospital_share).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.sendmenu).getVisibility());
    }

    @Test
    public void favouritesAreStoredAndRemoved() throws Exception {
        HospitalDetails details = start(HospitalDetails.class, data(HospitalDetails.class, "id", "4"));
        waitFor(() -> details.detailsData != null);
        HospitalFavorites hospitals = new HospitalFavorites(details);
        // Adding a favourite completes in the background, hence the wait; removing it takes effect
        // at once.
        details.favoriteButton.performClick();
        waitFor(() -> hospitals.exists("瑞金医院"));
        details.favoriteButton.performClick();
        assertFalse(hospitals.exists("瑞金医院"));

        Doctorinfo doctor = start(Doctorinfo.class, data(Doctorinfo.class, "id", "15"));
        waitFor(() -> ((android.view.ViewGroup) doctor.findViewById(R.id.doctor_fields)).getChildCount() > 0);
        assertEquals("瑞金医院", doctor.data.get("hdf_yyname"));
        DoctorFavorites doctors = new DoctorFavorites(doctor);
        // For a doctor, both adding and removing the favourite take effect before the click
        // returns.
        doctor.favoriteButton.performClick();
        assertTrue(doctors.exists("15"));
        doctor.favoriteButton.performClick();
        assertFalse(doctors.exists("15"));
    }

    @Test
    public void expertQueryListsDoctorsByKeyword() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.zalnelix.phone.android.tangniaobing.views.ListView.class).putExtra("type", "doctor");
        Activity query = start(com.zalnelix.phone.android.tangniaobing.views.ListView.class, intent);
        ((EditText) query.findViewById(R.id.hospital_search_input)).setText("瑞金");
        query.findViewById(R.id.hospital_search_button).performClick();
        // The doctor search for 瑞金 returns two rows, each carrying its hospital name under
        // hdf_yyname.
        waitFor(() -> rows(query).size() == 2);
        assertEquals("瑞金医院", rows(query).get(0).get("hdf_yyname"));
        ListView list = (ListView) query.findViewById(R.id.hospital_list_view);
        // Tapping a doctor passes that row's whole map as the "data" extra.
        list.performItemClick(null, 1, 0);
        Intent doctor = shadowOf(query).getNextStartedActivity();
        assertEquals(rows(query).get(1), doctor.getSerializableExtra("data"));
    }

    @Test
    public void drugQueryOpensTheMedicinesFoundByName() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.zalnelix.phone.android.tangniaobing.views.ListView.class).putExtra("type", "drug");
        Activity query = start(com.zalnelix.phone.android.tangniaobing.views.ListView.class, intent);
        ((EditText) query.findViewById(R.id.hospital_search_input)).setText("格列");
        query.findViewById(R.id.hospital_search_button).performClick();
        // A drug search starts CommonMedicines_Second rather than listing rows itself; that screen
        // then loads six medicines.
        Intent results = shadowOf(query).getNextStartedActivity();
        assertEquals(CommonMedicines_Second.class.getName(), results.getComponent().getClassName());
        CommonMedicines_Second medicines = start(CommonMedicines_Second.class, results);
        waitFor(() -> medicines.dataList.size() == 6);
    }
}
