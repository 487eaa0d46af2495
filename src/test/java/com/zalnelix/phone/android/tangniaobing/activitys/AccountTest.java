package com.zalnelix.phone.android.tangniaobing.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.AppConfig;
import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.StubServerRule;
import com.zalnelix.phone.android.tangniaobing.utils.HttpUtil;
import com.zalnelix.phone.android.tangniaobing.utils.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        StubServerRule.await();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls up to 200 times, 50 ms apart, which is about 10 s. After each sleep it idles the main
     * looper so callbacks posted by background work run. A condition that is already true returns
     * at once. One still false at the end fails the assertion.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Looks only at the latest toast. If an earlier step left the same text as the latest toast,
     * this passes at once.
     */
    private static void waitToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * A null name leaves the username box as the activity filled it, which lets a test check the
     * remembered username.
     */
    private static UserLogin logIn(String name, String password) {
        UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
        if (name != null) type(login, R.id.login_username, name);
        type(login, R.id.login_password, password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void registeredUserClosesLoginAndLogsInAgain() throws Exception {
        UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
        login.findViewById(R.id.register_button).performClick();
        // Waited for rather than read at once, since the start for result may only appear after
        // main-looper work.
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        UserRegister register = Robolectric.buildActivity(UserRegister.class, intent).setup().get();
        type(register, R.id.register_username, "reg_user");
        type(register, R.id.register_password, "pw123");
        type(register, R.id.register_confirm, "pw123");
        type(register, R.id.register_email, "reg@example.com");
        register.findViewById(R.id.btn_submit).performClick();
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A successful registration also logs the user in: a user id is stored, but never the
        // password.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        String uid = prefs.getString("login_userid", "");
        assertFalse(uid.isEmpty());
        assertFalse(prefs.contains("login_password"));
        // Handing RESULT_OK back to the login screen for the register request makes it finish.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());

        // Only the password is typed. The username must come from "reg_user", which registration
        // remembered.
        UserLogin again = logIn(null, "pw123");
        assertEquals("reg_user", again.usernameInput.getText().toString());
        waitFor(again::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals(uid, prefs.getString("login_userid", ""));
        assertEquals("reg_user", prefs.getString("login_usernickname", ""));
        assertEquals("reg_user", prefs.getString("last_login_username", ""));
        assertFalse(prefs.contains("login_password"));
    }

    @Test
    public void aLoginWhoseProfileCallFailsStillLogsIn() throws Exception {
        UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
        // The override returns null for any URL containing "login_new" and passes every other
        // request through. The login still finishes, stores uid "2", and leaves the nickname
        // empty.
        login.appConfig = new AppConfig() {
            @Override
            public String request(String url, String user, String password) {
                return url.contains("login_new") ? null : super.request(url, user, password);
            }
        };
        type(login, R.id.login_username, "tnb_reader");
        type(login, R.id.login_password, "read2024");
        login.findViewById(R.id.login_button).performClick();
        waitFor(login::isFinishing);
        assertEquals("2", prefs.getString("login_userid", ""));
        assertEquals("", prefs.getString("login_usernickname", null));
    }

    @Test
    public void wrongPasswordFailsAndTheBackKeyCancels() throws Exception {
        UserLogin login = logIn("tnb_demo", "wrong");
        waitToast("登录失败，请重试");
        assertFalse(login.isFinishing());
        assertEquals("", prefs.getString("login_userid", ""));
        // The back key finishes the login screen with RESULT_CANCELED, even after a failed
        // attempt.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
    }

    @Test
    public void registerRefusalsGiveTheirToasts() throws Exception {
        UserRegister register = Robolectric.buildActivity(UserRegister.class).setup().get();
        type(register, R.id.register_username, "tnb_demo");
        type(register, R.id.register_password, "pw");
        type(register, R.id.register_confirm, "px");
        type(register, R.id.register_email, "x@example.com");
        View submit = register.findViewById(R.id.btn_submit);
        // The password mismatch is reported synchronously. The next two refusals come from the
        // server, so they are awaited with waitToast. The name check is answered before the email
        // check: a taken name with a valid email gets the name toast, and a new name with a bad
        // email gets the email toast.
        submit.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_confirm, "pw");
        submit.performClick();
        waitToast("用户名已经存在，请重试");
        type(register, R.id.register_username, "new_user");
        type(register, R.id.register_email, "not-a-mail");
        submit.performClick();
        waitToast("邮箱格式不正确，请重试");
        assertFalse(register.isFinishing());
    }

    @Test
    public void qqPageFinalAddressLogsIn() throws Exception {
        UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
        // loginhelp opens OtherLogin for a result, so the request intent can be handed back later.
        login.findViewById(R.id.loginhelp).performClick();
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        OtherLogin other = Robolectric.buildActivity(OtherLogin.class, intent).setup().get();
        WebView web = other.findViewById(R.id.pickphoto);
        // The sign-in page, answered for a QQ account; it moves on to its final address.
        String page = HttpUtil.request(shadowOf(web).getLastLoadedUrl() + "&name=" + URLEncoder.encode("糖友QQ", "UTF-8"));
        Matcher address = Pattern.compile("url=(http://0/\\?(\\d+)&[^\"]+)").matcher(page);
        assertTrue(page, address.find());
        // Calling onPageFinished directly with the final address makes OtherLogin finish with
        // result code 999. Its result intent is then given to the login screen as that request's
        // answer.
        shadowOf(web).getWebViewClient().onPageFinished(web, address.group(1));
        assertTrue(other.isFinishing());
        assertEquals(999, shadowOf(other).getResultCode());
        shadowOf(login).receiveResult(intent, 999, shadowOf(other).getResultIntent());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("糖友QQ", prefs.getString("login_username", ""));
        assertEquals(address.group(2), prefs.getString("login_userid", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetAnswersByCode() throws Exception {
        UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
        // logintag starts UserRePassword as a plain start, not for a result.
        login.findViewById(R.id.logintag).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        UserRePassword reset = Robolectric.buildActivity(UserRePassword.class, intent).setup().get();
        type(reset, R.id.repassword_username, "tnb_demo");
        type(reset, R.id.repassword_email, "other@example.com");
        reset.findViewById(R.id.btn_submit).performClick();
        // A mismatched email gives a toast and keeps the screen open. The matching email finishes
        // it with the mail-sent toast.
        waitToast("用户名和邮箱不匹配");
        assertFalse(reset.isFinishing());
        type(reset, R.id.repassword_email, "demo@example.com");
        reset.findViewById(R.id.btn_submit).performClick();
        waitFor(reset::isFinishing);
        assertEquals("邮件已发送，请查收", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        // Registers chg_user directly. MessageFormat fills the register URL template with {0}
        // name, {1} password, {2} email and {3} "t". A null result means registration failed.
        AppConfig server = AppConfig.getInstance();
        String registerUrl = RuntimeEnvironment.getApplication().getString(R.string.user_register);
        assertNotNull(server.getResult(MessageFormat.format(registerUrl, "chg_user", "old123", "chg@example.com", "t")));
        // The screen takes the account from the stored login_username at submit time, so an
        // unknown name gives the no-such-user toast. Switching the preference afterwards changes
        // the outcome.
        prefs.edit().putString("login_username", "no_such_user").commit();
        UserChangePassword change = Robolectric.buildActivity(UserChangePassword.class).setup().get();
        type(change, R.id.change_password_old, "old123");
        // The new password holds the characters a query gives a meaning of their own.
        type(change, R.id.old_password, "new&4 5+6#");
        // Both old_password and new_password receive the new value. change_password_old holds the
        // current one.
        type(change, R.id.new_password, "new&4 5+6#");
        change.findViewById(R.id.btn_submit).performClick();
        waitToast("没有此用户名");
        prefs.edit().putString("login_username", "chg_user").commit();
        type(change, R.id.change_password_old, "bad");
        change.findViewById(R.id.btn_submit).performClick();
        waitToast("原密码不正确");
        type(change, R.id.change_password_old, "old123");
        change.findViewById(R.id.btn_submit).performClick();
        waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String loginUrl = RuntimeEnvironment.getApplication().getString(R.string.user_login);
        // The server is checked with MD5 digests. The new password's digest logs in, and the old
        // one now gets null.
        assertNotNull(server.request(loginUrl, "chg_user", StringUtil.md5("new&4 5+6#")));
        assertNull(server.request(loginUrl, "chg_user", StringUtil.md5("old123")));
    }

    @Test
    public void logoutClearsTheLogin() {
        // Seeds a complete login: name, id, password, user info JSON and nickname.
        prefs.edit().putString("login_username", "tnb_demo").putString("login_userid", "1").putString("login_password", "123456")
                .putString("login_userinfo", "{\"uid\":\"1\"}").putString("login_usernickname", "糖友小李").commit();
        UserManage manage = Robolectric.buildActivity(UserManage.class).setup().get();
        TextView name = manage.findViewById(R.id.list_item_txt_one);
        assertEquals("tnb_demo", name.getText().toString());
        manage.findViewById(R.id.user_logout_item).performClick();
        // Confirming the dialog blanks the name and id and removes the other three keys. The idle
        // runs any posted updates, and the shown name becomes empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", prefs.getString("login_username", null));
        assertEquals("", prefs.getString("login_userid", null));
        for (String key : new String[] { "login_password", "login_userinfo", "login_usernickname" }) assertFalse(key, prefs.contains(key));
        assertEquals("", name.getText().toString());
        // With no login left, the same item now opens UserLogin.
        manage.findViewById(R.id.user_logout_item).performClick();
        assertEquals(UserLogin.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Ready once content rows exist and the loading dialog has closed.
     */
    private static InfoActivity openInfo(Intent intent) throws InterruptedException {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        waitFor(() -> info.contentView.getChildCount() > 0 && !info.loadingDialog.isShowing());
        return info;
    }

    @Test
    public void subscribingShowsCheckedOnReopening() throws Exception {
        // A stored user id of "2" is enough for the subscription pages to treat the user as logged
        // in.
        prefs.edit().putString("login_userid", "2").commit();
        InfoIndexActivity index = Robolectric.buildActivity(InfoIndexActivity.class).setup().get();
        // The index holds four entries once loaded. Its first row opens the info page with id "1".
        waitFor(() -> index.infoList.size() == 4);
        // A load that finds nothing also takes the loading view away.
        new LoadInfoIndexTask(index).showInfoIndex(null);
        assertEquals(View.GONE, index.loadingView.getVisibility());
        ListView list = index.findViewById(R.id.info_index_list);
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("id"));

        InfoActivity info = openInfo(intent);
        assertEquals(3, info.contentView.getChildCount());
        // Each checkbox is tagged with its subscription id. "101" is under info "1" and starts
        // unchecked.
        CheckBox box = info.contentView.findViewWithTag("101");
        assertFalse(box.isChecked());
        box.performClick();
        waitToast("添加定制成功");
        waitFor(() -> !info.addDialog.isShowing());

        // Reopening loads state from the server again, so checked boxes reflect the earlier
        // subscription. "102" was never touched and stays unchecked.
        InfoActivity again = openInfo(intent);
        assertTrue(((CheckBox) again.contentView.findViewWithTag("101")).isChecked());
        assertFalse(((CheckBox) again.contentView.findViewWithTag("102")).isChecked());
        // A refused subscription ("-1") only closes its dialog.
        new AddCustomizeTask(again).onAddResult("-1");
        assertEquals(View.GONE, again.errorView.getVisibility());

        CheckBox subscribed = again.contentView.findViewWithTag("101");
        // Tapping a checked box cancels the subscription. A third open shows it unchecked again.
        subscribed.performClick();
        waitToast("取消定制成功");
        waitFor(() -> !again.cancelDialog.isShowing());
        assertFalse(((CheckBox) openInfo(intent).contentView.findViewWithTag("101")).isChecked());
    }

    @Test
    public void notLoggedInACheckAsksToLogIn() throws Exception {
        // With no stored user id, opening the page toasts that the user is not logged in. Tapping
        // a box leaves it unchecked and starts UserLogin.
        InfoActivity info = openInfo(new Intent().putExtra("id", "2"));
        assertEquals("您尚未登录", ShadowToast.getTextOfLatestToast());
        CheckBox box = info.contentView.findViewWithTag("201");
        box.performClick();
        assertFalse(box.isChecked());
        assertEquals("您尚未登录请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(UserLogin.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
