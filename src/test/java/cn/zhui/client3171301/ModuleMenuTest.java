/*
 * Drives module pages opened from home rows: their native item lists and HTML content, reload
 * failures with their retry dialogs, the scroll-to-top on resume, link handling in the page's web
 * view, and the slide menu opened from the title bar. Pages are added to the home list by
 * openModulePage and opened through TestSupport; findText and waitForDialog locate views and
 * dialogs by text because the app builds them at run time. Several tests change the stub server's
 * data or address mid-test and then wait for the page to pick up the change.
 */
package cn.zhui.client3171301;

import static cn.zhui.client3171301.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client3171301.view.ModulePageView;
import stub.StubServer;
import unnamed.ActionItem;
import unnamed.ModulePageWebViewClient;
import unnamed.ServerUrls;

@RunWith(RobolectricTestRunner.class)
public class ModuleMenuTest {

	/** Opens the module page PageID=id from a home row of the module-page type. */
	static BaseActivity openModulePage(String id) throws Exception {
		// The title is unique per id so TestSupport.open can find the new row; apiPath and
		// actionParam make the app request /module/Page with PageID set to the id.
		String title = "模块 " + id;
		TestSupport.addHomeRow(new JSONObject().put("actionType", 20)
				.put("title", title).put("apiPath", "/module/Page").put("actionParam", "PageID=" + id));
		return TestSupport.open(title);
	}

	/**
	 * Depth-first search returning the first TextView whose whole text matches, or null when none
	 * does.
	 */
	static View findText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = findText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static String dialogText(AlertDialog dialog) {
		// Joins title, message and list items with commas; for a dialog with no items the loop
		// throws, and the catch keeps the title and message so such dialogs still match.
		StringBuilder text = new StringBuilder(shadowOf(dialog).getTitle() + "," + shadowOf(dialog).getMessage());
		try {
			for (CharSequence item : shadowOf(dialog).getItems()) {
				text.append(',').append(item);
			}
		} catch (RuntimeException e) {
		}
		return text.toString();
	}

	/** Waits for a showing dialog whose title, message or items hold the text. */
	static AlertDialog waitForDialog(String text) {
		// The latest dialog is read again on every poll because a newer dialog replaces the one
		// seen earlier.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& dialogText(ShadowAlertDialog.getLatestAlertDialog()).contains(text));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void aModulePageDrawsItsItemsAndAnItemOpensItsAction() throws Exception {
		BaseActivity page = openModulePage("events");
		ModulePageView view = find(page.titleBar, ModulePageView.class);
		// The "events" page has no HTML, so its web view stays hidden and the items appear in the
		// native placeholder; the title "活动专区" comes from the server.
		assertEquals(View.GONE, ModulePageView.getWebView(view).getVisibility());
		assertTrue(TestSupport.texts(ModulePageView.getPlaceholderView(view)).containsAll(Arrays.asList("新品上市", "订单中心")));
		assertEquals("活动专区", page.titleBar.titleView.getText().toString());
		findText(view, "订单中心").performClick();
		BaseActivity html = TestSupport.nextPage(page);
		ModulePageView htmlView = find(html.titleBar, ModulePageView.class);
		assertEquals(View.VISIBLE, ModulePageView.getWebView(htmlView).getVisibility());
		// The "订单中心" item opens an HTML page, which is shown through loadDataWithBaseURL instead
		// of a URL load.
		assertTrue(shadowOf(ModulePageView.getWebView(htmlView)).getLastLoadDataWithBaseURL().data.contains("客服电话"));
	}

