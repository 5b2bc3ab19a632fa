/*
 * Drives the item detail page end to end under Robolectric against the stub server. openItem goes
 * through main's home list, starts the BaseActivity that the tap asked for, and waits until the
 * WeShopDetailPageView has bound its item. Each test then taps views and reads results from the
 * page's static getters, the server's JSON db, the latest toast or dialog, and the last ActionItem
 * that ActionDispatcher kept. Pages, login flags and the dispatcher's static state all outlive a
 * test. So the @After method logs out and destroys every page that openItem opened, and some tests
 * also undo their own server changes.
 */
package cn.zhui.client3171301;

import static cn.zhui.client3171301.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3171301.component.MyBorderTextView;
import cn.zhui.client3171301.component.MyRange;
import cn.zhui.client3171301.view.WeShopDetailPageView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ServerUrls;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailTest {

	/**
	 * Holds every controller that openItem builds, kept in a static list so closeItems can destroy
	 * them after each test; only closeItems empties it.
	 */
	private static final List<ActivityController<BaseActivity>> opened = new ArrayList<ActivityController<BaseActivity>>();

	@After
	public void logout() {
		// Both login flags are static, so a test that logs in would otherwise leave later tests
		// logged in. Destroying the pages here also ends their gallery scrollers, which
		// closingTheItemPageEndsItsGalleryScroller checks.
		ServerUrls.loginStr = "";
		MyApplication.loggedIn = false;
		closeItems();
	}

	/** Closes the item pages that openItem opened. */
	static void closeItems() {
		for (ActivityController<BaseActivity> page : opened) {
			page.destroy();
		}
		opened.clear();
	}

	/** Opens the item page from main's home list and waits until it has bound its data. */
	static WeShopDetailPageView openItem(String title, boolean loggedIn) throws Exception {
		// With loggedIn false nothing is set, so the state is whatever the last logout left: an
		// empty loginStr and loggedIn false.
		if (loggedIn) {
			ServerUrls.loginStr = "detail-buyer";
			MyApplication.loggedIn = true;
		}
		// main is started fresh for each call, and the intent that the home row tap started is
		// replayed into a new BaseActivity, which becomes the item page.
		main home = TestSupport.startMain().get();
		TestSupport.clickHomeRow(home, title);
		opened.add(Robolectric.buildActivity(BaseActivity.class, TestSupport.started(home)).setup());
		BaseActivity page = opened.get(opened.size() - 1).get();
		// The one-element array lets the lambda store the view it found, since a lambda cannot
		// assign a local variable.
		WeShopDetailPageView[] view = new WeShopDetailPageView[1];
		// Waits until the view exists under page.titleBar and getItemData is non-null, so a view
		// that has not yet bound its item is never returned.
		TestSupport.waitFor(() -> (view[0] = find(page.titleBar)) != null && WeShopDetailPageView.getItemData(view[0]) != null);
		return view[0];
	}

	/**
	 * Searches depth-first and returns the first WeShopDetailPageView in child order, or null when
	 * the subtree holds none.
	 */
	private static WeShopDetailPageView find(View v) {
		if (v instanceof WeShopDetailPageView) {
			return (WeShopDetailPageView) v;
		}
		// The instanceof test sits in the loop condition, so a plain View skips the loop and falls
		// through to null without a failing cast.
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			WeShopDetailPageView found = find(((android.view.ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Reads ActionDispatcher's private static lastItem by reflection. Because the field is static
	 * it can still hold an earlier dispatch, so callers read it right after the tap they mean.
	 */
	static ActionItem lastDispatched() throws Exception {
		java.lang.reflect.Field f = ActionDispatcher.class.getDeclaredField("lastItem");
		f.setAccessible(true);
		return (ActionItem) f.get(null);
	}

	/**
	 * Sums the count of every server cart line whose user equals the given one. For lines {user
	 * "", count 2} and {user "b", count 1}, cartCount("") returns 2. Any JSON error becomes an
	 * AssertionError, so callers need no checked exception.
	 */
	static int cartCount(String user) {
		try {
			JSONArray cart = TestSupport.server().db.getJSONArray("cart");
			int count = 0;
			for (int i = 0; i < cart.length(); i++) {
				count += cart.getJSONObject(i).getString("user").equals(user) ? cart.getJSONObject(i).getInt("count") : 0;
			}
			return count;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Lays the list out again, as a frame would, so that its children show the adapter's rows. */
	private static void layout(ListView list) {
		// A ListView creates row children only during layout, so the getChildAt and findViewById
		// calls on rows below need this measure and layout first. The exact 480 by 600 size is the
		// same on every call.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 600);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Opens the SKU panel with the add-to-cart button, as the first tap does. */
	private static void openPanel(WeShopDetailPageView v) {
		// The first tap on add-to-cart only opens the collapsed panel. Tests that want to add an
		// item tap the same button again after choosing a SKU.
		click(v.findViewById(R.id.detail_add_cart));
		TestSupport.waitFor(() -> !WeShopDetailPageView.isCollapsed(v));
	}

	@Test
	public void pageShowsGalleryTitlePricesShopAndLastComments() throws Exception {
		WeShopDetailPageView v = openItem("纯棉T恤", false);
		List<String> texts = TestSupport.texts(v);
		assertTrue(texts.contains("纯棉T恤"));
		assertTrue(texts.contains("￥59.00"));
		assertEquals("纯棉T恤", WeShopDetailPageView.getActivity(v).titleBar.titleView.getText().toString());
		ListView comments = WeShopDetailPageView.getCommentListView(v);
		assertEquals("质量不错", ((unnamed.CommentInfo) comments.getAdapter().getItem(comments.getAdapter().getCount() - 1)).content);
		AdapterViewFlipper gallery = WeShopDetailPageView.getGallery(v);
		assertEquals(3, gallery.getAdapter().getCount());
		// The gallery advances on its own, so waiting for child 1 checks the auto-scrolling before
		// the click.
		TestSupport.waitFor(() -> gallery.getDisplayedChild() == 1);

		gallery.performItemClick(gallery.getCurrentView(), 1, 1);
		Intent album = shadowOf(WeShopDetailPageView.getActivity(v)).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		AlbumActivity albumPage = Robolectric.buildActivity(AlbumActivity.class, album).setup().get();
		TextView label = AlbumActivity.getPositionView(albumPage);
		// The album labels its position one-based out of the picture count, so after
		// setSelection(2) the label reads 3/3 for three pictures.
		assertEquals("1/3", label.getText().toString());
		Gallery photos = AlbumActivity.getGallery(albumPage);
		photos.setSelection(2);
		TestSupport.waitFor(() -> "3/3".equals(label.getText().toString()));
	}

	@Test
	public void choosingColourAndSizePicksTheSku() throws Exception {
		WeShopDetailPageView v = openItem("纯棉T恤", false);
		openPanel(v);
		MyBorderTextView[] colours = WeShopDetailPageView.getColorViews(v);
		MyBorderTextView[] sizes = WeShopDetailPageView.getSizeViews(v);
		// With size 2 chosen, colour 0 is disabled. Tapping size 2 again deselects it, and every
		// colour is enabled again.
		click(sizes[2]);
		assertFalse(colours[0].isEnabled());
		assertTrue(colours[1].isEnabled());
		click(sizes[2]);
		assertTrue(colours[0].isEnabled());

		click(colours[0]);
		assertFalse(sizes[2].isEnabled());
		click(sizes[1]);
		// Colour 0 with size 1 resolves to SKU 1012, which has stock 2 and price 61.50. For
		// quantity 1, both the unit price and the total show that price.
		assertEquals(1012L, WeShopDetailPageView.getSkuId(v));
		assertEquals("已选规格，库存2件", text(v, R.id.detail_spec));
		assertEquals("￥61.50", text(v, R.id.detail_price));
		assertEquals("￥61.50", text(v, R.id.detail_total));
		MyRange quantity = WeShopDetailPageView.getQuantityView(v);
		// A typed quantity is clamped to the SKU's stock, so 9 becomes 2 and the total follows as
		// 2 × 61.50 = 123.00.
		MyRange.getEditText(quantity).setText("9");
		assertEquals(2, quantity.getValue());
		assertEquals("￥123.00", text(v, R.id.detail_total));
		// Tapping the chosen colour again deselects it, so no SKU is picked: the id drops to -1
		// and the spec text becomes empty.
		click(colours[0]);
		assertEquals(-1L, WeShopDetailPageView.getSkuId(v));
		assertEquals("", text(v, R.id.detail_spec));
	}

	@Test
	public void quantityStaysBetweenOneAndTheStock() throws Exception {
		WeShopDetailPageView v = openItem("连帽卫衣", false);
		openPanel(v);
		click(WeShopDetailPageView.getColorViews(v)[0]);
		MyRange quantity = WeShopDetailPageView.getQuantityView(v);
		View minus = quantity.getChildAt(0);
		View plus = quantity.getChildAt(2);
		// Minus at the lower bound leaves the quantity at 1. Six pluses stop at the stock of 4,
		// and the total becomes 4 × 129.00 = 516.00.
		click(minus);
		assertEquals(1, quantity.getValue());
		for (int i = 0; i < 6; i++) {
			click(plus);
		}
		assertEquals(4, quantity.getValue());
		assertEquals("￥516.00", text(v, R.id.detail_total));
	}

	@Test
	public void addToCartGrowsTheServerCartAndTheBadge() throws Exception {
		WeShopDetailPageView v = openItem("纯棉T恤", false);
		// The page is not logged in, so its cart lines belong to the empty user. Counting first
		// lets the check hold whatever earlier tests added.
		int before = cartCount("");
		openPanel(v);
		click(WeShopDetailPageView.getColorViews(v)[1]);
		click(WeShopDetailPageView.getSizeViews(v)[0]);
		// Colour 1 with size 0 is SKU 1014. With quantity 2, both the badge and
		// MyApplication.cartCount must grow by exactly 2.
		MyRange.getEditText(WeShopDetailPageView.getQuantityView(v)).setText("2");
		click(v.findViewById(R.id.detail_add_cart));
		TestSupport.waitFor(() -> "已加入购物车".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		TextView badge = WeShopDetailPageView.getCartBadge(v);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals(String.valueOf(before + 2), badge.getText().toString());
		assertEquals(before + 2, MyApplication.cartCount);
		JSONArray cart = TestSupport.server().db.getJSONArray("cart");
		boolean found = false;
		for (int i = 0; i < cart.length(); i++) {
			JSONObject line = cart.getJSONObject(i);
			found |= line.getLong("skuId") == 1014 && line.getString("user").equals("");
		}
		assertTrue(found);
	}

	@Test
	public void addToCartFailuresShowTheStatusMessage() throws Exception {
		WeShopDetailPageView v = openItem("纯棉T恤", false);
		openPanel(v);
		// Tapping add before choosing a SKU gives the first toast. Colour 1 with size 1 is a SKU
		// that the add is refused for, which gives the second toast.
		click(v.findViewById(R.id.detail_add_cart));
		TestSupport.waitFor(() -> "请选择颜色和尺码".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		click(WeShopDetailPageView.getColorViews(v)[1]);
		click(WeShopDetailPageView.getSizeViews(v)[1]);
		click(v.findViewById(R.id.detail_add_cart));
		TestSupport.waitFor(() -> "库存不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void buyNowAsksForLoginThenDispatchesTheConfirmation() throws Exception {
		WeShopDetailPageView v = openItem("连帽卫衣", false);
		openPanel(v);
		// While logged out, buy shows the login dialog. Setting only loginStr, without
		// MyApplication.loggedIn, is enough for the next tap to pass that check.
		click(v.findViewById(R.id.detail_buy));
		assertEquals("请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ServerUrls.loginStr = "detail-buyer";
		click(WeShopDetailPageView.getColorViews(v)[0]);
		click(v.findViewById(R.id.detail_buy));
		ActionItem buy = lastDispatched();
		// The buy goes out as action 230. Its parameter names the item, the chosen SKU and the
		// quantity, which is 1 because it was never changed.
		assertEquals(230, buy.actionType);
		assertEquals("&ItemID=102&SkuID=1021&BuyCount=1", buy.actionParam);
	}

	@Test
	public void favouriteGoesOnAndOffThroughTheServer() throws Exception {
		WeShopDetailPageView v = openItem("连帽卫衣", true);
		TextView button = WeShopDetailPageView.getFavoriteButton(v);
		assertEquals("收藏", button.getText().toString());
		click(button);
		TestSupport.waitFor(() -> "取消收藏".equals(button.getText().toString()));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// The counts assume the favorites table starts empty: one tap adds a row and the next
		// removes it.
		assertEquals(1, TestSupport.server().db.getJSONArray("favorites").length());
		click(button);
		TestSupport.waitFor(() -> "收藏".equals(button.getText().toString()));
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(0, TestSupport.server().db.getJSONArray("favorites").length());
	}

	@Test
	public void commentsAreSentRepliedDeletedAndOpenTheirAuthor() throws Exception {
		WeShopDetailPageView v = openItem("连帽卫衣", true);
		// Item 102 starts with no comments, so the empty layout is visible.
		assertEquals(View.VISIBLE, WeShopDetailPageView.getEmptyLayout(v).getVisibility());
		EditText input = WeShopDetailPageView.getCommentInput(v);
		input.setText("很暖和");
		click(v.findViewById(R.id.detail_comment_send));
		ListView list = WeShopDetailPageView.getCommentListView(v);
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertEquals("", input.getText().toString());
		assertEquals(View.GONE, WeShopDetailPageView.getEmptyLayout(v).getVisibility());
		layout(list);
		View row = list.getChildAt(0);
		click(row.findViewById(R.id.comment_reply));
		// Reply fills the input with @author: for that row. The sent reply lands at adapter
		// position 0, so the newest comment comes first.
		assertEquals("@buyer1:", input.getText().toString());
		input.append("谢谢");
		click(v.findViewById(R.id.detail_comment_send));
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("@buyer1:谢谢", ((unnamed.CommentInfo) list.getAdapter().getItem(0)).content);

		layout(list);
		// The second row is the first comment sent. Once both rows are deleted, the server keeps
		// no comment for item 102.
		list.getChildAt(1).findViewById(R.id.comment_delete).performClick();
		list.layout(0, 0, 480, 1);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
		layout(list);
		click(list.getChildAt(0).findViewById(R.id.comment_delete));
		TestSupport.waitFor(() -> WeShopDetailPageView.getEmptyLayout(v).getVisibility() == View.VISIBLE);
		assertEquals("还没有评论，来说两句吧", WeShopDetailPageView.getEmptyTextView(v).getText().toString());
		JSONArray all = TestSupport.server().db.getJSONArray("itemComments");
		for (int i = 0; i < all.length(); i++) {
			assertFalse(all.getJSONObject(i).getLong("itemId") == 102);
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aCommentAnsweredWithoutItReloadsThePageOnce() throws Exception {
		StubServer server = TestSupport.server();
		java.lang.reflect.Field routes = StubServer.class.getDeclaredField("routes");
		routes.setAccessible(true);
		// Takes the real handler from StubServer's private routes map, so the wrapper below can
		// call it and the finally block can restore it.
		StubServer.Handler add = ((java.util.Map<String, StubServer.Handler>) routes.get(server)).get("/weshop/item/wscommentadd");
		// The wrapped route still stores the comment but drops it from the answer. The page then
		// has to reload to show the new comment.
		server.route("/weshop/item/wscommentadd", (q, s) -> {
			JSONObject answer = add.handle(q, s);
			answer.remove("comment");
			return answer;
		});
		try {
			WeShopDetailPageView v = openItem("连帽卫衣", true);
			WeShopDetailPageView.getCommentInput(v).setText("很暖和");
			click(v.findViewById(R.id.detail_comment_send));
			ListView list = WeShopDetailPageView.getCommentListView(v);
			TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
			// After the reload each container holds exactly one child, so the rebuild replaced the
			// old views rather than adding a second set. The getter must also return the gallery
			// that is actually in its container.
			assertEquals(1, ((android.view.ViewGroup) v.findViewById(R.id.detail_gallery)).getChildCount());
			assertEquals(1, ((android.view.ViewGroup) v.findViewById(R.id.detail_quantity)).getChildCount());
			assertEquals(1, ((android.view.ViewGroup) v.findViewById(R.id.detail_colors)).getChildCount());
			assertEquals(WeShopDetailPageView.getGallery(v), TestSupport.find(v.findViewById(R.id.detail_gallery), AdapterViewFlipper.class));
		} finally {
			server.route("/weshop/item/wscommentadd", add);
			JSONArray all = server.db.getJSONArray("itemComments");
			all.remove(all.length() - 1);
		}
	}

	private static long poolThreads() {
		// Executors' default thread factory names its threads pool-N-thread-M, so this counts live
		// executor threads.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
	}

	@Test
	public void reopeningTheItemLeavesNoThreadsBehind() throws Exception {
		openItem("纯棉T恤", false);
		long before = poolThreads();
		// A second open of the same item must not add executor threads beyond those present after
		// the first.
		openItem("纯棉T恤", false);
		assertEquals(before, poolThreads());
	}

	private static long scrollers() {
		// List.of on the stack-trace array gives a list of its frames, so toString contains their
		// class names. A thread counts when one of its frames is in AutoScrollRunnable.
		return Thread.getAllStackTraces().values().stream()
				.filter(s -> List.of(s).toString().contains("AutoScrollRunnable")).count();
	}

	@Test
	public void closingTheItemPageEndsItsGalleryScroller() throws Exception {
		long before = scrollers();
		openItem("纯棉T恤", false);
		// Opening one item page starts exactly one scroller thread, and destroying the page must
		// end it. The wait gives the thread time to exit.
		assertEquals(before + 1, scrollers());
		closeItems();
		TestSupport.waitFor(() -> scrollers() == before);
	}

	@Test
	public void anAlbumWithAnEmptyPictureShowsEveryCell() throws Exception {
		// The album is built without main, so the server address is set directly. One picture path
		// is empty, and both cells must still appear.
		TestSupport.pointAt("http://localhost:" + TestSupport.server().port);
		Intent intent = new Intent().setClassName("cn.zhui.client3171301", AlbumActivity.class.getName())
				.putExtra("piclist", new String[] { "", "/img/item101_1.png" });
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> AlbumActivity.getGallery(album).getChildCount() == 2);
	}

	@Test
	public void avatarTapOpensThatUsersPage() throws Exception {
		WeShopDetailPageView v = openItem("纯棉T恤", false);
		ListView list = WeShopDetailPageView.getCommentListView(v);
		layout(list);
		int last = list.getAdapter().getCount() - 1;
		click(list.getChildAt(last).findViewById(R.id.comment_avatar));
		// The last row is the seeded comment, and its avatar dispatches the user-page action for
		// that comment's author.
		assertEquals(200009, lastDispatched().actionType);
		assertEquals("&hpUid=601", lastDispatched().actionParam);
		ContentPagesTest.alert("主页不存在");
	}

	@Test
	public void tabsSwitchAndShopLinksDispatchTheirActions() throws Exception {
		WeShopDetailPageView v = openItem("纯棉T恤", false);
		// Each tab shows its own page and hides the previous one.
		click(v.findViewById(R.id.detail_tab1));
		assertEquals(View.VISIBLE, v.findViewById(R.id.detail_page1).getVisibility());
		assertEquals(View.GONE, v.findViewById(R.id.detail_page0).getVisibility());
		click(v.findViewById(R.id.detail_tab2));
		assertEquals(View.VISIBLE, v.findViewById(R.id.detail_page2).getVisibility());
		assertEquals(View.GONE, v.findViewById(R.id.detail_page1).getVisibility());

		// Shop and seller links only dispatch actions. Item2, orders and pictures start
		// activities, and the orders activity starts asynchronously, hence the wait.
		click(v.findViewById(R.id.detail_shop_name));
		assertEquals("&shopId=7", lastDispatched().actionParam);
		assertEquals(200010, lastDispatched().actionType);
		click(v.findViewById(R.id.detail_seller));
		assertEquals("&hpUid=501", lastDispatched().actionParam);
		click(v.findViewById(R.id.detail_seller2));
		assertEquals("&hpUid=502", lastDispatched().actionParam);
		click(v.findViewById(R.id.detail_chat));
		assertEquals(240, lastDispatched().actionType);
		Activity host = WeShopDetailPageView.getActivity(v);
		click(v.findViewById(R.id.detail_item2));
		Intent other = shadowOf(host).getNextStartedActivity();
		assertEquals("&ItemID=103", ((ActionItem) other.getSerializableExtra("ActionItem")).actionParam);
		click(v.findViewById(R.id.detail_orders));
		Intent[] orders = new Intent[1];
		TestSupport.waitFor(() -> (orders[0] = shadowOf(host).getNextStartedActivity()) != null);
		assertEquals("FilterType=3", ((ActionItem) orders[0].getSerializableExtra("ActionItem")).actionParam);
		click(v.findViewById(R.id.detail_pictures));
		Intent pictures = shadowOf(host).getNextStartedActivity();
		assertEquals(200002, ((ActionItem) pictures.getSerializableExtra("ActionItem")).actionType);
		// The picture list opened from the dispatched intent has two entries, and tapping one
		// passes a two-path piclist to the next activity.
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, pictures).setup().get();
		ListView list = TestSupport.find(page.getWindow().getDecorView(), ListView.class);
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).performItemClick(1);
		assertEquals(2, shadowOf(page).getNextStartedActivity().getStringArrayExtra("piclist").length);
	}
}
