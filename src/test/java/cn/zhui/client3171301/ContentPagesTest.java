/*
 * Exercises the commodity, post and person detail pages under Robolectric against the stub server.
 * Each test opens a page through TestSupport.open, then drains the main looper so the page is
 * bound. It then reads the page view held in the title bar's content container and checks the
 * intents its buttons start. Error tests overwrite the actionId on the page's request item, call
 * the activity's reloadCallback and inspect the alert that follows. Any stub-server data they
 * change is put back in a finally block.
 */
package cn.zhui.client3171301;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client3171301.view.CommodityDetailPageView;
import cn.zhui.client3171301.view.PersonDetailPageView;
import cn.zhui.client3171301.view.WeiboDetailPageView;

@RunWith(RobolectricTestRunner.class)
public class ContentPagesTest {

	static BaseActivity open(String title) throws Exception {
		BaseActivity page = TestSupport.open(title);
		// Running everything queued on the main looper lets posted load results bind the page
		// before the caller reads its views; without it the views may still be empty.
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	static View pageView(BaseActivity page) {
		// Assumes contentView is a ViewGroup whose first child is the detail page view; the
		// callers then cast that child to the concrete page class.
		return ((ViewGroup) page.titleBar.contentView).getChildAt(0);
	}

	/**
	 * Clicks, idles so posted click handlers run, then pops the next started intent. It returns
	 * null when the click starts nothing, which the tertiary-button check relies on. Each pop
	 * consumes the intent, so every call sees only activities started since the previous one.
	 */
	private static Intent clicked(BaseActivity page, View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(page).getNextStartedActivity();
	}

	/** Waits for an alert (not a loading dialog) with this title and returns it. */
	static AlertDialog alert(String title) {
		// Requiring a showing alert with a matching title skips loading dialogs and stale alerts
		// from earlier steps. String.valueOf turns a null title into the text "null", so a missing
		// title keeps waiting instead of throwing.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String webText(View view) {
		// The view is either a WebView or a container whose first child is one. The person test
		// passes its page view, and the post test passes the post view's first child.
		WebView web = view instanceof WebView ? (WebView) view : (WebView) ((ViewGroup) view).getChildAt(0);
		// Only HTML given to loadDataWithBaseURL is seen here; the last such call wins.
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void commodityPageShowsTheProductAndItsButtonsDispatch() throws Exception {
		BaseActivity page = open("商品详情页");
		CommodityDetailPageView view = (CommodityDetailPageView) pageView(page);
		List<String> texts = TestSupport.texts(view);
		for (String text : new String[] { "青花瓷茶杯", "景德镇手工", "¥68.00", "¥98.00", "满100减10", "七天无理由退换",
				"立即购买", "选择门店", "3家门店有货", "联系客服", "新品上市" }) {
			assertTrue(text, texts.contains(text));
		}
		assertEquals(View.GONE, CommodityDetailPageView.getNoticeView(view).getVisibility());
		// Checks the strike-through bit in the paint flags with a mask, so other flags set on the
		// price text don't matter.
		assertTrue((CommodityDetailPageView.getOriginalPriceView(view).getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("商品详情", page.titleBar.titleView.getText().toString());

		// Each button starts a view intent whose data is the URL held in the stub data for that
		// button.
		assertEquals("http://localhost:8765/buy/902", clicked(page, CommodityDetailPageView.getPrimaryButton(view)).getDataString());
		assertEquals("http://localhost:8765/stores", clicked(page, CommodityDetailPageView.getSecondaryBlock(view)).getDataString());
		assertEquals("http://localhost:8765/new", clicked(page, CommodityDetailPageView.G(view)).getDataString());
		assertNull(clicked(page, CommodityDetailPageView.getTertiaryButton(view)));

		// The main image opens AlbumActivity with every product picture, in order. A row of the
		// picture list passes only its own picture, as the last assertion shows for row 1.
		Intent album = clicked(page, CommodityDetailPageView.getImageView(view));
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertArrayEquals(new String[] { "/img/p1.png", "/img/p2.png" }, album.getStringArrayExtra("piclist"));
		ListView pictures = (ListView) CommodityDetailPageView.getPictureList(view);
		assertEquals(2, pictures.getAdapter().getCount());
		View row = pictures.getAdapter().getView(1, null, pictures);
		assertTrue(TestSupport.texts(row).contains("包装"));
		assertArrayEquals(new String[] { "/img/d2.png" }, clicked(page, row).getStringArrayExtra("piclist"));
	}

	@Test
	public void shareHandsTheTitleToASendIntent() throws Exception {
		BaseActivity page = open("商品详情页");
		Intent share = clicked(page, CommodityDetailPageView.getShareButton((CommodityDetailPageView) pageView(page)));
		assertEquals("/img/p1.png", share.getStringExtra("ImageURL"));
		ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		assertTrue(TestSupport.texts(screen.getWindow().getDecorView()).contains("青花瓷茶杯"));
		screen.findViewById(R.id.share_send).performClick();
		// The share screen starts a wrapper intent; the actual ACTION_SEND intent travels in its
		// EXTRA_INTENT extra, carrying the product title as text.
		Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("青花瓷茶杯", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void postPageShowsItsHtmlAndPagesItsTabs() throws Exception {
		BaseActivity page = open("微博详情页");
		WeiboDetailPageView view = (WeiboDetailPageView) pageView(page);
		assertTrue(webText(view.getChildAt(0)).contains("今天的茶很好喝"));
		ListView list = WeiboDetailPageView.getListView(view);
		// The comment list must first hold 11 rows. Clicking position 10, the last of them, loads
		// the next page, and the list grows to 12. Row 11 is the newly loaded comment.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 11);
		list.performItemClick(null, 10, 10);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 12);
		assertEquals("小王：评论12  ", TestSupport.texts(list.getAdapter().getView(11, null, list)).get(0));
		// Switching to the second tab reloads the same ListView. The wait passes only when it
		// holds a single real item, not the LoadingFooterItem shown while loading.
		view.findViewById(R.id.weibo_tab2).performClick();
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 1
				&& !(list.getAdapter().getItem(0) instanceof unnamed.LoadingFooterItem));
	}

	@Test
	public void personPageRenders() throws Exception {
		BaseActivity page = open("个人主页");
		assertTrue(webText(pageView(page)).contains("<h1>小李</h1>"));
		assertEquals("小李的主页", page.titleBar.titleView.getText().toString());
	}

	@Test
	public void aDetailWithoutItsProductStillBindsThePage() throws Exception {
		BaseActivity page = open("商品详情页");
		// Changing the id on the bound request item makes the reload fetch the detail with this
		// id. The test passes once the title bar shows the sold-out title, so the page binds even
		// without a product.
		CommodityDetailPageView.getActionItem((CommodityDetailPageView) pageView(page)).actionId = 907;
		page.reloadCallback.apply();
		TestSupport.waitFor(() -> "已售罄".equals(page.titleBar.titleView.getText().toString()));
	}

	@Test
	public void aFailedOpenShowsTheServersActionsAndRetry() throws Exception {
		main home = TestSupport.startMain().get();
		TestSupport.clickHomeRow(home, "已下线的商品");
		// A home row whose page load fails shows the server's actions first, followed by a retry
		// item.
		AlertDialog dialog = alert("页面已下线");
		assertEquals("去首页", shadowOf(dialog).getItems()[0].toString());
		assertEquals("重试", shadowOf(dialog).getItems()[1].toString());
	}

	/** The page loaders again: a failed status lists the actions (Retry unless off), an exception offers Retry/Exit. */
	@Test
	public void reloadErrorsOfTheCommodityLoader() throws Exception {
		BaseActivity page = open("商品详情页");
		CommodityDetailPageView view = (CommodityDetailPageView) pageView(page);
		// The status object lives in the shared stub database, so the finally block puts noRetry
		// back for the later reloads in this test.
		JSONObject status = TestSupport.server().db.getJSONObject("page_905").getJSONObject("StatusInfo");
		CommodityDetailPageView.getActionItem(view).actionId = 905;
		status.put("noRetry", true);
		try {
			page.reloadCallback.apply();
			// With noRetry set, only the server's single action is listed and no retry item is
			// added.
			assertEquals(1, shadowOf(alert("页面已下线")).getItems().length);
			alert("页面已下线").dismiss();
		} finally {
			status.put("noRetry", false);
		}
		page.reloadCallback.apply();
		AlertDialog failure = alert("页面已下线");
		assertEquals(2, shadowOf(failure).getItems().length);
		// Before retry (item 1) is clicked, the id is switched to a loadable page and the title is
		// blanked. The wait can only pass if retry reloads using the current request item.
		CommodityDetailPageView.getActionItem(view).actionId = 902;
		CommodityDetailPageView.getTitleView(view).setText("");
		shadowOf(failure).clickOnItem(1);
		TestSupport.waitFor(() -> CommodityDetailPageView.getTitleView(view).getText().toString().equals("青花瓷茶杯"));

		// This id drives the loader into its exception path, which shows the generic prompt alert
		// instead of the server's actions.
		CommodityDetailPageView.getActionItem(view).actionId = 906;
		page.reloadCallback.apply();
		AlertDialog error = alert("提示");
		assertEquals("退出", error.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The negative button's handler runs on the main looper; once it has, the activity must be
		// finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
	}

	@Test
	public void reloadErrorsOfThePostAndPersonLoaders() throws Exception {
		BaseActivity post = open("微博详情页");
		WeiboDetailPageView weibo = (WeiboDetailPageView) pageView(post);
		// The same failure-then-retry flow on the post loader, using WeiboDetailPageView's request
		// params and page data.
		WeiboDetailPageView.getRequestParams(weibo).actionId = 905;
		post.reloadCallback.apply();
		AlertDialog failure = alert("页面已下线");
		WeiboDetailPageView.getRequestParams(weibo).actionId = 903;
		shadowOf(failure).clickOnItem(1);
		TestSupport.waitFor(() -> WeiboDetailPageView.getPageData(weibo).status.success);

		BaseActivity person = open("个人主页");
		PersonDetailPageView view = (PersonDetailPageView) pageView(person);
		// The person loader offers the home action on failure. On an exception it offers retry and
		// close, and retry does not finish the activity.
		PersonDetailPageView.getRequest(view).actionId = 905;
		person.reloadCallback.apply();
		assertEquals("去首页", shadowOf(alert("页面已下线")).getItems()[0].toString());
		alert("页面已下线").dismiss();
		PersonDetailPageView.getRequest(view).actionId = 906;
		person.reloadCallback.apply();
		AlertDialog error = alert("提示");
		assertEquals("重试", error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("关闭", error.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		PersonDetailPageView.getRequest(view).actionId = 904;
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> PersonDetailPageView.getResponse(view).status.success);
		assertFalse(person.isFinishing());
	}
}
