/*
 * Exercises the case-sharing screens against the stub server. ShareSecondActivity lists cases page
 * by page, ShareinfoDetail renders one case with pictures and links, favourites are stored and
 * reopened through MyfavIndexActivity and FavoriteList, and ShareDisableIndex lists categories
 * depending on the login. Loaded data arrives asynchronously, so every check of it goes through
 * waitFor, which sleeps and idles the main looper until the condition holds. Login is a user id
 * written to the default preferences before a screen is built, which is why login always precedes
 * buildActivity.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.reservation.ResAlarmIndex;
import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.StubServerRule;
import com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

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
public class ShareTest {

    @Before
    public void setUp() {
        // The stub server must be answering before any screen starts a request.
        StubServerRule.await();
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds. Idling after each sleep runs whatever was
     * posted back to the main thread, and the final assert turns a timeout into a failure instead
     * of a hang.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void login(String uid) {
        // Sets login_userid in the default preferences. The tests below use an empty id, an id
        // with no subscriptions and an id with one subscription.
        PreferenceUtil.putString(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()), "login_userid", uid);
    }

    private static String next(Activity activity) {
        // Consumes the next started Intent and returns only its target class name.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static ShareSecondActivity caseList() throws InterruptedException {
        // Reached by touch, as on a phone: in touch mode no row is selected, so the list stays at
        // its top when the first page comes after the first layout.
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
        ShareSecondActivity list = Robolectric.buildActivity(ShareSecondActivity.class).setup().get();
        // Ten is the size of the first page, as the paging test confirms.
        waitFor(() -> list.items.size() >= 10);
        return list;
    }

    private static ShareinfoDetail open(ShareSecondActivity list, int position) throws InterruptedException {
        ListView view = (ListView) list.findViewById(R.id.list_items);
        // The listeners here ignore the row view, so null serves in its place.
        view.performItemClick(null, position, position);
        Intent intent = shadowOf(list).getNextStartedActivity();
        ShareinfoDetail detail = Robolectric.buildActivity(ShareinfoDetail.class, intent).setup().get();
        // The detail counts as loaded once its source text has been filled.
        waitFor(() -> detail.sourceText != null && detail.sourceText.getText().length() > 0);
        return detail;
    }

    @Test
    public void casesComeTenAtATimeUntilTheLast() throws Exception {
        ShareSecondActivity list = caseList();
        // Items are maps keyed by the server's field names, and the time arrives already formatted
        // as a date string.
        assertEquals(10, list.items.size());
        assertEquals("空腹血糖控制良好但餐后偏高", list.items.get(0).get("title"));
        assertEquals("主食替换", list.items.get(0).get("two_cate_name"));
        assertEquals("2023年11月15日", list.items.get(0).get("time"));
        ListView view = (ListView) list.findViewById(R.id.list_items);
        view.performItemClick(null, 10, 10);  // the footer
        waitFor(() -> list.items.size() == 13);
        // The count is 13 rows plus the footer: the second page brought three, fewer than ten.
        assertEquals(14, view.getAdapter().getCount());
        view.performItemClick(null, 13, 13);  // nothing more: the footer goes
        // The footer is removed only after a request comes back empty, so its removal is awaited
        // too.
        waitFor(() -> view.getFooterViewsCount() == 0);
        assertEquals(13, list.items.size());
        list.findViewById(R.id.share_button).performClick();
        assertEquals(InfoIndexActivity.class.getName(), next(list));
    }

    @Test
    public void caseShowsItsSectionsPicturesAndLinks() throws Exception {
        ShareinfoDetail detail = open(caseList(), 0);
        LinearLayout rows = (LinearLayout) detail.findViewById(R.id.layout_container);
        // The case shows eight field rows, and each row keeps its value in the view tagged
        // showTxt.
        assertEquals(8, rows.getChildCount());
        assertEquals("男", ((TextView) rows.getChildAt(0).findViewWithTag("showTxt")).getText().toString());
        Spanned intro = (Spanned) detail.introText.getText();
        assertTrue(intro.toString().startsWith("患者确诊2型糖尿病3年"));
        // The intro holds a single picture, drawn 120 wide.
        ImageSpan[] pictures = intro.getSpans(0, intro.length(), ImageSpan.class);
        assertEquals(1, pictures.length);
        assertEquals(120, pictures[0].getDrawable().getBounds().width());
        // Tapping the picture's link opens ImageActivyty with the large version's url as an extra.
        intro.getSpans(0, intro.length(), ClickableSpan.class)[0].onClick(detail.introText);
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageActivyty.class.getName(), image.getComponent().getClassName());
        assertEquals("http://image.example/share/case1_big.jpg", image.getStringExtra("url"));
        Spanned suggestion = (Spanned) detail.suggestionText.getText();
        // The suggestion's first link opens inside WebViewActivity.
        suggestion.getSpans(0, suggestion.length(), ClickableSpan.class)[0].onClick(detail.suggestionText);
        assertEquals(WebViewActivity.class.getName(), next(detail));
    }

    @Test
    public void favouriteCaseIsReadFromTheFavouritesAndRemoved() throws Exception {
        ShareinfoDetail detail = open(caseList(), 0);
        // Favouriting leaves two files in the image directory, and unfavouriting below empties it
        // again.
        detail.favIcon.performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, detail.getImageDir().list().length);

        MyfavIndexActivity index = Robolectric.buildActivity(MyfavIndexActivity.class).setup().get();
        ListView kinds = (ListView) index.findViewById(R.id.listView);
        // Six kinds of favourites are listed, and the first one holds cases.
        assertEquals(6, kinds.getAdapter().getCount());
        kinds.performItemClick(null, 0, 0);
        // The Intent the index started is handed to FavoriteList unchanged, so its extras choose
        // the kind.
        FavoriteList favorites = Robolectric.buildActivity(FavoriteList.class, shadowOf(index).getNextStartedActivity()).setup().get();
        waitFor(() -> favorites.items.size() == 1);
        ListView rows = (ListView) favorites.findViewById(R.id.favorite_list_view);
        rows.performItemClick(null, 0, 0);
        Intent open = shadowOf(favorites).getNextStartedActivity();
        // A detail opened from favourites is marked with flag "fav", and it still shows a drawable
        // for the picture.
        assertEquals("fav", open.getStringExtra("flag"));
        ShareinfoDetail offline = Robolectric.buildActivity(ShareinfoDetail.class, open).setup().get();
        waitFor(() -> offline.sourceText != null && offline.sourceText.getText().length() > 0);
        Spanned intro = (Spanned) offline.introText.getText();
        assertNotNull(intro.getSpans(0, intro.length(), ImageSpan.class)[0].getDrawable());

        offline.favIcon.performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // Unfavouriting from the offline copy also removes the stored files, which the first
        // detail sees because both use the same image directory.
        assertEquals(0, detail.getImageDir().list().length);
        // Reporting RESULT_OK from the detail makes the list reload. It is now empty, so it shows
        // the empty-kind toast.
        shadowOf(favorites).receiveResult(open, Activity.RESULT_OK, null);
        waitFor(() -> "您还没有收藏此类信息".equals(ShadowToast.getTextOfLatestToast()));
        // The list keeps its own adapter through the reload; getAdapter returns a
        // HeaderViewListAdapter that wraps it.
        assertEquals(favorites.adapter, ((android.widget.HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter());
    }

    @Test
    public void pictureWithoutSmallVersionIsRemovedWithItsFavourite() throws Exception {
        ShareinfoDetail detail = open(caseList(), 1);
        // Case 1 carries a single picture url. After it is favourited and removed, looking up its
        // title must no longer find a favourite.
        assertEquals(1, detail.imageUrls.size());
        detail.favIcon.performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.favIcon.performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.helper.isFavorite("老年患者夜间低血糖"));
    }

    @Test
    public void caseButtonsShareAndOpenHospitalsBookingAndTheAuthor() throws Exception {
        ShareinfoDetail detail = open(caseList(), 0);
        detail.findViewById(R.id.btn_share).performClick();
        // Sharing goes through a chooser. The text is the title followed by the two category names
        // in full-width brackets.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("病例分享：空腹血糖控制良好但餐后偏高（饮食指导，主食替换）", sent.getStringExtra(Intent.EXTRA_TEXT));
        detail.findViewById(R.id.btn_hospital_select).performClick();
        assertEquals(HospitalSearchActivity.class.getName(), next(detail));
        detail.findViewById(R.id.btn_register).performClick();
        assertEquals(ResAlarmIndex.class.getName(), next(detail));
        detail.findViewById(R.id.btn_ask_author).performClick();
        Intent author = shadowOf(detail).getNextStartedActivity();
        // The author is passed to ShareDocInfoActivity by the id "1".
        assertEquals("1", author.getStringExtra("id"));

        ShareDocInfoActivity doctor = Robolectric.buildActivity(ShareDocInfoActivity.class, author).setup().get();
        LinearLayout rows = (LinearLayout) doctor.findViewById(R.id.share_docinfo);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals("李秀英", ((TextView) doctor.findViewById(R.id.headerTitle)).getText().toString());
        android.view.View phone = null;
        // Finds the row whose tip label names the appointment phone; if several rows match, the
        // last one wins.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("预约电话".equals(((TextView) rows.getChildAt(i).findViewWithTag("tipTxt")).getText().toString())) {
                phone = rows.getChildAt(i);
            }
        }
        // The phone value is auto-linked for every link kind, and its phone icon is shown.
        assertEquals(android.text.util.Linkify.ALL, ((TextView) phone.findViewWithTag("showTxt")).getAutoLinkMask());
        assertEquals(android.view.View.VISIBLE, phone.findViewWithTag("tipphone_view").getVisibility());
    }

    @Test
    public void unknownAuthorShowsTheEmptyView() throws Exception {
        ShareDocInfoActivity doctor = Robolectric.buildActivity(ShareDocInfoActivity.class,
                new Intent().putExtra("id", "99999")).setup().get();
        // An id the server does not know leaves the empty view showing and the loading view
        // hidden.
        waitFor(() -> doctor.emptyLayout.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, doctor.loadingLayout.getVisibility());
    }

    @Test
    public void categoriesListGroupsThenChildrenThenTheirCases() throws Exception {
        // Under this login, the index lists four groups.
        login("");
        ShareDisableIndex index = Robolectric.buildActivity(ShareDisableIndex.class).setup().get();
        waitFor(() -> index.groups.size() == 4);
        ExpandableListView list = (ExpandableListView) index.findViewById(R.id.share_favorite);
        // Expanding group 3 and clicking its row starts loading that group's children, which the
        // wait below collects.
        list.expandGroup(3);
        list.performItemClick(null, 3, 3);
        waitFor(() -> index.children.get(3).size() == 2);
        assertEquals("胰岛素注射", index.children.get(3).get(1).get("name"));
        // The child listener is called directly for group 3, child 1, and the Intent must carry
        // that child's teo_id.
        new ShareChildClickListener(index).onChildClick(list, null, 3, 1, 0);
        Intent cases = shadowOf(index).getNextStartedActivity();
        assertEquals("402", cases.getStringExtra("teo_id"));
    }

    @Test
    public void signedInUserSeesOnlyTheCategoriesSubscribed() throws Exception {
        // User 999 has no subscriptions, so the index says so in a toast and lists no group.
        login("999");
        ShareDisableIndex none = Robolectric.buildActivity(ShareDisableIndex.class).setup().get();
        waitFor(() -> "您尚无定制信息请先在“更多”中定制信息".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(none.groups.isEmpty());

        login("2");
        // Subscribing user 2 to child 402 of group 4 through the client makes group 4 appear in
        // the next index.
        HealthApiClient.getInstance(RuntimeEnvironment.getApplication()).addCustomize("2", "402", "4");
        ShareDisableIndex mine = Robolectric.buildActivity(ShareDisableIndex.class).setup().get();
        waitFor(() -> mine.groups.size() > 0);
        int group = -1;
        for (int i = 0; i < mine.groups.size(); i++) if ("4".equals(mine.groups.get(i).get("id"))) group = i;
        // Clicking the group loads its children. Until they arrive, the first child holds the
        // loadingText placeholder, which the wait looks past.
        new ShareGroupClickListener(mine).onGroupClick(null, null, group, 0);
        // Copied into an effectively final variable so the lambda can use it.
        int g = group;
        waitFor(() -> !mine.loadingText.equals(mine.children.get(g).get(0).get("name")));
        assertTrue(mine.children.get(g).stream().anyMatch(c -> "胰岛素注射".equals(c.get("name"))));
    }

    private static FavoriteList favourites(String kind) throws InterruptedException {
        // FavoriteList picks its kind from the desc value of the data map extra.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("desc", kind);
        FavoriteList list = Robolectric.buildActivity(FavoriteList.class, new Intent().putExtra("data", data)).setup().get();
        // The wait stops on either outcome: the empty-kind toast or at least one row.
        waitFor(() -> "您还没有收藏此类信息".equals(ShadowToast.getTextOfLatestToast()) || list.items.size() > 0);
        return list;
    }

    private static void opensAgain(FavoriteList list, String key, Object value, Class<?> screen) {
        // Rows are maps, and the first row's field shows that the expected favourite was saved.
        assertEquals(value, ((HashMap<?, ?>) list.items.get(0)).get(key));
        ((ListView) list.findViewById(R.id.favorite_list_view)).performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        assertEquals("fav", open.getStringExtra("flag"));
        // Building the target screen from the Intent checks that it starts from the favourite
        // without error.
        Robolectric.buildActivity(screen.asSubclass(Activity.class), open).setup();
    }

    @Test
    public void hospitalAndDoctorFavouritesShowInTheirListsAndOpenAgain() throws Exception {
        HospitalDetails hospital = HospitalTest.start(HospitalDetails.class, HospitalTest.data(HospitalDetails.class, "id", "4"));
        // The hospital screen is ready once detailsData has been set.
        waitFor(() -> hospital.detailsData != null);
        hospital.favoriteButton.performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        FavoriteList hospitals = favourites("医院收藏");
        opensAgain(hospitals, "hdf_ks_yy_name", "瑞金医院", HospitalDetails.class);

        Doctorinfo doctor = HospitalTest.start(Doctorinfo.class, HospitalTest.data(Doctorinfo.class, "id", "15"));
        // The doctor's name is read after loading and reused as the value expected in the
        // favourites list.
        waitFor(() -> doctor.data.get("hdf_name") != null);
        doctor.favoriteButton.performClick();
        opensAgain(favourites("医生收藏"), "hdf_name", doctor.data.get("hdf_name"), Doctorinfo.class);
    }

    @Test
    public void emptyKindOfFavouriteSaysSo() throws Exception {
        // Nothing of this kind has been saved, so the list stays empty and shows the toast.
        FavoriteList list = favourites("药品收藏");
        assertEquals("您还没有收藏此类信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.adapter.getCount());
    }
}
