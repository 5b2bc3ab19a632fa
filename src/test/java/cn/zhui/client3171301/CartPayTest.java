/*
 * Robolectric tests for the shop purchase flow: the cart, the order submit page, the pay screen,
 * the pay type list and the finish page, all run against the stub server. The tests share static
 * state with the app: ServerUrls.loginStr, MyApplication.loggedIn, the PaySdk stub's answer and
 * the server's JSON store, which the tests both read and edit directly to set up carts and orders.
 * The order is login (which empties that user's cart), then add over HTTP, then opening the cart
 * from main, then picking a receiver, then submitting. The @After method undoes the shared state
 * between tests. Totals are checked as exact strings, so each test traces its prices through the
 * server's freight and coupon rules.
 */
package cn.zhui.client3171301;

import static cn.zhui.client3171301.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3171301.view.WeShopDetailPageView;
import cn.zhui.client3171301.view.WeShopOrderCartView;
import paysdk.PaySdk;
import unnamed.ActionItem;
import unnamed.ServerUrls;

@RunWith(RobolectricTestRunner.class)
public class CartPayTest {

	/**
	 * Resets the static login flags and the PaySdk answer, and closes the items ItemDetailTest
	 * opened, so the next test starts logged out.
	 */
	@After
	public void logout() {
		ServerUrls.loginStr = "";
		MyApplication.loggedIn = false;
		PaySdk.setAnswer("6001", -1);
		ItemDetailTest.closeItems();
	}

	/** Logs in with the session and empties that user's cart on the server. */
	private static void login(String session) throws Exception {
		ServerUrls.loginStr = session;
		MyApplication.loggedIn = true;
		String user = TestSupport.server().db.getJSONObject("sessions").getString(session);
		JSONArray cart = TestSupport.server().db.getJSONArray("cart");
		synchronized (TestSupport.server().db) {
			for (int i = cart.length() - 1; i >= 0; i--) {
				if (cart.getJSONObject(i).getString("user").equals(user)) {
					cart.remove(i);
				}
			}
		}
	}

	/** Adds to the server's cart as the app's add-to-cart does. */
	private static void add(long item, long sku, int num) throws Exception {
		InputStream in = new URL("http://localhost:" + TestSupport.server().port + "/weshop/order/WsShopCartAdd.aspx?ItemID=" + item
				+ "&SkuId=" + sku + "&Num=" + num + "&LoginStr=" + ServerUrls.loginStr).openStream();
		in.close();
	}

	/** Opens the cart from main's home list. */
	private static BaseActivity openCart() throws Exception {
		// The cart opens through the home list, like a user would open it, and the page's cart
		// view appears only after its data has loaded.
		main home = TestSupport.startMain().get();
		TestSupport.clickHomeRow(home, "购物车");
		BaseActivity page = TestSupport.nextPage(home);
		TestSupport.waitFor(() -> cartView(page) != null);
		return page;
	}

	/**
	 * Searches from the title bar down, and returns null while the cart view has not been built,
	 * which is what openCart and the tests wait on.
	 */
	static WeShopOrderCartView cartView(BaseActivity page) {
		List<View> found = new ArrayList<View>();
		collect(page.titleBar, WeShopOrderCartView.class, found);
		return found.isEmpty() ? null : (WeShopOrderCartView) found.get(0);
	}

