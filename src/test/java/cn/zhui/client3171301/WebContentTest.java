/*
 * Robolectric tests for the article viewer, the HTML mode and the web clients, run against the
 * test server and home rows that TestSupport provides. Each test opens a page the way a user
 * would, mostly through openArticle. It then drives the view's WebView and WebViewClient through
 * their Robolectric shadows: follow feeds a Jump.aspx link to the client, shown reads the HTML the
 * view last loaded, and touch sends a tap or a drag through the window. Some tests edit the
 * server's content database mid-test, so a reload only passes if it fetches again. Results are
 * read back from started intents, shown dialogs and stored preferences.
 */
package cn.zhui.client3171301;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.MenuItem;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.zhui.client3171301.view.ContentShowView;
import cn.zhui.client3171301.view.InnerWebView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ServerUrls;

@RunWith(RobolectricTestRunner.class)
public class WebContentTest {

	/** Opens the article viewer from a home row of the content type. */
	static BaseActivity openArticle(String sourceId) throws Exception {
		// The title carries the source id, so each article gets its own row text for
		// TestSupport.open to pick; for example, news-1 gives "文章 news-1".
		String title = "文章 " + sourceId;
		TestSupport.addHomeRow(new JSONObject().put("actionType", 0).put("title", title).put("sourceId", sourceId));
		return TestSupport.open(title);
	}

	static String shown(ContentShowView view) {
		// Only content given through loadDataWithBaseURL shows up here, not pages loaded with
		// loadUrl.
		return shadowOf(view.webView).getLastLoadDataWithBaseURL().data;
	}

	static void follow(ContentShowView view, String link) {
		WebViewClient client = shadowOf(view.webView).getWebViewClient();
		// The link is put under the server's base URL and /Jump.aspx, the form the client
		// intercepts, and the client must claim it by returning true; for example,
		// "reload=1&url=news-2" becomes base + "/Jump.aspx?reload=1&url=news-2".
		assertTrue(client.shouldOverrideUrlLoading(view.webView, ServerUrls.getBaseUrl(view.context, "") + "/Jump.aspx?" + link));
	}

