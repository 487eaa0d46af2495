/*
 * Runs the psychological test plugins in Robolectric the way a user would. Each test starts an
 * intro screen, taps its start button, follows the handed-over intent to the question screen and
 * taps answers by view id name. It then follows on to the result screen and reads its texts.
 * follow requires every screen to be finishing when it starts the next one, so scores travel in
 * the same extras the app passes. The server test also blocks network access on the main looper
 * thread.
 */
package com.zalnelix.phone.android.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.StubServerRule;
import com.zalnelix.phone.android.tangniaobing.utils.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/** The six psychological tests through their screens, then the scoring rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PsychTestsTest {

	private static Activity start(Class<? extends Activity> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static Intent withUid() {
		return new Intent().putExtra("uid", "未登陆");
	}

	/** Taps the view with the given id name `times` times. */
	private static void tap(Activity a, String id, int times) {
		// Ids are resolved by name through IQTest.getResourceId at run time; each tap is a
		// performClick on that view.
		for (int i = 0; i < times; i++) a.findViewById(IQTest.getResourceId(a, "id", id)).performClick();
	}

	private static Activity tapped(Activity a, String id) {
		tap(a, id, 1);
		return a;
	}

	private static String text(Activity a, String id) {
		return ((TextView) a.findViewById(IQTest.getResourceId(a, "id", id))).getText().toString();
	}

	/** The screen that a finished when it started the next one. */
	@SuppressWarnings("unchecked")
	private static Activity follow(Activity a) throws Exception {
		assertTrue(a.isFinishing());
		Intent next = shadowOf(a).getNextStartedActivity();
		// The next screen's class comes from the intent's component name. It is built with that
		// very intent, so extras such as "a" or "nb" reach it.
		return start((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
	}

	private static void confirmRestart() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void iqTestScoresBothParts() throws Exception {
		Activity questions = follow(tapped(start(IQTest.class, new Intent()), "bt1"));
		tap(questions, "tv2", 1);
		tap(questions, "tv3", 1);
		tap(questions, "restart", 1);
		confirmRestart();
		// Two answers, then restart: the question text is back at question 1.
		assertEquals("1、选出不同类的一项:", text(questions, "qt"));
		// The right choice of each of questions 1–16, A to E as tv1 to tv5.
		for (char choice : "BCEBCAAACBCDBADE".toCharArray()) tap(questions, "tv" + (choice - 'A' + 1), 1);
		// Worked mapping: 'C' - 'A' + 1 = 3, so a C answer taps tv3.
		Activity second = follow(questions);
		// All sixteen right in the first part arrive as 80 in the second screen's extra "a".
		assertEquals(80, second.getIntent().getIntExtra("a", 0));
		// Each typed answer goes into the single field et and is taken with next; after fourteen,
		// the screen hands over to the result.
		for (String answer : new String[] {"26", "9", "6", "25", "美国", "科学", "式", "80", "奠", "脑", "5", "36", "o", "0"}) {
			((TextView) second.findViewById(IQTest.getResourceId(second, "id", "et"))).setText(answer);
			tap(second, "next", 1);
		}
		Activity result = follow(second);
		// 145 less the first part's 80 leaves 65 from the fourteen typed answers.
		assertEquals("您的测试得分为: 145", text(result, "tv1"));
		assertTrue(text(result, "tv2").contains("天才"));
	}

	@Test
	public void memoryTestCountsPoorMemoryAnswers() throws Exception {
		Activity questions = follow(tapped(start(Memory.class, new Intent()), "bt1"));
		// Fifteen "no" taps answer every question, yet only 9 count, so "a" holds 9 and the
		// verdict is the poor-memory band.
		tap(questions, "no", 15);
		Activity result = follow(questions);
		assertEquals(9, result.getIntent().getIntExtra("a", -1));
		assertTrue(text(result, "tv2").startsWith("您的记忆力貌似不是很好"));
	}

	@Test
	public void characterTestCountsEachLetter() throws Exception {
		Activity questions = follow(tapped(start(Character.class, withUid()), "bt1"));
		tap(questions, "tvc", 3);
		// The counter shows the current question, one-based: three answers make it 4/40.
		assertEquals("4/40", text(questions, "NB"));
		tap(questions, "restart", 1);
		confirmRestart();
		// After restart it is back at 1/40, and the three earlier C answers are dropped: C later
		// ends at 4, not 7.
		assertEquals("1/40", text(questions, "NB"));
		tap(questions, "tvd", 10);
		tap(questions, "tvi", 20);
		tap(questions, "tvs", 6);
		tap(questions, "tvc", 4);
		Activity result = follow(questions);
		// 10 + 20 + 6 + 4 = 40 answers; the result lists each letter's count in D, I, S, C order.
		assertEquals("将您的选择统计,结果是:\r\nD-(10) , I-(20) , S-(6) , C-(4)", text(result, "nb"));
	}

	@Test
	public void socialPhobiaTestSumsOptionWeights() throws Exception {
		Activity questions = follow(tapped(start(Conversation.class, withUid()), "bt1"));
		// Five tv1 and five tv4 answers finish the screen and add up to 25.
		tap(questions, "tv1", 5);
		tap(questions, "tv4", 5);
		Activity result = follow(questions);
		assertEquals("您的得分是:25", text(result, "tv1"));
		assertTrue(text(result, "tv2").startsWith("您已经有了轻度症状"));
	}

	@Test
	public void anxietyTestReversesTheLastFiveItems() throws Exception {
		Activity questions = follow(tapped(start(Dysphoria.class, withUid()), "bt1"));
		// Twenty tv4 answers give 65, which matches fifteen answers worth 4 plus five reversed to
		// 1; the standard score 81 equals 65 × 1.25 with the fraction dropped.
		tap(questions, "tv4", 20);
		Activity result = follow(questions);
		assertEquals("您的得分是:65,标准分是:81", text(result, "tv1"));
		assertTrue(text(result, "tv2").startsWith("您有重度焦虑"));
	}

	@Test
	public void obsessionTestSkipsAfterANoneAnswer() throws Exception {
		Activity questions = follow(tapped(start(Obsession.class, withUid()), "bt1"));
		tap(questions, "tv5", 2);
		tap(questions, "restart", 1);
		confirmRestart();
		// After restart, one tv1 answer on question 1 jumps to question 6 of 10; five tv5 answers
		// then finish the run.
		tap(questions, "tv1", 1);
		assertTrue(text(questions, "qt").startsWith("6/10"));
		tap(questions, "tv5", 5);
		Activity result = follow(questions);
		assertEquals("您的得分是:20", text(result, "tv1"));
		assertTrue(text(result, "tv2").startsWith("您有中度强迫症状"));

		// Started directly, the question screen takes five tv3 answers; one tv1 answer then hands
		// over at once with 10 in "nb".
		questions = start(ObsessionQuestions.class, withUid());
		tap(questions, "tv3", 5);
		tap(questions, "tv1", 1);
		assertEquals(10, shadowOf(questions).getNextStartedActivity().getIntExtra("nb", -1));
	}

	@Test
	public void resultsOfALoggedInUserReachTheServer() throws Exception {
		StubServerRule.await();
		ProxySelector system = ProxySelector.getDefault();
		// As on a device, network access from the main thread throws.
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				if (Looper.getMainLooper().isCurrentThread()) throw new IllegalStateException("network on main thread");
				return Collections.singletonList(Proxy.NO_PROXY);
			}

			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		try {
			start(CharacterResult.class, new Intent().putExtra("uid", "u24").putExtra("b", 5));
			// 25 is the score the social phobia test above reaches; the profile then records its
			// band name.
			start(ConversationResult.class, new Intent().putExtra("uid", "u24").putExtra("nb", 25));
		} finally {
			// The default selector comes back even on failure, so later tests keep normal network
			// access.
			ProxySelector.setDefault(system);
		}
		String profile = "";
		// Polls the profile up to 50 times, 100 ms apart, until both results show. String.valueOf
		// turns a missing reply into "null", so contains still works.
		for (int i = 0; i < 50 && !(profile.contains("I型性格") && profile.contains("轻度社交恐惧症")); i++) {
			Thread.sleep(100);
			profile = String.valueOf(HttpUtil.request("http://phone.example/yaodian.php?mod=health_profile&uid=u24"));
		}
		assertEquals("{\"character_test\":\"I型性格\",\"social_test\":\"轻度社交恐惧症\"}", profile);
	}

	/**
	 * Opens a result screen with just the score extra and the uid, and returns the first six
	 * characters of its verdict.
	 */
	private static String verdict(Class<? extends Activity> cls, String extra, int score) {
		Activity result = start(cls, new Intent().putExtra(extra, score).putExtra("uid", "未登陆"));
		return text(result, "tv2").substring(0, 6);
	}

	@Test
	public void resultBands() {
		// Score pairs sit on each side of a band edge: memory 2 and 3, anxiety 39 and 40,
		// obsession 7 and 8. The upper score of each pair already takes the next band's text.
		assertEquals("不知道您能不", verdict(IQResult.class, "a", 50));
		assertEquals("恭喜您,您的", verdict(IQResult.class, "a", 100));
		assertEquals("恭喜您,您的", verdict(MemoryResult.class, "a", 2));
		assertEquals("有一些事情貌", verdict(MemoryResult.class, "a", 3));
		assertEquals("很不幸，您已", verdict(ConversationResult.class, "nb", 36));
		assertEquals("恭喜您,您没", verdict(DysphoriaResult.class, "nb", 39));
		assertEquals("您有轻度焦虑", verdict(DysphoriaResult.class, "nb", 40));
		assertEquals("恭喜您,您没", verdict(ObsessionResult.class, "nb", 7));
		assertEquals("您有轻度强迫", verdict(ObsessionResult.class, "nb", 8));
		assertEquals("您的强迫症状", verdict(ObsessionResult.class, "nb", 32));
	}
}