	private static void collect(View v, Class<?> type, List<View> into) {
		if (type.isInstance(v)) {
			into.add(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collect(((ViewGroup) v).getChildAt(i), type, into);
		}
	}

	private static String total(BaseActivity page) {
		return WeShopOrderCartView.getTotalView(cartView(page)).getText().toString();
	}

	/**
	 * A ListView creates its row views only in layout, so the list is measured and laid out at
	 * 480×800 before its rows are read; without this, getChildAt returns null.
	 */
	private static ListView lines(BaseActivity page) {
		ListView list = (ListView) cartView(page).findViewById(R.id.order_cart_list);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list;
	}

	/** Picks the receiver on the receiver page (type 210) and hands its result back to the cart. */
	private static void pickReceiver(BaseActivity cart, int index) {
		click(cart.findViewById(R.id.order_cart_receiver));
		Intent[] request = new Intent[1];
		// A one-element array lets the lambda store the Intent it polls for.
		TestSupport.waitFor(() -> (request[0] = shadowOf(cart).getNextStartedActivity()) != null);
		BaseActivity picker = Robolectric.buildActivity(BaseActivity.class, request[0]).setup().get();
		ViewGroup list = (ViewGroup) picker.findViewById(R.id.receiver_list);
		click(list.getChildAt(index));
		shadowOf(cart).receiveResult(request[0], shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void cartListsWhatWasAddedAndACountChangesTheLine() throws Exception {
		login("cart-new");
		add(101, 1011, 2);
		add(102, 1021, 1);
		WeShopDetailPageView item = ItemDetailTest.openItem("纯棉T恤", false);
		click(item.findViewById(R.id.detail_cart));
		BaseActivity page = TestSupport.nextPage(WeShopDetailPageView.getActivity(item));
		TestSupport.waitFor(() -> cartView(page) != null);
		ListView list = lines(page);
		List<String> fixed = TestSupport.texts(list.getChildAt(0));
		assertTrue(fixed.toString(), fixed.contains("纯棉T恤 红色 M"));
		assertTrue(fixed.contains("2件  "));
		assertTrue(fixed.contains("￥59.00"));
		assertTrue(fixed.contains("￥118.00"));
		assertTrue(fixed.contains("小林服饰"));
		assertTrue(fixed.contains("可选用店铺优惠"));
		List<String> variable = TestSupport.texts(list.getChildAt(1));
		assertTrue(variable.contains("连帽卫衣"));
		assertTrue(variable.contains("￥129.00"));
		// The total is 2 × 59.00 + 129.00 = 247.00. Setting the second line's count to 3 gives
		// 118.00 + 387.00 = 505.00, and the server's count for that user becomes 2 + 3 = 5 once
		// the change is sent.
		assertEquals("合计：￥247.00", total(page));

		((EditText) list.getChildAt(1).findViewById(R.id.weshop_cart_variable_quantity_text)).setText("3");
		assertEquals("合计：￥505.00", total(page));
		TestSupport.waitFor(() -> ItemDetailTest.cartCount("newbuyer") == 5);
	}

	@Test
	public void aRecycledCountFieldChangesOnlyTheLineItNowShows() throws Exception {
		login("cart-new");
		add(102, 1021, 1);
		add(103, 1031, 1);
		BaseActivity page = openCart();
		ListView list = lines(page);
		View row = list.getAdapter().getView(1, list.getChildAt(0), list);
		((EditText) row.findViewById(R.id.weshop_cart_variable_quantity_text)).setText("2");
		assertEquals("合计：￥129.00", total(page));
		TestSupport.waitFor(() -> ItemDetailTest.cartCount("newbuyer") == 3);
	}

	@Test
	public void receiverShowsWithItsFreightAndTheCouponLowersTheTotal() throws Exception {
		login("cart-buyer");
		add(101, 1011, 2);
		BaseActivity page = openCart();
		// Before a receiver is chosen no freight is added: 2 × 59.00 = 118.00. Receiver 0 adds
		// 12.00, giving 130.00.
		assertEquals("合计：￥118.00", total(page));
		pickReceiver(page, 0);
		WeShopOrderCartView cart = cartView(page);
		assertEquals("收货人： 王芳  13800000001", WeShopOrderCartView.getReceiverNameView(cart).getText().toString());
		assertEquals("上海市浦东新区世纪大道1号", WeShopOrderCartView.getReceiverAddressView(cart).getText().toString());
		TestSupport.waitFor(() -> "合计：￥130.00".equals(total(page)));

		click(lines(page).getChildAt(0).findViewById(R.id.weshop_cart_fixed_promo_row));
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		ListView coupons = (ListView) shadowOf(chooser).getView();
		// Coupon row 1 takes 10.00 off, so 130.00 becomes 120.00, and the line shows the coupon as
		// chosen.
		coupons.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("合计：￥120.00", total(page));
		assertTrue(TestSupport.texts(lines(page).getChildAt(0)).contains("10元满减券已选用"));

		pickReceiver(page, 1);
		assertEquals("收货人： 王芳  010-6000001", WeShopOrderCartView.getReceiverNameView(cart).getText().toString());
		// Receiver 1 adds no freight and the coupon stays chosen: 118.00 − 10.00 = 108.00.
		TestSupport.waitFor(() -> "合计：￥108.00".equals(total(page)));
	}

	@Test
	public void aCartFromTwoShopsCountsEachShopsFreightUnderItsOwnTitle() throws Exception {
		login("cart-buyer");
		add(101, 1011, 1);
		add(102, 1021, 1);
		JSONArray cart = TestSupport.server().db.getJSONArray("cart");
		// Moving the last cart row to another shop id splits the cart into two shop groups.
		cart.getJSONObject(cart.length() - 1).put("shopId", 8).put("shopName", "生活馆");
		BaseActivity page = openCart();
		pickReceiver(page, 0);
		// 59.00 + 129.00 = 188.00 plus 24.00 of freight gives 212.00, which matches the 12.00
		// freight of receiver 0 charged once for each shop.
		TestSupport.waitFor(() -> "合计：￥212.00".equals(total(page)));
		assertTrue(TestSupport.texts(lines(page).getChildAt(0)).contains("小林服饰"));
	}

	@Test
	public void submitWithoutReceiverAsksForOneAndANewReceiverIsAdded() throws Exception {
		login("cart-new");
		add(102, 1021, 1);
		BaseActivity page = openCart();
		click(page.findViewById(R.id.order_cart_submit));
		// Submitting with no receiver is refused with an alert before any order is made.
		assertEquals("请填写收货地址！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		click(page.findViewById(R.id.order_cart_receiver));
		Intent form = shadowOf(page).getNextStartedActivity();
		// This user has no receivers, so clicking the receiver row opens the add-receiver form
		// (type 211) directly instead of the picker.
		assertEquals(211, ((ActionItem) form.getSerializableExtra("ActionItem")).actionType);
		BaseActivity adder = Robolectric.buildActivity(BaseActivity.class, form).setup().get();
		((EditText) adder.findViewById(R.id.receiver_name)).setText("李雷");
		((EditText) adder.findViewById(R.id.receiver_mobile)).setText("13900000002");
		((EditText) adder.findViewById(R.id.receiver_address)).setText("北京市海淀区中关村1号");
		click(adder.findViewById(R.id.receiver_save));
		TestSupport.waitFor(() -> adder.isFinishing());
		// Saving finishes the form with result code 10003. Handing that result back fills in the
		// cart's receiver, and the total stays at 129.00 with no freight added.
		assertEquals(10003, shadowOf(adder).getResultCode());
		shadowOf(page).receiveResult(form, 10003, shadowOf(adder).getResultIntent());
		assertEquals("北京市海淀区中关村1号", WeShopOrderCartView.getReceiverAddressView(cartView(page)).getText().toString());
		TestSupport.waitFor(() -> "合计：￥129.00".equals(total(page)));
	}

	@Test
	public void submitMakesTheOrdersAndGoesToPayOrToTheFinishPage() throws Exception {
		login("cart-buyer");
		add(101, 1011, 1);
		BaseActivity page = openCart();
		pickReceiver(page, 0);
		// 59.00 plus the 12.00 freight of receiver 0 gives 71.00, the price the created order must
		// carry.
		TestSupport.waitFor(() -> "合计：￥71.00".equals(total(page)));
		int before = TestSupport.server().db.getJSONArray("orders").length();
		click(page.findViewById(R.id.order_cart_submit));
		Intent[] next = new Intent[1];
		TestSupport.waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
		assertEquals(WeShopPayActivity.class.getName(), next[0].getComponent().getClassName());
		JSONArray orders = TestSupport.server().db.getJSONArray("orders");
		assertEquals(before + 1, orders.length());
		JSONObject order = orders.getJSONObject(before);
		// The pay screen receives the new order's id as its TIDs extra, and the server empties the
		// buyer's cart once the order exists.
		assertEquals(String.valueOf(order.getLong("id")), next[0].getStringExtra("TIDs"));
		assertEquals("71.00", order.getString("price"));
		assertEquals(0, ItemDetailTest.cartCount("cartbuyer"));

		add(103, 1031, 1);
		BaseActivity free = openCart();
		pickReceiver(free, 1);
		// Item 103 costs 0.00 and receiver 1 adds no freight, so this order needs no payment:
		// submit goes straight to the finish page (type 200003) with buyok set.
		TestSupport.waitFor(() -> "合计：￥0.00".equals(total(free)));
		click(free.findViewById(R.id.order_cart_submit));
		TestSupport.waitFor(() -> (next[0] = shadowOf(free).getNextStartedActivity()) != null);
		assertTrue(next[0].getBooleanExtra("buyok", false));
		assertEquals(200003, ((ActionItem) next[0].getSerializableExtra("ActionItem")).actionType);
	}

	@Test
	public void buyNowConfirmationRecomputesTheTotalAfterACoupon() throws Exception {
		WeShopDetailPageView item = ItemDetailTest.openItem("连帽卫衣", true);
		click(item.findViewById(R.id.detail_add_cart));
		TestSupport.waitFor(() -> !WeShopDetailPageView.isCollapsed(item));
		click(WeShopDetailPageView.getColorViews(item)[0]);
		// Buying from the item page goes to the order submit page instead of the cart, after the
		// panel has expanded and a colour has been chosen.
		click(item.findViewById(R.id.detail_buy));
		BaseActivity page = TestSupport.nextPage(WeShopDetailPageView.getActivity(item));
		TextView total = (TextView) page.findViewById(R.id.order_submit_total);
		assertEquals("实付：￥129.00", total.getText().toString());
		assertTrue(TestSupport.texts(page.findViewById(R.id.order_submit_lines)).contains("连帽卫衣  1件  ￥129.00"));

		click(page.findViewById(R.id.order_submit_coupon));
		ListView coupons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.order_submit_coupon_list);
		assertEquals("无门槛减5元", ((TextView) coupons.getAdapter().getView(2, null, coupons).findViewById(R.id.text)).getText().toString());
		assertEquals("满100元减10元", ((TextView) coupons.getAdapter().getView(1, null, coupons).findViewById(R.id.text)).getText().toString());
		coupons.performItemClick(null, 2, 2);
		// Coupon 2 takes 5.00 off with no minimum: 129.00 − 5.00 = 124.00. Choosing coupon 1
		// afterwards gives 129.00 − 10.00 = 119.00, so a new choice replaces the old one rather
		// than adding to it.
		TestSupport.waitFor(() -> "实付：￥124.00".equals(total.getText().toString()));
		click(page.findViewById(R.id.order_submit_coupon));
		coupons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.order_submit_coupon_list);
		coupons.performItemClick(null, 1, 1);
		TestSupport.waitFor(() -> "实付：￥119.00".equals(total.getText().toString()));
	}

	private static WeShopPayActivity payScreen(long tid) {
		// The pay screen takes order ids as a string in TIDs and the seller's user id as a long in
		// toUID.
		Intent intent = new Intent().putExtra("TIDs", "" + tid).putExtra("toUID", 501L);
		return Robolectric.buildActivity(WeShopPayActivity.class,
				intent.setClassName("cn.zhui.client3171301", WeShopPayActivity.class.getName())).setup().get();
	}

	private static JSONObject order(boolean paid) throws Exception {
		// Appends an order directly to the server's store. The id is 39001 plus the current number
		// of orders, so each call gets a new id, and the state is 3 when paid, otherwise 1.
		JSONArray orders = TestSupport.server().db.getJSONArray("orders");
		JSONObject order = new JSONObject().put("id", 39001 + orders.length()).put("user", "cartbuyer").put("orderIdentity", "test")
				.put("shopId", 7).put("paid", paid)
				.put("state", paid ? 3 : 1).put("shopName", "测试店").put("price", "1.00").put("sellerId", 7)
				.put("items", new JSONArray().put(new JSONObject().put("name", "测试商品").put("count", 1)));
		orders.put(order);
		return order;
	}

	@Test
	public void payScreenShowsTheUnpaidAnswerChecksTheServerAndCancels() throws Exception {
		TestSupport.pointAt("http://localhost:" + TestSupport.server().port);
		JSONObject order = order(false);
		WeShopPayActivity pay = payScreen(order.getLong("id"));
		// With the PaySdk stub's current answer, paying ends as cancelled, and the screen says the
		// order is still unpaid.
		click(pay.findViewById(R.id.pay_now));
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "支付已取消，订单尚未付款".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));

		// Checking with the server first shows a confirm dialog; after its positive button, an
		// unpaid order only shows a toast. Once the store marks the order paid, the same check
		// opens the finish page with buyok set.
		click(pay.findViewById(R.id.pay_check));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> "订单尚未付款".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		order.put("paid", true);
		click(pay.findViewById(R.id.pay_check));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent[] next = new Intent[1];
		TestSupport.waitFor(() -> (next[0] = shadowOf(pay).getNextStartedActivity()) != null);
		assertTrue(next[0].getBooleanExtra("buyok", false));

		WeShopPayActivity other = payScreen(order(false).getLong("id"));
		// Cancelling and confirming opens the finish page with buyok false, and that page's title
		// bar shows the unsubmitted-payment text.
		click(other.findViewById(R.id.pay_cancel));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent finish = shadowOf(other).getNextStartedActivity();
		assertEquals(false, finish.getBooleanExtra("buyok", true));
		BaseActivity finishPage = Robolectric.buildActivity(BaseActivity.class, finish).setup().get();
		assertTrue(TestSupport.texts(finishPage.titleBar).contains("订单已提交，尚未付款"));
	}

