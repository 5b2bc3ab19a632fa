/*
 * Robolectric tests of the shop pages reached from the home list: the shop home search, the
 * nearby-shops list with its district and keyword filters and failures, and the shop detail page.
 * Each test opens a page through TestSupport.open, finds the page view inside the activity's
 * titleBar.contentView, and drives it with clicks, editor actions and scrolls. Background loads
 * post their results to the main looper, so every check polls with TestSupport.waitFor. The
 * helpers here read list counts, scroll to a list's end to fetch the next page, read the newest
 * dialog, and count threads waiting in a named stack frame, so one test can hold the server and
 * set the order of two loads.
 */
package cn.zhui.client3171301;

import static cn.zhui.client3171301.TestSupport.find;
import static cn.zhui.client3171301.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client3171301.view.WeShopAroundDetailView;
import cn.zhui.client3171301.view.WeShopAroundView;
import cn.zhui.client3171301.view.WeShopShopHomeView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.DetailInfo;

@RunWith(RobolectricTestRunner.class)
public class ShopsTest {

	/**
	 * Searches depth first from the content view and returns null when no view of the type is
	 * under it.
	 */
	static <T extends View> T page(BaseActivity activity, Class<T> type) {
		return find(activity.titleBar.contentView, type);
	}

	static int count(ListView list) {
		// A list whose adapter is not set yet counts as zero rows, so waitFor conditions can poll
		// before the first load has finished.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** Shows the list's last row, so the list reports that its bottom is reached. */
	static void scrollToEnd(ListView list) {
		list.setSelection(count(list) - 1);
		// The selection only takes effect once the main looper runs, so idling here lets the
		// list's bottom-reached handling fire before the caller's next check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String dialogText() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Joins title and message with a space. With no dialog shown it returns an empty string,
		// so contains checks fail and waitFor keeps polling.
		return dialog == null ? "" : shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage();
	}

	@Test
	public void shopHomeSearchesItemsPageByPageAndAnEmptyBoxLeavesSearchMode() throws Exception {
		BaseActivity activity = open("门店首页");
		WeShopShopHomeView home = page(activity, WeShopShopHomeView.class);
		assertTrue(TestSupport.texts(home).get(0).startsWith("追客旗舰店"));
		EditText box = WeShopShopHomeView.getSearchEdit(home);
		box.performClick();
		assertTrue(box.isCursorVisible());
		box.setText("T恤");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView list = WeShopShopHomeView.getListView(home);
		// The first search page holds 20 rows, and the box is cleared once the search is sent.
		TestSupport.waitFor(() -> count(list) == 20);
		assertEquals("", box.getText().toString());
		assertFalse(WeShopShopHomeView.getListView(home).reachedEnd);
		scrollToEnd(list);
		// The next page adds two rows, 20 + 2 = 22, after which the list reports reachedEnd.
		TestSupport.waitFor(() -> count(list) == 22);
		assertTrue(WeShopShopHomeView.getListView(home).reachedEnd);

		box.performClick();
		box.setText("牛仔");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A new search replaces the rows instead of appending to them: 2 results, and reachedEnd
		// holds at once.
		TestSupport.waitFor(() -> count(list) == 2);
		assertTrue(WeShopShopHomeView.getListView(home).reachedEnd);

		box.performClick();
		long now = SystemClock.uptimeMillis();
		// The ACTION_DOWN at (5, 5) goes through dispatchTouchEvent, so the list's touch handling
		// runs as it would for a tap. The box then loses its cursor and stops being focusable.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertFalse(box.isCursorVisible());
		assertFalse(box.isFocusable());
	}

	@Test
	public void aShopHomeTheServerRefusesShowsItsMessage() throws Exception {
		main activity = TestSupport.startMain().get();
		ActionItem item = new ActionItem();
		item.actionType = 200010;
		item.actionParam = "shopId=99";
		// Dispatches the action directly rather than through a home row. The server answers
		// shopId=99 with a refusal, and its message shows in an alert.
		ActionDispatcher.dispatch(activity, item, null);
		TestSupport.waitFor(() -> dialogText().contains("门店不存在"));
	}

	@Test
	public void nearbyShopsPageFilterByDistrictAndKeyword() throws Exception {
		BaseActivity activity = open("附近门店");
		WeShopAroundView around = page(activity, WeShopAroundView.class);
		ListView list = WeShopAroundView.getShopList(around);
		// The first page has 10 shops. Row 0 shows its name, hours, distance and a discount mark,
		// and row 1 has no hours and shows the 暂无 text.
		assertEquals(10, count(list));
		List<String> row = TestSupport.texts(list.getAdapter().getView(0, null, list));
		assertTrue(row.containsAll(java.util.Arrays.asList("东城一店", "营业时间: 9:00-21:00", "300米", "折")));
		assertTrue(TestSupport.texts(list.getAdapter().getView(1, null, list)).contains("营业时间: 暂无"));
		scrollToEnd(list);
		// The isLoading check keeps the next step from starting while the page load is still
		// running.
		TestSupport.waitFor(() -> count(list) == 12 && !WeShopAroundView.isLoading(around));

		// Position 2 in the district dialog is 西城区. Picking it replaces the list with that
		// district's 6 shops.
		pickDistrict(around, 2);
		TestSupport.waitFor(() -> count(list) == 6 && !WeShopAroundView.isLoading(around));
		assertEquals("西城区", WeShopAroundView.getDistrictLabel(around).getText().toString());
		assertEquals("西城一店", ((DetailInfo) list.getAdapter().getItem(0)).title);

		EditText box = WeShopAroundView.getSearchInput(around);
		box.setText("三");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The keyword narrows the list within the chosen district, leaving one shop.
		TestSupport.waitFor(() -> count(list) == 1 && !WeShopAroundView.isLoading(around));
		assertEquals("西城三店", ((DetailInfo) list.getAdapter().getItem(0)).title);
		// Emptying the text alone, with no search action, reloads the district's 6 shops.
		box.setText("");
		TestSupport.waitFor(() -> count(list) == 6 && !WeShopAroundView.isLoading(around));
	}

	static void pickDistrict(WeShopAroundView around, int position) {
		WeShopAroundView.getDistrictLabel(around).performClick();
		// The district choices are the ListView inside the newest dialog's decor view, and
		// performItemClick picks a row by its position.
		shadowOf(find(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(position);
	}

	@Test
	public void aDistrictPickedWhileAPageLoadsShowsOnlyItsShops() throws Exception {
		WeShopAroundView around = page(open("附近门店"), WeShopAroundView.class);
		ListView list = WeShopAroundView.getShopList(around);
		// While this block holds the server's lock, the test waits until two threads, the page
		// load and the district load, sit in getShopList. So both answers come after the district
		// is picked.
		synchronized (TestSupport.server()) {
			scrollToEnd(list);
			pickDistrict(around, 2);
			TestSupport.waitFor(() -> threadsIn("getShopList") == 2);
		}
		// Only the district's 6 shops remain, and the late page's rows were not appended to them.
		TestSupport.waitFor(() -> count(list) == 6 && !WeShopAroundView.isLoading(around));

		// Now the page answers before the district is picked, and the UI thread takes that answer
		// before the district's load thread runs: while the thread is made, as it copies this
		// thread's inheritable thread-locals.
		WeShopAroundView again = page(open("附近门店"), WeShopAroundView.class);
		ListView shops = WeShopAroundView.getShopList(again);
		synchronized (TestSupport.server()) {
			scrollToEnd(shops);
			TestSupport.waitFor(() -> threadsIn("getShopList") == 1);
		}
		// Waits until no AroundLoadTask thread is left, so the page's answer is already queued for
		// the main looper.
		while (threadsIn("AroundLoadTask") > 0) {
			Thread.sleep(5);
		}
		// childValue runs in the picking thread while the district's load thread is being made.
		// Idling the main looper there delivers the queued page answer at exactly that moment.
		InheritableThreadLocal<String> threadMade = new InheritableThreadLocal<String>() {
			protected String childValue(String value) {
				shadowOf(Looper.getMainLooper()).idle();
				return value;
			}
		};
		// A value has to be set for childValue to be called when a thread is created.
		threadMade.set("");
		pickDistrict(again, 2);
		// Removed so that threads made later do not idle the looper.
		threadMade.remove();
		TestSupport.waitFor(() -> count(shops) == 6 && !WeShopAroundView.isLoading(again));
	}

	/** The number of threads whose stack has a frame of this name. */
	static long threadsIn(String frame) {
		// Each trace becomes the text of its frame list, so a class or method name anywhere in it
		// counts that thread once.
		return Thread.getAllStackTraces().values().stream().filter(s -> List.of(s).toString().contains(frame)).count();
	}

	@Test
	public void aNearbyShopsLoadThatFailsSaysSo() throws Exception {
		WeShopAroundView around = page(open("附近门店"), WeShopAroundView.class);
		// Redirects the saved server_url to port 1, so the district load fails and the page shows
		// the system_error text.
		TestSupport.pointAt("http://localhost:1");
		pickDistrict(around, 2);
		TestSupport.waitFor(() -> dialogText().contains(RuntimeEnvironment.getApplication().getString(R.string.system_error))
				&& !WeShopAroundView.isLoading(around));
	}

	@Test
	public void nearbyShopsWithoutNetworkSaySo() throws Exception {
		main activity = TestSupport.startMain().get();
		// Clearing the active network info makes the app see no network before the row is clicked.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		TestSupport.clickHomeRow(activity, "附近门店");
		TestSupport.waitFor(() -> dialogText().contains(RuntimeEnvironment.getApplication().getString(R.string.no_network)));
	}

	@Test
	public void shopDetailShowsTheShopDialsAndRoutesLinks() throws Exception {
		BaseActivity activity = open("附近门店");
		ListView list = WeShopAroundView.getShopList(page(activity, WeShopAroundView.class));
		shadowOf(list).performItemClick(0);
		BaseActivity detailPage = TestSupport.nextPage(activity);
		WeShopAroundDetailView detail = page(detailPage, WeShopAroundDetailView.class);
		// The detail loads in the background, and getDetail stays null until it arrives.
		TestSupport.waitFor(() -> WeShopAroundDetailView.getDetail(detail) != null);
		List<String> texts = TestSupport.texts(detail);
		// Besides what the row showed, the detail has the phone and the discount text, and the
		// title bar takes the shop name.
		assertTrue(texts.containsAll(java.util.Arrays.asList("东城一店", "营业时间: 9:00-21:00", "01064000001", "折", "全场九折")));
		assertEquals("东城一店", detailPage.titleBar.titleView.getText().toString());
		WeShopAroundDetailView.getPhoneView(detail).performClick();
		// The phone view starts a dial intent, not a call, with the number as tel: data.
		Intent dial = shadowOf(detailPage).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01064000001", dial.getDataString());

		WebView web = WeShopAroundDetailView.getWebView(detail);
		String base = "http://localhost:" + TestSupport.server().port;
		// Links to the server's Jump.aspx are handled by the app (true), while other hosts load in
		// the WebView (false).
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, base + "/Jump.aspx?actiongroup=5"));
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/page.html"));

		shadowOf(list).performItemClick(1);
		// getNextStartedActivity consumes each intent, so this builds the page for row 1. That
		// shop has neither hours nor phone, and both show 暂无.
		WeShopAroundDetailView bare = page(TestSupport.nextPage(activity), WeShopAroundDetailView.class);
		TestSupport.waitFor(() -> WeShopAroundDetailView.getDetail(bare) != null);
		assertTrue(TestSupport.texts(bare).containsAll(java.util.Arrays.asList("营业时间: 暂无", "电话: 暂无")));
	}
}
