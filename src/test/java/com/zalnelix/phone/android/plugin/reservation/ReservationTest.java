/*
 * Robolectric tests for the appointment-reminder screens: the list, the add/edit form, the ringing
 * screen, the reboot service and the doctor and web detail pages. Each test writes rows straight
 * into ReservationRepository and opens screens through the start helper. It then compares the
 * saved AlarmInfo rows and the alarms recorded by ShadowAlarmManager. The helpers call settle
 * after each step, so work that returns later can post its result to the main looper before
 * anything is asserted. Suggestion lists and doctor pages come from whatever StubServerRule.await
 * waits for in setUp, and their expected values are fixed by that server.
 */
package com.zalnelix.phone.android.plugin.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zalnelix.phone.android.plugin.reservation.bean.AlarmInfo;
import com.zalnelix.phone.android.plugin.reservation.data.ReservationRepository;
import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.StubServerRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class ReservationTest {
    private Application app;
    /**
     * Shadow of the application's AlarmManager, read by the tests to see which alarms were set or
     * cancelled.
     */
    private ShadowAlarmManager alarms;
    /**
     * Tomorrow's date as yyyy-MM-dd in the default time zone, the same form AlarmSet writes when
     * it saves a picked date.
     */
    private String tomorrow;

    @Before
    public void setUp() throws Exception {
        // Runs before any screen or repository is touched, so requests made during a test have
        // something to answer them.
        StubServerRule.await();
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // A fresh process: no context handed over by the tools grid, no repository yet.
        ReservationContextHolder.appContext = null;
        // The singleton is cleared by reflection because its static field would otherwise keep a
        // repository built for an earlier test's Application. The next getInstance(app) then binds
        // a new one to this test's application.
        Field instance = ReservationRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Formatted from the device clock, so the rows saved with it always lie in the future when
        // the tests run.
        tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /**
     * Twenty rounds of a 100 ms sleep followed by a main-looper idle, about two seconds in all.
     * Results that arrive late and post to the main thread get run before the test goes on.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start, resume and visible. A null intent
        // becomes an explicit intent for cls.
        T activity = Robolectric.buildActivity(cls, intent == null ? new Intent(app, cls) : intent).setup().get();
        settle();
        return activity;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click runs what the button posted, such as the dialog's dismissal and
        // the screen updates, before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ReservationRepository repository() {
        return ReservationRepository.getInstance(app);
    }

    /**
     * Columns go into insertAlarm in this order: time, date, open flag, names for hospital,
     * department and doctor, type, cases, a fixed note, then ids for hospital, doctor and
     * department. Each name is its label plus the id, for example hospitalId 1001 becomes 医院1001.
     * The list and ringing tests assert those names. The new row id comes back as a string.
     */
    private String save(String date, String time, String open, String hospitalId, String doctorId, String departmentId) {
        return "" + repository().insertAlarm(new String[] { time, date, open, "医院" + hospitalId, "科室" + departmentId,
                "医生" + doctorId, "复诊", "病历本", "空腹", hospitalId, doctorId, departmentId });
    }

    /**
     * Each entry from getAllAlarms is a map, and its AlarmInfo sits under the key alarmInfo. The
     * list keeps the repository's order.
     */
    private List<AlarmInfo> saved() {
        List<AlarmInfo> list = new ArrayList<>();
        for (Object row : repository().getAllAlarms()) list.add((AlarmInfo) ((Map) row).get("alarmInfo"));
        return list;
    }

    private void schedule(String id) {
        // The request code is the row id and the target is CallAlarm. Cancelling the row's alarm
        // later matches this PendingIntent, so the delete and edit tests can see the alarm go. It
        // is set one day ahead (86400000 ms).
        PendingIntent sender = PendingIntent.getBroadcast(app, Integer.parseInt(id),
                new Intent(app, CallAlarm.class), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + 86400000L, sender);
    }

    private static void chooseTime(AlarmSet set, Calendar when) {
        // Opens the date-time dialog and confirms it with the date, hour and minute taken from
        // when. Seconds are left to AlarmSet.
        set.findViewById(R.id.time_RelativeLayout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(when.get(Calendar.YEAR),
                when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        TimePicker time = dialog.findViewById(R.id.timePicker);
        time.setHour(when.get(Calendar.HOUR_OF_DAY));
        time.setMinute(when.get(Calendar.MINUTE));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    /** Types into a suggestion dialog, waits for the server's list and picks its first entry. */
    private static void suggest(AlarmSet set, int row, Supplier<AutoCompleteTextView> input, String typed,
                                String first) throws InterruptedException {
        // Clicking the row first opens the input that input.get() then returns, so the supplier
        // must be read only after this click.
        set.findViewById(row).performClick();
        input.get().setText(typed);
        settle();
        // Only the first suggestion of set.dataArray is checked, by its text1 entry.
        assertEquals(first, ((Map) set.dataArray.get(0)).get("text1"));
        // The throwaway ListView exists only to give onItemClick a parent whose adapter is the
        // input's adapter, so position 0 resolves to the suggestion checked above.
        ListView list = new ListView(set);
        list.setAdapter(input.get().getAdapter());
        input.get().getOnItemClickListener().onItemClick(list, null, 0, 0);
    }

    @Test
    public void listShowsSavedAppointmentsOrNone() throws Exception {
        // With no rows saved, the list shows its empty layout and a toast.
        ResAlarmIndex empty = start(ResAlarmIndex.class, null);
        assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());
        assertEquals("没有预约提醒", ShadowToast.getTextOfLatestToast());

        save(tomorrow, "09:30", "开", "1001", "502", "11");
        ResAlarmIndex index = start(ResAlarmIndex.class, null);
        assertEquals(View.GONE, index.emptyLayout.getVisibility());
        // The row is built straight from the adapter, so it can be checked without laying out the
        // ListView.
        View row = index.alarmAdapter.getView(0, null, (ViewGroup) index.findViewById(R.id.alarm_listview));
        assertEquals(tomorrow + " 09:30", ((TextView) row.findViewById(R.id.date_TextView)).getText().toString());
        assertEquals("医院1001", ((TextView) row.findViewById(R.id.hospital_TextView)).getText().toString());
        assertEquals("医生502", ((TextView) row.findViewById(R.id.doctor_TextView)).getText().toString());
        assertEquals("开", ((TextView) row.findViewById(R.id.is_open_TextView)).getText().toString());
    }

    @Test
    public void addTakesSuggestionsSavesAndSetsTheAlarm() throws Exception {
        ResAlarmIndex index = start(ResAlarmIndex.class, null);
        index.findViewById(R.id.btn_add_imageView).performClick();
        // The add button starts AlarmSet for a result, and that same intent opens the form here.
        AlarmSet set = start(AlarmSet.class, shadowOf(index).getNextStartedActivityForResult().intent);

        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 2);
        when.set(Calendar.HOUR_OF_DAY, 14);
        when.set(Calendar.MINUTE, 5);
        // Seconds and milliseconds are zeroed, so the exact triggerAtTime comparison below works
        // on minutes alone.
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        chooseTime(set, when);
        // Moving the pickers and then cancelling keeps the confirmed time.
        set.findViewById(R.id.time_RelativeLayout).performClick();
        AlertDialog cancelled = ShadowAlertDialog.getLatestAlertDialog();
        ((TimePicker) cancelled.findViewById(R.id.timePicker)).setHour(3);
        click(cancelled, AlertDialog.BUTTON_NEGATIVE);

        suggest(set, R.id.hospital_RelativeLayout, () -> set.hospital_edit, "北京", "北京协和医院");
        suggest(set, R.id.departments_RelativeLayout, () -> set.departments_edit, "内分泌", "内分泌科");
        suggest(set, R.id.doctor_RelativeLayout, () -> set.doctor_edit, "王", "王立华");
        set.findViewById(R.id.type_RelativeLayout).performClick();
        // Picks the third entry of the type list, which is saved as the type asserted below.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        set.findViewById(R.id.cases_RelativeLayout).performClick();
        AlertDialog cases = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) cases.findViewById(android.R.id.custom)).getChildAt(0)).setText("化验单");
        click(cases, AlertDialog.BUTTON_POSITIVE);
        assertEquals("北京协和医院", set.hospital_TextView.getText().toString());

        set.findViewById(R.id.ok_Button).performClick();
        assertEquals("开启提醒成功", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the form.
        assertTrue(set.isFinishing());
        AlarmInfo info = saved().get(0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(when.getTime()), info.alarm_date);
        assertEquals("14:05", info.alarm_time);
        // Hospital, department and doctor ids come from the chosen suggestions, not from the typed
        // text.
        assertEquals("北京协和医院|1001|内分泌科|11|王立华|501|检查|化验单|开", info.hospital + "|" + info.hospital_id + "|"
                + info.departments + "|" + info.department_id + "|" + info.doctor + "|" + info.doctor_id + "|"
                + info.type + "|" + info.cases + "|" + info.is_open);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(when.getTimeInMillis(), alarm.triggerAtTime);
        // The PendingIntent fires CallAlarm with the saved row id as the RESULT extra. CallAlarm
        // uses this extra to find the appointment.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(CallAlarm.class.getName(), fired.getComponent().getClassName());
        assertEquals(info.id, fired.getStringExtra("RESULT"));

        // Back on the list, it loads again and shows the new appointment.
        shadowOf(index).receiveResult(new Intent(app, AlarmSet.class), Activity.RESULT_OK, null);
        settle();
        assertEquals(1, index.alarmList.size());
    }

    @Test
    public void editSavesOverTheSameRowAndSwitchingOffCancelsTheAlarm() throws Exception {
        // The row is given a live alarm first, so the test can prove that switching it off cancels
        // that alarm.
        String id = save(tomorrow, "10:00", "开", "1001", "502", "11");
        schedule(id);
        ResAlarmIndex index = start(ResAlarmIndex.class, null);
        ((ListView) index.findViewById(R.id.alarm_listview)).performItemClick(null, 0, 0);
        // Clicking the row opens AlarmSet filled from that row, as the next two checks show.
        AlarmSet set = start(AlarmSet.class, shadowOf(index).getNextStartedActivityForResult().intent);
        assertEquals(tomorrow + " 10:00", set.timeText.getText().toString());
        assertEquals("医院1001", set.hospital_TextView.getText().toString());

        set.findViewById(R.id.note_RelativeLayout).performClick();
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) note.findViewById(R.id.message_editText)).setText("早到半小时");
        click(note, AlertDialog.BUTTON_POSITIVE);
        // The checkbox starts ticked for an open row, so this click switches the reminder off.
        set.open_CheckBox.performClick();
        set.findViewById(R.id.ok_Button).performClick();

        assertEquals("取消提醒成功", ShadowToast.getTextOfLatestToast());
        List<AlarmInfo> rows = saved();
        // Saving an edit updates the same row instead of adding one, so there is still one row
        // with the original id.
        assertEquals(1, rows.size());
        assertEquals(id, rows.get(0).id);
        assertEquals("早到半小时|关|10:00", rows.get(0).note + "|" + rows.get(0).is_open + "|" + rows.get(0).alarm_time);
        // Cancelling matched the alarm from schedule(id), so no alarm is left.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /**
     * Opens the list and then the edit form for the first saved row.
     */
    private AlarmSet edit() throws InterruptedException {
        ResAlarmIndex index = start(ResAlarmIndex.class, null);
        ((ListView) index.findViewById(R.id.alarm_listview)).performItemClick(null, 0, 0);
        return start(AlarmSet.class, shadowOf(index).getNextStartedActivityForResult().intent);
    }

    @Test
    public void anEditKeepsItsConfirmedTimeWhenTheTimeDialogOpensAgain() throws Exception {
        save(tomorrow, "10:00", "开", "1001", "502", "11");
        AlarmSet set = edit();
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 2);
        when.set(Calendar.HOUR_OF_DAY, 15);
        when.set(Calendar.MINUTE, 20);
        // Seconds are not zeroed here, so only the date and HH:mm are compared below.
        chooseTime(set, when);
        set.findViewById(R.id.time_RelativeLayout).performClick();
        // Reopening the dialog and cancelling it must not reset the time confirmed just before.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        set.findViewById(R.id.ok_Button).performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(when.getTime()) + " 15:20",
                saved().get(0).alarm_date + " " + saved().get(0).alarm_time);
    }

    @Test
    public void aStoredDateInAnotherFormOpensAndIsSetAnew() throws Exception {
        // The stored date uses slashes instead of dashes.
        save(tomorrow.replace('-', '/'), "10:00", "开", "1001", "502", "11");
        AlarmSet set = edit();
        // The form shows the stored text unchanged, and opening it does not fail.
        assertEquals(tomorrow.replace('-', '/') + " 10:00", set.timeText.getText().toString());
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 1);
        chooseTime(set, when);
        set.findViewById(R.id.ok_Button).performClick();
        // Picking a date again writes it back in the yyyy-MM-dd form.
        assertEquals(tomorrow, saved().get(0).alarm_date);
    }

    @Test
    public void deleteRemovesTheRowAndItsAlarm() throws Exception {
        String gone = save(tomorrow, "10:00", "开", "1001", "502", "11");
        String kept = save(tomorrow, "11:00", "开", "1002", "601", "21");
        schedule(gone);
        schedule(kept);
        ResAlarmIndex index = start(ResAlarmIndex.class, null);
        ListView list = index.findViewById(R.id.alarm_listview);
        // The long click is consumed, so the row's click does not open the edit screen as well.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // The list reloads after the delete, and settle lets that reload finish.
        settle();

        assertEquals(1, saved().size());
        assertEquals(kept, saved().get(0).id);
        assertEquals(1, index.alarmList.size());
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The alarm left is the one whose request code is the kept row's id, so only the deleted
        // row's alarm was cancelled.
        assertEquals(Integer.parseInt(kept), shadowOf(alarms.getScheduledAlarms().get(0).operation).getRequestCode());
    }

    @Test
    public void rowButtonsOpenThatRowsPagesAndDoctorDetails() throws Exception {
        save(tomorrow, "10:00", "开", "1001", "502", "11");
        save(tomorrow, "11:00", "开", "1002", "601", "21");
        ResAlarmIndex index = start(ResAlarmIndex.class, null);
        ViewGroup list = index.findViewById(R.id.alarm_listview);
        View first = index.alarmAdapter.getView(0, null, list);
        // The second row is also built. The first row's buttons must still use the first row's ids
        // after another row has been bound.
        index.alarmAdapter.getView(1, null, list);

        first.findViewById(R.id.hospital_btn).performClick();
        Intent page = shadowOf(index).getNextStartedActivity();
        // The hospital page address ends with the row's hospital id, 1001.
        assertEquals("http://image.clinic.example/image/haodaifu/yyhtml/yy1001.html", page.getStringExtra("url"));
        ShareWebView web = start(ShareWebView.class, page);
        assertEquals("医院详情", ((TextView) web.findViewById(R.id.title_txt)).getText().toString());
        assertEquals(page.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.showlist)).getLastLoadedUrl());
        first.findViewById(R.id.department_btn).performClick();
        assertEquals("http://image.clinic.example/image/haodaifu/yykshtml/yyks11.html",
                shadowOf(index).getNextStartedActivity().getStringExtra("url"));

        first.findViewById(R.id.doctor_btn).performClick();
        // The doctor button starts DoctorDetail. The name, department and address it shows come
        // from the server, not from the saved row.
        DoctorDetail doctor = start(DoctorDetail.class, shadowOf(index).getNextStartedActivity());
        assertEquals("李明", doctor.nameText.getText().toString());
        assertEquals("内分泌科", doctor.departmentText.getText().toString());
        assertEquals("东城区帅府园1号", doctor.addressText.getText().toString());
        assertEquals(View.VISIBLE, doctor.findViewById(R.id.dizhi_layout).getVisibility());
        assertEquals(View.VISIBLE, doctor.findViewById(R.id.department_layout).getVisibility());
        // Sections with no data stay hidden, and the loading layout goes away once the details
        // arrive.
        assertEquals(View.GONE, doctor.findViewById(R.id.jianjie_layout).getVisibility());
        assertEquals(View.GONE, doctor.loadingLayout.getVisibility());
    }

    @Test
    public void doctorDetailShowsTheErrorWhenTheServerHasNoSuchDoctor() throws Exception {
        // Doctor id 999 has no doctor on the server, so the error layout is shown instead of the
        // details.
        DoctorDetail doctor = start(DoctorDetail.class, new Intent(app, DoctorDetail.class).putExtra("url",
                "http://phone.clinic.example/yaodian.php?mod=remend&action=doctor_detail&doctor_id=999"));
        assertEquals(View.VISIBLE, doctor.errorLayout.getVisibility());
    }

    @Test
    public void theAlarmRingsShowsTheAppointmentAndItsButtonStopsAndOpensTheList() throws Exception {
        String id = save(tomorrow, "10:00", "开", "1001", "502", "11");
        // The receiver is called directly with the row id, as the scheduled PendingIntent would
        // deliver it, and it starts AlarmAgainSetting.
        new CallAlarm().onReceive(app, new Intent().putExtra("RESULT", id));
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmAgainSetting.class.getName(), shown.getComponent().getClassName());

        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        Settings.System.putString(app.getContentResolver(), Settings.System.ALARM_ALERT, tone.toString());
        // ShadowMediaPlayer only prepares data sources it knows, so the tone set as the alarm
        // alert is registered here with a 60000 ms length and no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AlarmAgainSetting ring = start(AlarmAgainSetting.class, shown);
        assertEquals("预约大夫时间到", ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ring.player).getState());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(tomorrow + " 10:00", ((TextView) dialog.findViewById(R.id.date_TextView)).getText().toString());
        assertEquals("医生502", ((TextView) dialog.findViewById(R.id.doctor_TextView)).getText().toString());

        // The positive button stops the sound, opens the list and finishes the ringing screen.
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(ring.player).getState());
        assertEquals(ResAlarmIndex.class.getName(), shadowOf(ring).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ring.isFinishing());
    }

    @Test
    public void theAlarmSoundEndsWithItsScreenWithoutAButton() throws Exception {
        String id = save(tomorrow, "10:00", "开", "1001", "502", "11");
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        Settings.System.putString(app.getContentResolver(), Settings.System.ALARM_ALERT, tone.toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<AlarmAgainSetting> ring = Robolectric.buildActivity(AlarmAgainSetting.class,
                new Intent(app, AlarmAgainSetting.class).putExtra("STR_RESULT", id)).setup();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ring.get().player).getState());
        ring.destroy();
        // Destroying the screen, with no button pressed, releases the player, so its state is END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring.get().player).getState());
    }

    @Test
    public void afterARebootOnlyComingAppointmentsThatAreOnAreSetAgain() throws Exception {
        String coming = save(tomorrow, "10:00", "开", "1001", "502", "11");
        // A past date with the reminder on, and below a future one with it off. Neither may be set
        // again.
        save("2001-01-01", "10:00", "开", "1001", "502", "11");
        save(tomorrow, "11:00", "关", "1001", "502", "11");
        Robolectric.buildService(RebootAlarmService.class).create();

        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        // The trigger time is the stored date and time read in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(tomorrow + " 10:00").getTime(), alarm.triggerAtTime);
        assertEquals(coming, shadowOf(alarm.operation).getSavedIntent().getStringExtra("RESULT"));
    }

    @Test
    public void saveRefusesNoDateAndADateBeforeNow() throws Exception {
        // A fresh form with no date chosen.
        AlarmSet set = start(AlarmSet.class, null);
        set.findViewById(R.id.ok_Button).performClick();
        assertEquals("请选择预约日期", ShadowToast.getTextOfLatestToast());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        chooseTime(set, yesterday);
        set.findViewById(R.id.ok_Button).performClick();
        // A date before now is refused. The form stays open and nothing is saved.
        assertEquals("预约日期必须大约当前时间", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        assertTrue(saved().isEmpty());
    }
}