	@Test
	public void payTypeListHandsTheOrderToTheSdkOrChecksThePlugin() throws Exception {
		TestSupport.pointAt("http://localhost:" + TestSupport.server().port);
		ArrayList<ActionItem> types = new ArrayList<ActionItem>();
		for (int t = 1; t <= 3; t++) {
			ActionItem type = new ActionItem();
			// Math.min gives the action types 1, 2 and 2. The third type points at an order that
			// is already paid; the first two use the id "1001".
			type.actionType = Math.min(t, 2);
			type.title = "type" + t;
			type.sourceId = t == 3 ? "" + order(true).getLong("id") : "1001";
			types.add(type);
		}
		Intent intent = new Intent().setClassName("cn.zhui.client3171301", PaylistActivity.class.getName()).putExtra("PayTypeList", types);
		PaylistActivity list = Robolectric.buildActivity(PaylistActivity.class, intent).setup().get();
		ListView rows = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
		rows.performItemClick(null, 0, 0);
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "支付已取消，订单尚未付款".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		int shown = ShadowDialog.getShownDialogs().size();
		// Row 2's order is already paid, so it adds no dialog. Row 1 asks whether payment is done,
		// and only that one dialog is added, which the count check below confirms.
		rows.performItemClick(null, 2, 2);
		rows.performItemClick(null, 1, 1);
		TestSupport.waitFor(() -> "支付尚未完成，是否已付款？".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(list.isFinishing());
		// Confirming finishes the list with result code 60235, the code the pay screen receives
		// when the list's result is handed back.
		assertEquals(60235, shadowOf(list).getResultCode());
	}

	@Test
	public void anUnpaidOrderIsPaidFromItsDetailAndThePayTypesAnswerIsCheckedWithTheServer() throws Exception {
		login("cart-buyer");
		JSONObject order = order(false);
		BaseActivity detail = OrdersTest.detail(TestSupport.startMain().get(), order.getLong("id"));
		OrdersTest.click(detail.getWindow().getDecorView(), "付款");
		Intent[] next = new Intent[1];
		TestSupport.waitFor(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
		WeShopPayActivity pay = Robolectric.buildActivity(WeShopPayActivity.class, next[0]).setup().get();
		click(pay.findViewById(R.id.pay_types));
		Intent request = shadowOf(pay).getNextStartedActivity();
		PaylistActivity list = Robolectric.buildActivity(PaylistActivity.class, request).setup().get();
		((ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1);
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "支付尚未完成，是否已付款？".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		// The same list result is delivered twice. The first time the server still reports the
		// order unpaid, so a toast shows. After the store marks it paid, the next page opens with
		// toUID set to the order's sellerId of 7.
		shadowOf(pay).receiveResult(request, shadowOf(list).getResultCode(), null);
		TestSupport.waitFor(() -> "订单尚未付款".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		order.put("paid", true).put("state", 3);
		shadowOf(pay).receiveResult(request, shadowOf(list).getResultCode(), null);
		TestSupport.waitFor(() -> (next[0] = shadowOf(pay).getNextStartedActivity()) != null);
		assertEquals(7, next[0].getLongExtra("toUID", 0));
	}

	@Test
	public void finishPageGoesHomeToAllOrdersAndMessagesTheSeller() throws Exception {
		TestSupport.pointAt("http://localhost:" + TestSupport.server().port);
		// Adds a session key to the store so login can look up its user.
		TestSupport.server().db.getJSONObject("sessions").put("finish-buyer", "li");
		login("finish-buyer");
		ActionItem item = new ActionItem();
		item.actionType = 200003;
		Intent intent = new Intent().setClassName("cn.zhui.client3171301", BaseActivity.class.getName())
				.putExtra("ActionItem", item).putExtra("buyok", true).putExtra("toUID", 501L);
		Activity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		// The finish page sets result code 1 as soon as it is created.
		assertEquals(1, shadowOf(page).getResultCode());
		assertTrue(TestSupport.texts(((BaseActivity) page).titleBar).contains("购买成功！"));
		click(page.findViewById(R.id.finish_home));
		Intent home = shadowOf(page).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// Going home reuses the existing main: CLEAR_TOP removes the pages above it, and
		// SINGLE_TOP keeps main from being created again.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
		click(page.findViewById(R.id.finish_orders));
		Intent[] next = new Intent[1];
		TestSupport.waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
		assertEquals("FilterType=0", ((ActionItem) next[0].getSerializableExtra("ActionItem")).actionParam);
		click(page.findViewById(R.id.finish_message));
		TestSupport.waitFor(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
		// Messaging the seller passes the toUID extra of 501 on as the action parameter.
		assertEquals("&toUID=501", ((ActionItem) next[0].getSerializableExtra("ActionItem")).actionParam);
	}
}
