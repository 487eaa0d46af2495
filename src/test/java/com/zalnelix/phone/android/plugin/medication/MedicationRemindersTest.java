/*
 * Tests the medication reminders: the list MedAlarmIndex, the editor MedAlarmSecond it starts for
 * a result, and MedicineInfo. It also covers CallAlarm with its ringing screen AlarmAgainSetting,
 * the boot path, and WeekUtil's weekday arithmetic. Data goes into MedicineRepository through save
 * or the editor's views, and is read back from the repository and the shadow AlarmManager. Screens
 * load in the background, so waitFor idles the main looper until a condition holds. Reminders
 * repeat on tomorrow's weekday, so every first alarm is expected at a time of day plus one day.
 */
package com.zalnelix.phone.android.plugin.medication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.medication.bean.AlarmInfo;
import com.zalnelix.phone.android.plugin.medication.bean.CountBean;
import com.zalnelix.phone.android.plugin.medication.store.MedicineRepository;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MedicationRemindersTest {
    /**
     * Monday first; in the last test 周一, 周三 and 周五 come back from WeekUtil as 1, 3 and 5.
     */
    private static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private Application app;
    private MedicineRepository repository;

    @Before
    public void setUp() throws Exception {
        // Medicine suggestions and details are fetched over HTTP, so each test first waits on
        // StubServerRule.
        StubServerRule.await();
        app = RuntimeEnvironment.getApplication();
        // The repository keeps the first context it is given; each test has a new application.
        Field instance = MedicineRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes the next getInstance build a repository on this test's
        // application.
        instance.set(null, null);
        repository = MedicineRepository.getInstance(app);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 250 rounds of 20 ms, about 5 s. The looper is idled before each check so results
        // posted from background work land first.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static String tomorrow() {
        // The DAYS entry at WeekUtil.todayCycleIndex() % 7 is the weekday one day away, which is
        // why alarms are expected at at(h, m, 1).
        return DAYS[WeekUtil.todayCycleIndex() % 7];
    }

    /** Today at hh:mm plus some days, as the screens compute it. */
    private static long at(int hour, int minute, int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Example: at(8, 0, 1) is today's date at 08:00:00.000 plus WeekUtil.daysToMillis(1).
        return c.getTimeInMillis() + WeekUtil.daysToMillis(days);
    }

    /** A saved reminder with a dose row per time; returns its id. */
    private String save(String isOpen, String repeats, String medId, String... times) {
        // The times string ends with a comma, the form the editor saves ("08:00,20:30,"). The
        // count field is the number of times, and medId may be null for a reminder with no
        // medicine.
        long id = repository.insertAlarm(new String[]{String.join(",", times) + ",", repeats, isOpen, null,
                "二甲双胍片", "1", "张三", String.valueOf(times.length), medId});
        for (int i = 0; i < times.length; i++) {
            // One dose row per time: the alarm id, the time and its index.
            repository.insertCount(new String[]{String.valueOf(id), times[i], String.valueOf(i)});
        }
        return String.valueOf(id);
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        // Alarms the shadow AlarmManager currently holds; a cancelled alarm drops out of this
        // list.
        return shadowOf((AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private MedAlarmIndex openList() throws Exception {
        MedAlarmIndex index = Robolectric.buildActivity(MedAlarmIndex.class).setup().get();
        // isLoading is false once the list load has finished.
        waitFor(() -> !index.isLoading);
        return index;
    }

    private MedAlarmSecond openEditor(MedAlarmIndex index, int row) throws Exception {
        ListView list = index.findViewById(index.repository.getResourceId(index, "id", "alarm_list"));
        // populateItems lays out the rows so getChildAt and item clicks have views to act on.
        shadowOf(list).populateItems();
        if (row < 0) {
            click(index, index, "alarm_add");
        } else {
            list.performItemClick(list.getChildAt(row), row, row);
        }
        // The list starts the editor for a result; the test builds the editor from that intent
        // itself.
        Intent intent = shadowOf(index).getNextStartedActivityForResult().intent;
        MedAlarmSecond second = Robolectric.buildActivity(MedAlarmSecond.class, intent).setup().get();
        // An existing reminder's dose rows load in the background; their appearance marks the
        // editor as ready.
        if (row >= 0) waitFor(() -> second.countLayout.getChildCount() > 0);
        return second;
    }

    private static void click(android.app.Activity activity, android.content.Context c, String id) {
        activity.findViewById(MedicineRepository.getInstance(c).getResourceId(c, "id", id)).performClick();
    }

    private static void pickTime(MedAlarmSecond second, int row, int hour, int minute) {
        // Tapping a dose row opens a TimePickerDialog; the time is set and then confirmed with its
        // positive button.
        second.countLayout.getChildAt(row).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void pressOk(android.app.Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the button run before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyListSaysSo() throws Exception {
        MedAlarmIndex index = openList();
        assertEquals("没有用药提醒", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, index.emptyText.getVisibility());
    }

    @Test
    public void addingWithTwoDosesSavesAndSchedulesThem() throws Exception {
        MedAlarmIndex index = openList();
        MedAlarmSecond second = openEditor(index, -1);
        // The medicine name: suggestions come from the stand-in server.
        click(second, second, "med_layout");
        // Typing "二甲" must bring exactly two suggestions; the first is then chosen and confirmed.
        second.drugNameEdit.setText("二甲");
        waitFor(() -> second.dropdownItems.size() == 2);
        second.drugNameEdit.getOnItemClickListener().onItemClick(null, null, 0, 0);
        pressOk(second.dialog);
        // The chosen suggestion fills the name, and its id later shows up as med_id "1".
        assertEquals("二甲双胍片", second.medNameText.getText().toString());
        click(second, second, "drug_img2");
        // Two taps on count_img2 make two time rows, filled just below.
        click(second, second, "count_img2");
        click(second, second, "count_img2");
        click(second, second, "timeset_layout");
        pickTime(second, 0, 8, 0);
        pickTime(second, 1, 20, 30);
        click(second, second, "repeat_user_layout");
        ShadowAlertDialog repeat = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The repeat dialog's item at todayCycleIndex() % 7 is tomorrow's weekday, the same index
        // that tomorrow() uses.
        repeat.clickOnItem(WeekUtil.todayCycleIndex() % 7);
        pressOk(ShadowAlertDialog.getLatestAlertDialog());
        // Switches the reminder on; saving then reports it as opened and sets its alarms.
        click(second, second, "timeset_checkbox");
        click(second, second, "sure");

        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isFinishing());
        AlarmInfo saved = (AlarmInfo) ((java.util.HashMap) repository.getAllAlarms().get(0)).get("alarmInfo");
        assertEquals("08:00,20:30,", saved.times);
        assertEquals(tomorrow(), saved.repeats);
        assertEquals("1", saved.dosis);
        assertEquals("1", saved.med_id);
        ArrayList counts = repository.getAlarmCounts(saved.ids);
        assertEquals(2, counts.size());
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        assertEquals(2, alarms.size());
        // Both doses fire first tomorrow, at at(8, 0, 1) and at(20, 30, 1).
        assertEquals(at(8, 0, 1), alarms.get(0).triggerAtTime);
        assertEquals(at(20, 30, 1), alarms.get(1).triggerAtTime);
        // The pending intent carries the reminder id as "RESULT", the extra that CallAlarm is
        // given in the ringing test.
        assertEquals(saved.ids, shadowOf(alarms.get(0).operation).getSavedIntent().getStringExtra("RESULT"));

        // Back on the list the new reminder shows.
        shadowOf(index).receiveResult(shadowOf(index).peekNextStartedActivity(), 0, null);
        // The result sent back makes the list load again, with the saved reminder as its one row.
        waitFor(() -> index.alarmList.size() == 1);
    }

    @Test
    public void editingWithoutChangesKeepsTheDoseRowsAndTheirTimes() throws Exception {
        String id = save("开", tomorrow(), "3", "07:15", "19:45");
        MedAlarmSecond second = openEditor(openList(), 0);
        assertEquals("修改用药提醒", ((TextView) second.findViewById(
                repository.getResourceId(second, "id", "title_txt"))).getText().toString());
        click(second, second, "sure");

        // Saving unchanged keeps med_id and both dose rows, and schedules both times for tomorrow.
        assertEquals("3", repository.getAlarm(id).med_id);
        ArrayList counts = repository.getAlarmCounts(id);
        assertEquals(2, counts.size());
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        assertEquals(2, alarms.size());
        assertEquals(at(7, 15, 1), alarms.get(0).triggerAtTime);
        assertEquals(at(19, 45, 1), alarms.get(1).triggerAtTime);
    }

    @Test
    public void aNewTimeRebuildsTheDoseRowsAndMovesTheAlarm() throws Exception {
        String id = save("开", tomorrow(), null, "07:15", "19:45");
        MedAlarmSecond second = openEditor(openList(), 0);
        // Only row 1 changes, from 19:45 to 21:00.
        pickTime(second, 1, 21, 0);
        click(second, second, "sure");

        ArrayList counts = repository.getAlarmCounts(id);
        assertEquals(2, counts.size());
        // The rebuilt rows keep their order, so row 1 now holds 21:00.
        assertEquals("21:00", ((CountBean) counts.get(1)).time);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        assertEquals(2, alarms.size());
        assertEquals(at(21, 0, 1), alarms.get(1).triggerAtTime);
    }

    @Test
    public void editingAReminderWithoutACountSavesIt() throws Exception {
        // With "无" in the dose and count fields and no medicine id, saving still succeeds and the
        // one time is scheduled.
        long id = repository.insertAlarm(new String[]{"07:15,", tomorrow(), "开", null, "二甲双胍片", "无", "张三", "无", null});
        repository.insertCount(new String[]{String.valueOf(id), "07:15", "0"});
        MedAlarmSecond second = openEditor(openList(), 0);
        click(second, second, "sure");
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        assertEquals(at(7, 15, 1), alarms().get(0).triggerAtTime);
    }

    @Test
    public void switchingOffCancelsTheAlarms() throws Exception {
        save("开", tomorrow(), null, "07:15");
        MedAlarmSecond second = openEditor(openList(), 0);
        // Saving with the switch on sets the one alarm.
        click(second, second, "sure");
        assertEquals(1, alarms().size());
        second = openEditor(openList(), 0);
        // Toggling the switch off and saving cancels that alarm, with the cancel message.
        click(second, second, "timeset_checkbox");
        click(second, second, "sure");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, alarms().size());
    }

    @Test
    public void deletingCancelsTheAlarmsAndReloads() throws Exception {
        save("开", tomorrow(), null, "07:15", "19:45");
        MedAlarmSecond second = openEditor(openList(), 0);
        click(second, second, "sure");
        assertEquals(2, alarms().size());

        MedAlarmIndex index = openList();
        ListView list = index.findViewById(repository.getResourceId(index, "id", "alarm_list"));
        shadowOf(list).populateItems();
        // The long press is consumed, so the row's click does not open the edit screen as well.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0));
        // Confirming the delete dialog cancels both alarms and removes the reminder; the list then
        // reloads empty.
        pressOk(ShadowAlertDialog.getLatestAlertDialog());
        waitFor(() -> alarms().isEmpty() && !index.isLoading);
        assertEquals(0, repository.getAllAlarms().size());
        assertEquals(View.VISIBLE, index.emptyText.getVisibility());
    }

    @Test
    public void aReminderWithAMedicineOpensItsDetails() throws Exception {
        // An off ("关") reminder still opens its medicine details when it has med_id 3.
        save("关", "目前无设置", "3", "07:15");
        MedAlarmIndex index = openList();
        ListView list = index.findViewById(repository.getResourceId(index, "id", "alarm_list"));
        shadowOf(list).populateItems();
        // The row's own alarm_detail view starts MedicineInfo, not the row click.
        list.getChildAt(0).findViewById(repository.getResourceId(index, "id", "alarm_detail")).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        MedicineInfo info = Robolectric.buildActivity(MedicineInfo.class, intent).setup().get();
        // medicineMap is set once the details have loaded.
        waitFor(() -> info.medicineMap != null);
        LinearLayout rows = info.findViewById(repository.getResourceId(info, "id", "descibe_content"));
        // 格列美脲片 has all fourteen fields filled in the stand-in's data.
        assertEquals(14, rows.getChildCount());
        TextView first = rows.getChildAt(0).findViewById(repository.getResourceId(info, "id", "showTxt"));
        // The first row holds the medicine's name.
        assertEquals("格列美脲片", first.getText().toString());
    }

    @Test
    public void anUnknownMedicineShowsTheRequestError() throws Exception {
        MedicineInfo info = Robolectric.buildActivity(MedicineInfo.class,
                new Intent(app, MedicineInfo.class).putExtra("med_id", "999")).setup().get();
        // For id 999, loading ends with the error layout shown instead of details.
        waitFor(() -> info.loadingLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, info.requestErrorLayout.getVisibility());
    }

    @Test
    public void theAlarmShowsTheReminderAndPlaysUntilDismissed() throws Exception {
        String id = save("开", tomorrow(), null, "07:15");
        // Registers the default alarm ringtone as a 60 s source with no preparation delay, so the
        // ringing screen's player can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // CallAlarm gets the id in "RESULT", as the scheduled alarms carry it, and starts the
        // ringing screen.
        new CallAlarm().onReceive(app, new Intent(app, CallAlarm.class).putExtra("RESULT", id));
        Intent started = shadowOf(app).getNextStartedActivity();
        AlarmAgainSetting setting = Robolectric.buildActivity(AlarmAgainSetting.class, started).setup().get();
        assertTrue(setting.player.isPlaying());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The dialog names the medicine and the person saved with the reminder.
        assertTrue(message, message.contains("二甲双胍片") && message.contains("张三"));
        pressOk(dialog);
        assertFalse(setting.player.isPlaying());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void theAlarmSoundEndsWithItsScreenWithoutTheButton() throws Exception {
        String id = save("开", tomorrow(), null, "07:15");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<AlarmAgainSetting> setting = Robolectric.buildActivity(AlarmAgainSetting.class,
                new Intent(app, AlarmAgainSetting.class).putExtra("RESULT", id)).setup();
        assertTrue(setting.get().player.isPlaying());
        // Destroying the screen without pressing OK still ends the player: END is the state
        // release() leaves it in.
        setting.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(setting.get().player).getState());
    }

    @Test
    public void afterARebootTheOpenRemindersAreSetAgain() throws Exception {
        save("开", tomorrow(), null, "07:15", "19:45");
        save("关", tomorrow(), null, "09:00");
        // BootReceiver starts two services: this plugin's RebootAlarmService and the reservation
        // plugin's.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RebootAlarmService.class.getName(), service.getComponent().getClassName());
        assertEquals(com.zalnelix.phone.android.plugin.reservation.RebootAlarmService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Creating the service is enough to set the alarms. Only the open reminder's two times are
        // scheduled; the "关" one is skipped.
        Robolectric.buildService(RebootAlarmService.class, service).create();
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        assertEquals(2, alarms.size());
        assertEquals(at(7, 15, 1), alarms.get(0).triggerAtTime);
        assertEquals(at(19, 45, 1), alarms.get(1).triggerAtTime);
    }

    @Test
    public void aNewReminderNeedsACountAndEveryTime() throws Exception {
        MedAlarmSecond second = openEditor(openList(), -1);
        // With no count set, saving is refused first.
        click(second, second, "sure");
        assertEquals("请设置服药次数", ShadowToast.getTextOfLatestToast());
        click(second, second, "count_img2");
        click(second, second, "count_img2");
        click(second, second, "timeset_layout");
        // Two rows with only row 1 given a time: saving is refused, nothing is stored and the
        // editor stays open.
        pickTime(second, 1, 9, 0);
        click(second, second, "sure");
        assertEquals("请设置时间", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        assertEquals(0, repository.getAllAlarms().size());
    }

    @Test
    public void theNextRepeatDayWrapsPastSunday() {
        // Monday, Wednesday and Friday come back as 1, 3 and 5.
        int[] days = WeekUtil.parseWeekdays("周一,周三,周五".split(","));
        // findNextDay gives the first listed day not before the given one: from 2 that is 3, from
        // 5 it is 5 itself, and from 6 it wraps to 1.
        assertEquals(3, WeekUtil.findNextDay(days, 2));
        assertEquals(5, WeekUtil.findNextDay(days, 5));
        assertEquals(1, WeekUtil.findNextDay(days, 6));
        // daysUntil counts forward around the week: 6 to 1 goes 6→7→1, which is 2 days; the same
        // day gives 0.
        assertEquals(2, WeekUtil.daysUntil(6, 1));
        assertEquals(0, WeekUtil.daysUntil(5, 5));
    }
}
