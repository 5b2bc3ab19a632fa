/*
 * Tests the home activity, the action dispatcher, status parsing, server URL building and the base
 * activity's swipe menu. Most tests start main through TestSupport against the stub server.
 * Failure tests point the app at a closed port or replace a stub route so the home request fails.
 * The rows helper reads the titles of the ActionItems in the home list adapter. Dialog results and
 * started intents are read from Robolectric shadows after idling the main looper.
 */
package cn.zhui.client3171301;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.LoadResult;
import unnamed.ServerUrls;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	/**
	 * Every adapter item is cast to ActionItem, so the helper fails with ClassCastException if the
	 * home list ever holds another item type.
	 */
	private static List<String> rows(main activity) {
		ListView list = (ListView) activity.findViewById(R.id.home_list);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(((ActionItem) list.getAdapter().getItem(i)).title);
		}
		return titles;
	}

	@Test
	public void mainShowsTheServersHomeList() throws Exception {
		main activity = TestSupport.startMain().get();
		JSONArray actions = TestSupport.server().db.getJSONObject("home").getJSONArray("actions");
		// Matching the count and the first title against the stub's home actions shows the list
		// keeps the server's order and drops nothing.
		assertEquals(actions.length(), rows(activity).size());
		assertEquals(actions.getJSONObject(0).getString("title"), rows(activity).get(0));
	}

	@Test
	public void aHomeRowIsDispatchedByItsType() throws Exception {
		main activity = TestSupport.startMain().get();
		TestSupport.clickHomeRow(activity, "关于我们");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://localhost:8765/about.html", started.getDataString());
	}

	@Test
	public void serverDownShowsTheErrorDialog() throws Exception {
		// Nothing listens on port 1, so the home request fails and main shows the generic
		// system_error message.
		TestSupport.pointAt("http://localhost:1");
		org.robolectric.Robolectric.buildActivity(main.class).setup();
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.system_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void aFailedHomeOffersRetryWhichLoadsTheHomeAgainAfterPushContent() throws Exception {
		StubServer server = TestSupport.server();
		server.db.getJSONObject("contents").put("7", new JSONObject().put("title", "推送").put("html", "<p>新</p>"));
		// A one-element array lets the route lambda read a flag the test flips later, since
		// captured locals must be effectively final.
		boolean[] down = { true };
		server.route("/app/home", (q, s) -> down[0] ? StubServer.fail("维护中") : StubServer.ok(new JSONObject()
				.put("title", s.db.getJSONObject("home").getString("title")).put("actions", s.db.getJSONObject("home").getJSONArray("actions"))));
		TestSupport.pointAt("http://localhost:" + server.port);
		// The launch extras ask main to open the pushed content with id 7. The wait needs both the
		// error alert and that started page, so the push is opened even while the home load fails.
		ActivityController<main> controller = org.robolectric.Robolectric.buildActivity(main.class,
				new Intent(RuntimeEnvironment.getApplication(), main.class).putExtra("ZhuiType", 0).putExtra("ZhuiID", 7)).setup();
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(controller.get()).peekNextStartedActivity() != null);
		assertEquals("7", ((ActionItem) shadowOf(controller.get()).getNextStartedActivity().getSerializableExtra("ActionItem")).sourceId);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("维护中", shadowOf(dialog).getTitle().toString());
		// The failed-home dialog lists retry first and close second.
		assertEquals("重试", shadowOf(dialog).getItems()[0].toString());
		assertEquals("关闭", shadowOf(dialog).getItems()[1].toString());
		down[0] = false;
		// With the route restored, retry loads the home list. The final null check shows that
		// reloading does not open the pushed page a second time.
		shadowOf(dialog).clickOnItem(0);
		TestSupport.waitFor(() -> ((ListView) controller.get().findViewById(R.id.home_list)).getAdapter() != null);
		assertEquals("关于我们", rows(controller.get()).get(0));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void homeFromAnotherPageReusesMain() throws Exception {
		ActivityController<main> controller = TestSupport.startMain();
		ListView list = (ListView) controller.get().findViewById(R.id.home_list);
		Object adapter = list.getAdapter();
		// Delivering a new intent to the running main must keep its existing list adapter, so the
		// home list is not rebuilt. The intent is stored as the activity's current intent.
		Intent home = new Intent(controller.get(), main.class).addFlags(67108864 | 536870912);
		controller.newIntent(home);
		assertSame(adapter, list.getAdapter());
		assertSame(home, controller.get().getIntent());
	}

	@Test
	public void loadResultParsesStatusInfo() {
		LoadResult ok = new LoadResult("{\"success\":true,\"message\":\"m\",\"noRetry\":true,"
				+ "\"actions\":[{\"actionType\":10,\"title\":\"a\"}]}");
		assertTrue(ok.success);
		assertTrue(ok.noRetry);
		assertEquals(10, ok.actions.get(0).actionType);
		// Input that isn't JSON leaves success false and an empty action list rather than
		// throwing.
		LoadResult bad = new LoadResult("not json");
		assertFalse(bad.success);
		assertEquals(0, bad.actions.size());
	}

	@Test
	public void serverUrlsBuildFromTheSetting() {
		// The trailing slash of the configured server is dropped from the base URL.
		TestSupport.pointAt("http://example.test:9/");
		assertEquals("http://example.test:9", ServerUrls.getBaseUrl(RuntimeEnvironment.getApplication(), ""));
		// The login string is form-encoded, so "a b&c" becomes "a+b%26c": the space turns into a
		// plus and the ampersand into %26. The static is reset afterwards because it is shared by
		// every test in the process.
		ServerUrls.loginStr = "a b&c";
		assertEquals("&LoginStr=a+b%26c", ServerUrls.getCommonParams(RuntimeEnvironment.getApplication()));
		ServerUrls.loginStr = "";
	}

	@Test
	public void errorDialogListsActionsAndHidesRetryWhenOff() throws Exception {
		main activity = TestSupport.startMain().get();
		LoadResult status = new LoadResult("{\"success\":false,\"message\":\"x\",\"noRetry\":true,"
				+ "\"actions\":[{\"actionType\":10,\"title\":\"看看\",\"sourceId\":\"http://h/\"}]}");
		ActionDispatcher.showError(activity, status.message, status);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// With noRetry, the dialog holds the one server action plus one more item. Clicking item 0
		// dispatches that action as a view intent.
		assertEquals(2, shadowOf(dialog).getItems().length);
		shadowOf(dialog).clickOnItem(0);
		assertEquals("http://h/", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void anItemThatNeedsConfirmationAsksFirst() throws Exception {
		main activity = TestSupport.startMain().get();
		ActionItem item = new ActionItem();
		item.actionType = 10;
		item.sourceId = "http://h/";
		item.confirmRequired = true;
		// confirmRequired makes dispatch ask first, so nothing starts until the positive button is
		// clicked. Its handler runs when the looper is idled.
		ActionDispatcher.dispatch(activity, item, null);
		assertNull(shadowOf(activity).getNextStartedActivity());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("http://h/", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void aSwipeOpensTheMenuUnlessAChildTurnedTheTouchLayerOff() throws Exception {
		main home = TestSupport.startMain().get();
		BaseActivity page = org.robolectric.Robolectric.buildActivity(BaseActivity.class,
				new Intent(home, BaseActivity.class).putExtra("ActionItem", new ActionItem())).setup().get();
		// With the popup window not touchable, a swipe leaves the menu bar hidden. Once it is
		// touchable again, the same left-to-right swipe shows the menu bar.
		page.popupWindow.setTouchable(false);
		swipe(page, 10, 400);
		assertEquals(android.view.View.GONE, page.menuBar.getVisibility());
		page.popupWindow.setTouchable(true);
		swipe(page, 10, 400);
		assertEquals(android.view.View.VISIBLE, page.menuBar.getVisibility());
	}

	/**
	 * Sends a down event at x=from and an up event at x=to, 50 ms later on the same y. Idling then
	 * runs any work the gesture posted.
	 */
	private static void swipe(BaseActivity page, float from, float to) {
		page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, from, 100, 0));
		page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, to, 100, 0));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