	@Test
	public void aFailedReloadOffersRetryAndRetryLoadsAgain() throws Exception {
		StubServer s = TestSupport.server();
		s.db.getJSONObject("modulePages").put("flaky", new JSONObject().put("title", "会变的页").put("actions",
				new org.json.JSONArray().put(new JSONObject().put("title", "第一版"))));
		BaseActivity page = openModulePage("flaky");
		ModulePageView view = find(page.titleBar, ModulePageView.class);
		// Removing the page from the db makes the next reload fail, which raises a list dialog of
		// "重试" and "关闭"; the page is put back with a new title before retrying so the retry's
		// success shows as "第二版".
		JSONObject saved = (JSONObject) s.db.getJSONObject("modulePages").remove("flaky");
		page.reloadCallback.apply();
		AlertDialog dialog = waitForDialog("重试");
		assertEquals(Arrays.asList("重试", "关闭"), Arrays.asList(shadowOf(dialog).getItems()).stream().map(String::valueOf).toList());
		saved.getJSONArray("actions").getJSONObject(0).put("title", "第二版");
		s.db.getJSONObject("modulePages").put("flaky", saved);
		shadowOf(dialog).clickOnItem(0);
		TestSupport.waitFor(() -> TestSupport.texts(view).contains("第二版"));

		// Nothing listens on port 1, so the request fails with "Connection refused"; this failure
		// uses buttons (negative "结束") instead of list items, and the positive button retries
		// after the address is restored.
		TestSupport.pointAt("http://localhost:1");
		ModulePageView.reloadPage(view);
		dialog = waitForDialog("Connection refused");
		assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString().equals("结束"));
		TestSupport.pointAt("http://localhost:" + s.port);
		saved.getJSONArray("actions").getJSONObject(0).put("title", "第三版");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> TestSupport.texts(view).contains("第三版"));
	}

	@Test
	public void aResumedPageScrollsBackToTheTopStepByStep() throws Exception {
		BaseActivity page = openModulePage("events");
		ScrollView scroll = (ScrollView) ModulePageView.getPlaceholderView(find(page.titleBar, ModulePageView.class));
		// A 5000 px child makes the content scrollable; scrollTo is retried until layout allows
		// the 300 px offset.
		scroll.getChildAt(0).setMinimumHeight(5000);
		TestSupport.waitFor(() -> { scroll.scrollTo(0, 300); return scroll.getScrollY() == 300; });
		page.resumeCallback.load();
		shadowOf(Looper.getMainLooper()).idle();
		// Resume scrolls back in steps: one idle moves 300 to 270, a 30 px step, and within a
		// second the page reaches the top.
		assertEquals(270, scroll.getScrollY());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, scroll.getScrollY());
	}

	@Test
	public void pageLinksLeaveTheAppOrOpenTheirActions() throws Exception {
		BaseActivity page = openModulePage("orders");
		ModulePageView view = find(page.titleBar, ModulePageView.class);
		WebView web = ModulePageView.getWebView(view);
		// The client is built directly around the page view so its URL decisions can be called one
		// by one.
		ModulePageWebViewClient client = new ModulePageWebViewClient(view);
		// A tel: link is handed to another activity and kept from the web view; an outside http
		// link returns false so the web view loads it; a Jump.aspx link on the app's own base URL
		// opens the actiongroup's page as an action.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:4000000000"));
		assertEquals("tel:4000000000", shadowOf(page).getNextStartedActivity().getDataString());
		assertFalse(client.shouldOverrideUrlLoading(web, "http://example.org/a.html"));
		assertTrue(client.shouldOverrideUrlLoading(web, ServerUrls.getBaseUrl(page, "") + "/Jump.aspx?actiongroup=501"));
		assertTrue(TestSupport.nextPage(page).getIntent().hasExtra("ApiFormShowList"));
	}

	@Test
	public void theSlideMenuListsTheServersActionsAndItsRowsOpenPages() throws Exception {
		BaseActivity page = openModulePage("events");
		// Tapping the title opens the slide menu, whose adapter arrives after the server's action
		// list loads, hence the wait.
		page.titleBar.titleView.performClick();
		ListView list = (ListView) page.menuBar.getChildAt(0);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		assertEquals(View.VISIBLE, page.menuBar.getVisibility());
		List<View> rows = new java.util.ArrayList<View>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(list.getAdapter().getView(i, null, list));
		}
		List<String> titles = rows.stream().map(r -> ((TextView) r.findViewById(0x7f0a0022)).getText().toString()).toList();
		// Four fixed rows come first, then the server's actions; row ids are compared as raw
		// resource values.
		assertEquals(Arrays.asList("首页", "返回", "菜单", "刷新", "我的订单", "活动专区"), titles);
		ImageView orderIcon = (ImageView) rows.get(4).findViewById(0x7f0a012b);
		assertEquals(0x7f02006f, shadowOf(orderIcon.getBackground()).getCreatedFromResId());
		// The fixed order row uses a bundled drawable, while the server's "活动专区" row carries an
		// image URL for its icon.
		assertEquals("/img/64x64/events.png", ((ActionItem) list.getAdapter().getItem(5)).imageUrl);

		// A server row opens its page; the first fixed row goes home with CLEAR_TOP and
		// SINGLE_TOP.
		rows.get(5).performClick();
		assertTrue(TestSupport.texts(TestSupport.nextPage(page).titleBar).contains("新品上市"));
		rows.get(0).performClick();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(main.class.getName(), next.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, next.getFlags());
	}

	@Test
	public void menuRowTypesGoBackRefreshAndHide() throws Exception {
		BaseActivity page = openModulePage("events");
		page.titleBar.titleView.performClick();
		ListView list = (ListView) page.menuBar.getChildAt(0);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		boolean[] reloaded = new boolean[1];
		// Swapping in this callback records whether the refresh row (index 3) calls the page's
		// reload; after 300 ms the menu is hidden, and the back row (index 1) finishes the page.
		page.reloadCallback = () -> reloaded[0] = true;
		list.getAdapter().getView(3, null, list).performClick();
		assertTrue(reloaded[0]);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(View.GONE, page.menuBar.getVisibility());
		list.getAdapter().getView(1, null, list).performClick();
		assertTrue(page.isFinishing());
	}
}