	/** A finger's down at the middle of the view, a move by dy unless it is 0, and its up, from the window's root. */
	static void touch(View view, int dy) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// These are window coordinates of the view's centre, because the events enter at the root
		// and must hit-test down to this view; for example, a 100x40 view at (10, 200) gives x 60
		// and y 220.
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// A dy of 0 sends no move, so the gesture reads as a tap; otherwise the finger moves dy
		// pixels and lifts at the moved point.
		if (dy != 0) {
			view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		}
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
		// A view runs a tap's click through a posted runnable, so the main looper is idled here to
		// let it run before the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static MenuItem menuItem(RoboMenu menu, String title) {
		for (int i = 0; i < menu.size(); i++) {
			// contentEquals compares with the CharSequence title without converting it to a
			// String; the first item with that title wins.
			if (title.contentEquals(menu.getItem(i).getTitle())) {
				return menu.getItem(i);
			}
		}
		// A missing title fails here with its name, not later as a null.
		throw new AssertionError("no menu item " + title);
	}

	@Test
	public void anArticleShowsAndMovesOverItsOwnHistory() throws Exception {
		BaseActivity page = openArticle("news-1");
		ContentShowView view = TestSupport.find(page.titleBar, ContentShowView.class);
		assertTrue(shown(view).contains("新品上市"));
		// With the default reading settings, no style= attribute is shown; the 优化显示 menu item is
		// what adds one, in theMenuStoresReadingSettingsForTheNextLoad.
		assertFalse(shown(view).contains("style="));
		// The title bar takes the article's own title, 新品上市, not the row text 文章 news-1.
		assertEquals("新品上市", page.titleBar.titleView.getText().toString());
		// Following a reload link to news-2 replaces the content and lets 后退 return to news-1
		// inside the same view.
		follow(view, "reload=1&url=news-2");
		TestSupport.waitFor(() -> shown(view).contains("店铺公告"));
		ModuleMenuTest.findText(view, "后退").performClick();
		TestSupport.waitFor(() -> shown(view).contains("新品上市"));
		// Going forward after going back brings news-2 back.
		view.forward.performClick();
		TestSupport.waitFor(() -> shown(view).contains("店铺公告"));
		// news-2 is edited on the server, so 刷新 can only show 公告已更新 if it fetches the article
		// again; the old html is put back right after, because later steps read the same database.
		JSONObject news = TestSupport.server().db.getJSONObject("contents").getJSONObject("news-2");
		String before = news.getString("html");
		news.put("html", "<p>公告已更新</p>");
		ModuleMenuTest.findText(view, "刷新").performClick();
		TestSupport.waitFor(() -> shown(view).contains("公告已更新"));
		news.put("html", before);
		ModuleMenuTest.findText(view, "后退").performClick();
		TestSupport.waitFor(() -> shown(view).contains("新品上市"));
		// After the second back no history is left, so back leaves the page and the activity
		// finishes.
		ModuleMenuTest.findText(view, "后退").performClick();
		assertTrue(page.isFinishing());

		// The view still routes jump links while its activity is finishing: action=0 opens a new
		// page whose title bar shows 新品上市.
		follow(view, "action=0");
		assertTrue(TestSupport.texts(TestSupport.nextPage(page).titleBar).contains("新品上市"));
	}

	@Test
	public void theMenuStoresReadingSettingsForTheNextLoad() throws Exception {
		BaseActivity page = openArticle("news-1");
		ContentShowView view = TestSupport.find(page.titleBar, ContentShowView.class);
		RoboMenu menu = new RoboMenu(page);
		// The options menu is filled into a RoboMenu, so its items can be clicked without an
		// action bar.
		page.onCreateOptionsMenu(menu);
		((RoboMenuItem) menuItem(menu, "日间模式")).click();
		// Each menu item reloads the article with its setting, so each wait looks for that
		// setting's mark in the new HTML: the colour #1E1E1E, the img-hiding rule, style= and then
		// a 20px font.
		TestSupport.waitFor(() -> shown(view).contains("#1E1E1E"));
		((RoboMenuItem) menuItem(menu, "隐藏图片")).click();
		TestSupport.waitFor(() -> shown(view).contains("img{display:none;}"));
		((RoboMenuItem) menuItem(menu, "优化显示")).click();
		TestSupport.waitFor(() -> shown(view).contains("style="));
		((RoboMenuItem) menuItem(menu, "文字大小")).click();
		// Item 2 of the size dialog is the one stored as TextAppearance_Large and shown as
		// font-size:20px, as the next two checks require.
		shadowOf(view.dialog).clickOnItem(2);
		TestSupport.waitFor(() -> shown(view).contains("font-size:20px"));
		// The size is kept in the htmlshow preferences under txtSize, so later loads read it from
		// there.
		assertEquals(android.R.style.TextAppearance_Large, page.getSharedPreferences("htmlshow", 0).getInt("txtSize", 0));
		((RoboMenuItem) menuItem(menu, "用浏览器打开")).click();
		// Opening in a browser starts an intent whose data is news-1's page URL on the local
		// server.
		assertEquals("http://localhost:8765/news/1.html", shadowOf(page).getNextStartedActivity().getDataString());
	}

	@Test
	public void aFailedLoadOffersTheServersActionsAndRetry() throws Exception {
		BaseActivity page = openArticle("news-2");
		ContentShowView view = TestSupport.find(page.titleBar, ContentShowView.class);
		// The vip source fails on the server with a login message; the dialog lists the server's
		// action first and then 关闭.
		follow(view, "reload=1&url=vip");
		AlertDialog dialog = ModuleMenuTest.waitForDialog("请先登录再阅读");
		assertEquals("[活动专区, 关闭]", Arrays.toString(shadowOf(dialog).getItems()));
		// Picking the server's action opens it like any other action, here as a page showing 新品上市.
		shadowOf(dialog).clickOnItem(0);
		assertTrue(TestSupport.texts(TestSupport.nextPage(page).titleBar).contains("新品上市"));

		// The source later has no content yet, so the dialog offers 重试 and 关闭 instead of server
		// actions.
		follow(view, "reload=1&url=later");
		dialog = ModuleMenuTest.waitForDialog("重试");
		assertEquals("[重试, 关闭]", Arrays.toString(shadowOf(dialog).getItems()));
		// The content is added before the retry, so the retry's reload now succeeds and shows
		// 稍后发布.
		TestSupport.server().db.getJSONObject("contents").put("later", new JSONObject().put("html", "<p>稍后发布</p>"));
		shadowOf(dialog).clickOnItem(0);
		TestSupport.waitFor(() -> shown(view).contains("稍后发布"));
	}

	@Test
	public void htmlModeLoadsThePageWithItsBridgeAndControls() throws Exception {
		TestSupport.addHomeRow(new JSONObject().put("actionType", 21).put("title", "网页模式").put("sourceId", "shop"));
		main home = TestSupport.startMain().get();
		TestSupport.clickHomeRow(home, "网页模式");
		// Robolectric only records a started intent, so the intent is built into HtmlModeActivity
		// here by hand.
		HtmlModeActivity html = Robolectric.buildActivity(HtmlModeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// The WebView is created later; the wait ends once the page's own url has gone to loadUrl.
		TestSupport.waitFor(() -> html.webView != null && html.pageInfo.url.equals(shadowOf(html.webView).getLastLoadedUrl()));

		((JavascriptInterface) shadowOf(html.webView).getJavascriptInterface("zhuievent"))
				.action("{\"actionType\":20,\"apiPath\":\"/module/Page\",\"actionParam\":\"PageID=events\"}");
		// The bridge registered as zhuievent takes an action as JSON; actionType 20 with the Page
		// path opens a module page whose title bar shows 新品上市.
		assertTrue(TestSupport.texts(TestSupport.nextPage(html).titleBar).contains("新品上市"));

		// The chrome client is the app's MyWebChromeClient, so its alert and file-chooser handlers
		// can be called directly.
		MyWebChromeClient chrome = (MyWebChromeClient) shadowOf(html.webView).getWebChromeClient();
		// JsResult has no public constructor, so one is built by reflection around a
		// ResultReceiver proxy whose every method does nothing.
		Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
		JsResult result = ReflectionHelpers.callConstructor(JsResult.class, ReflectionHelpers.ClassParameter.from(receiver,
				Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[] { receiver }, (p, m, a) -> null)));
		// onJsAlert claims the alert by returning true and shows the message in the app's own
		// dialog.
		assertTrue(chrome.onJsAlert(html.webView, "", "你好", result));
		assertEquals("你好", String.valueOf(shadowOf(ModuleMenuTest.waitForDialog("你好")).getMessage()));

		// A one-slot array lets the lambda hand the picked Uri back out.
		Uri[] picked = new Uri[1];
		// The one-callback form of openFileChooser, with an image type, starts a chooser intent
		// for a result.
		chrome.openFileChooser((ValueCallback<Uri>) uri -> picked[0] = uri, "image/*", "");
		Intent chooser = shadowOf(html).getNextStartedActivityForResult().intent;
		assertEquals(chooser, shadowOf(html).getNextStartedActivity());
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Returning RESULT_OK with a content Uri as data hands that Uri to the waiting callback.
		shadowOf(html).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pics/1")));
		assertEquals(Uri.parse("content://pics/1"), picked[0]);

		// A plain tap on the home button asks before quitting; the negative answer leaves the app
		// running.
		touch(html.findViewById(R.id.imageHome), 0);
		ModuleMenuTest.waitForDialog("确定要退出程序吗？").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A 60-pixel drag of the home button is not a tap, so no quit question may be showing
		// afterwards.
		touch(html.findViewById(R.id.imageHome), 60);
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && ModuleMenuTest.dialogText((AlertDialog) d).contains("退出")));
		// A layout pass runs after the drag, so the window positions that touch aims by are
		// current.
		html.findViewById(R.id.imageHome).requestLayout();
		shadowOf(Looper.getMainLooper()).idle();
		touch(html.findViewById(R.id.imageMenu), 0);
		assertEquals(View.VISIBLE, html.findViewById(R.id.htmlbottom).getVisibility());

		// The icon's image arrives later, and the click is tried only once a drawable is set.
		TestSupport.waitFor(() -> ((android.widget.ImageView) html.findViewById(R.id.html_icon)).getDrawable() != null);
		html.findViewById(R.id.html_icon).performClick();
		assertTrue(TestSupport.texts(TestSupport.nextPage(html).titleBar).contains("新品上市"));
	}

	@Test
	public void downloadsAskBeforeTheyStart() throws Exception {
		BaseActivity page = openArticle("news-2");
		ContentShowView view = TestSupport.find(page.titleBar, ContentShowView.class);
		// Starting a download opens nothing by itself; only the dialog's positive answer hands the
		// URL to an intent.
		shadowOf(view.webView).getDownloadListener().onDownloadStart("http://localhost:1/a.zip", "", "", "", 1);
		AlertDialog dialog = ModuleMenuTest.waitForDialog("要用浏览器下载这个文件吗？");
		assertEquals(null, shadowOf(page).getNextStartedActivity());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets work posted by the click run before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://localhost:1/a.zip", shadowOf(page).getNextStartedActivity().getDataString());
	}

	@Test
	public void webClientsKeepTheirHistoryAndRouteLinks() throws Exception {
		BaseActivity page = openArticle("news-2");
		ContentShowView view = TestSupport.find(page.titleBar, ContentShowView.class);
		WebViewClient client = shadowOf(view.webView).getWebViewClient();
		String jump = ServerUrls.getBaseUrl(page, "") + "/Jump.aspx?x=1";
		// The flag is set by hand, and the client is then driven directly without loading any
		// page.
		view.IsOrgURL = true;
		client.doUpdateVisitedHistory(view.webView, "http://example.org/a", false);
		client.doUpdateVisitedHistory(view.webView, jump, false);
		client.doUpdateVisitedHistory(view.webView, "http://example.org/b", true);
		assertEquals(2, view.historyback.size());
		// Links that are not the app's Jump.aspx are left for the WebView to load, so the client
		// returns false.
		assertFalse(client.shouldOverrideUrlLoading(view.webView, "http://example.org/c"));

		// An actionType 22 item with a url, dispatched with a null third argument, opens a page
		// that holds an InnerWebView loading that url.
		ActionItem item = new ActionItem();
		item.actionType = 22;
		item.url = "http://example.org/start";
		ActionDispatcher.dispatch(page, item, null);
		BaseActivity web = TestSupport.nextPage(page);
		InnerWebView inner = TestSupport.find(web.titleBar, InnerWebView.class);
		assertEquals("http://example.org/start", shadowOf(inner).getLastLoadedUrl());
		// The cast picks the WebView overload of shadowOf for the inner view.
		WebViewClient innerClient = shadowOf((WebView) inner).getWebViewClient();
		innerClient.doUpdateVisitedHistory(inner, "http://example.org/a", false);
		innerClient.doUpdateVisitedHistory(inner, "http://example.org/a", true);
		innerClient.doUpdateVisitedHistory(inner, jump, false);
		assertEquals(2, inner.historyback.size());
		assertFalse(innerClient.shouldOverrideUrlLoading(inner, "http://example.org/c"));
		// A Jump.aspx link with actiongroup=502 is claimed; the page it opens is read as started
		// from page and carries ApiFormShowList.
		assertTrue(innerClient.shouldOverrideUrlLoading(inner, ServerUrls.getBaseUrl(page, "") + "/Jump.aspx?actiongroup=502"));
		assertTrue(TestSupport.nextPage(page).getIntent().hasExtra("ApiFormShowList"));
	}
}
