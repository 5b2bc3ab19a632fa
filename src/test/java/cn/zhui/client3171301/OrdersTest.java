/*
 * Tests the shop's order screens for a logged-in user: the paged order list and its filters, order
 * actions with confirmation, the order detail and its buttons, the dispute form, logistics, and
 * the evaluation page with photo upload. Helpers open the list by dispatching an action item, page
 * through it until an order shows, and compare what the list shows with the matching orders in the
 * stub server's db. Tests mutate that shared db and server routes, so each one that adds data or
 * swaps a route puts it back in a finally block. Network work finishes off the main thread, so
 * steps wait with TestSupport.waitFor or idle the main looper.
 */
package cn.zhui.client3171301;

import static cn.zhui.client3171301.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3171301.view.WeShopAlbumView;
import cn.zhui.client3171301.view.WeShopEvaluationView;
import cn.zhui.client3171301.view.WeShopLogisticView;
import cn.zhui.client3171301.view.WeShopMyOrderView;
import cn.zhui.client3171301.view.WeShopOrderDetailPage;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.EvaluationItem;
import unnamed.LogisticsEntry;
import unnamed.OrderGroup;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	@Before
	public void logIn() throws Exception {
		// Every test runs as the logged-in user whose orders mine() selects.
		AccountTest.loggedInAs("zhang");
	}

	/**
	 * Returns the first view of the type anywhere in the activity's window.
	 */
	private static <T extends View> T page(Activity activity, Class<T> type) {
		return find(activity.getWindow().getDecorView(), type);
	}

	/**
	 * Matches a touchable whose texts are exactly this one string, then idles the main looper so
	 * posted work runs; the failure message lists the texts that were present.
	 */
	static void click(View root, String text) {
		for (View v : root.getTouchables()) {
			if (TestSupport.texts(v).equals(List.of(text))) {
				v.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no " + text + " in " + TestSupport.texts(root));
	}

	/**
	 * Linear scan of the server's orders; returns null when no order has the id.
	 */
	private static JSONObject order(long id) throws Exception {
		JSONArray all = TestSupport.server().db.getJSONArray("orders");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getLong("id") == id) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	/** The ids of the logged-in user's orders in the state (0: all) on the server. */
	private static TreeSet<Long> mine(int filter) throws Exception {
		// A TreeSet makes the comparison with shown() independent of row order; filter 0 keeps
		// every state.
		TreeSet<Long> ids = new TreeSet<Long>();
		JSONArray all = TestSupport.server().db.getJSONArray("orders");
		for (int i = 0; i < all.length(); i++) {
			JSONObject order = all.getJSONObject(i);
			if (order.optString("user").equals("zhang") && (filter == 0 || order.getInt("state") == filter)) {
				ids.add(order.getLong("id"));
			}
		}
		return ids;
	}

	static TreeSet<Long> shown(WeShopMyOrderView view) {
		TreeSet<Long> ids = new TreeSet<Long>();
		for (Object group : WeShopMyOrderView.getOrders(view)) {
			ids.add(((OrderGroup) group).id);
		}
		return ids;
	}

	private static void scrollToEnd(ListView list) {
		// Selecting the last data row, skipping the footer, triggers loading of the next page; the
		// 100 ms idle lets the scroll listener run.
		list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
	}

	/**
	 * Returns -1 when the order is not loaded, which getView cannot take.
	 */
	private static int position(WeShopMyOrderView view, long id) {
		for (int i = 0; i < WeShopMyOrderView.getOrders(view).size(); i++) {
			if (((OrderGroup) WeShopMyOrderView.getOrders(view).get(i)).id == id) {
				return i;
			}
		}
		return -1;
	}

	static WeShopMyOrderView orders(main home, int filter) {
		// Dispatches a type-232 item with the filter as if a row had been tapped, so any state's
		// list opens without going through the home list.
		ActionItem item = new ActionItem();
		item.actionType = 232;
		item.actionParam = "FilterType=" + filter;
		ActionDispatcher.dispatch(home, item, null);
		return page(TestSupport.nextPage(home), WeShopMyOrderView.class);
	}

	/** Opens the detail of an order from the list's row, as a person would. */
	static BaseActivity detail(main home, long id) {
		WeShopMyOrderView list = orders(home, 0);
		ListView rows = WeShopMyOrderView.getListView(list);
		// Loads page after page until the order appears, waiting between pages for the loading
		// footer to hide so the next scroll starts a fresh request.
		while (!shown(list).contains(id)) {
			scrollToEnd(rows);
			TestSupport.waitFor(() -> WeShopMyOrderView.getFooterView(list).getVisibility() != View.VISIBLE);
		}
		rows.getAdapter().getView(position(list, id), null, rows).performClick();
		return TestSupport.nextPage(WeShopMyOrderView.getActivity(list));
	}

	@Test
	public void myOrdersShowTheHintPageOnScrollAndGoHome() throws Exception {
		main home = TestSupport.startMain().get();
		TestSupport.clickHomeRow(home, "我的订单");
		WeShopMyOrderView view = page(TestSupport.nextPage(home), WeShopMyOrderView.class);
		assertTrue(TestSupport.texts(view).contains("待付款的订单"));
		// Only the first page of 20 orders loads at first, headed by the "待付款的订单" hint.
		assertEquals(20, shown(view).size());
		ListView list = WeShopMyOrderView.getListView(view);
		List<String> row = TestSupport.texts(list.getAdapter().getView(0, null, list));
		assertEquals(List.of("订单号：1001", "数码小铺", "蓝牙耳机", "¥20.00", "共1件商品", "付款", "取消订单"), row);
		scrollToEnd(list);
		TreeSet<Long> all = mine(0);
		// Scrolling to the end loads the remaining orders; the adapter count is the order count
		// plus one for the footer row.
		TestSupport.waitFor(() -> shown(view).equals(all) && list.getAdapter().getCount() == all.size() + 1);
		click(view, "首页");
		Intent started = shadowOf(WeShopMyOrderView.getActivity(view)).getNextStartedActivity();
		assertEquals(main.class.getName(), started.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, started.getFlags());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aFailedPageShowsItsMessageAndHidesTheLoadingFooter() throws Exception {
		WeShopMyOrderView view = orders(TestSupport.startMain().get(), 0);
		StubServer server = TestSupport.server();
		// The existing handler is read through reflection so the finally block can restore it,
		// since the server is shared with other tests.
		java.lang.reflect.Field routes = StubServer.class.getDeclaredField("routes");
		routes.setAccessible(true);
		StubServer.Handler list = ((java.util.Map<String, StubServer.Handler>) routes.get(server)).get("/weshop/order/wsmyorderlist");
		// The replacement route fails every list request with "服务器繁忙"; the list must show that
		// message in a dialog and hide its loading footer.
		server.route("/weshop/order/wsmyorderlist", (q, s) -> StubServer.fail("服务器繁忙"));
		try {
			scrollToEnd(WeShopMyOrderView.getListView(view));
			TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& "服务器繁忙".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
			assertEquals(View.GONE, WeShopMyOrderView.getFooterView(view).getVisibility());
		} finally {
			server.route("/weshop/order/wsmyorderlist", list);
		}
	}

	@Test
	public void anOrderWithoutLinesGetsAnEmptyRow() throws Exception {
		JSONArray all = TestSupport.server().db.getJSONArray("orders");
		// A state-6 order with no items is appended and removed in finally; the row of order 1009
		// is passed as the recycled view to prove the adapter clears old content, leaving the
		// empty order's row with no text.
		all.put(new JSONObject().put("id", 1030).put("user", "zhang").put("state", 6).put("price", "0.00").put("items", new JSONArray()));
		try {
			WeShopMyOrderView view = orders(TestSupport.startMain().get(), 6);
			ListView list = WeShopMyOrderView.getListView(view);
			View recycled = list.getAdapter().getView(position(view, 1009), null, list);
			assertEquals(List.of(), TestSupport.texts(list.getAdapter().getView(position(view, 1030), recycled, list)));
		} finally {
			all.remove(all.length() - 1);
		}
	}

	@Test
	public void eachFilterShowsOnlyItsOrdersUnderItsHint() throws Exception {
		main home = TestSupport.startMain().get();
		// Hints are indexed by state; indexes 0, 2 and 7 are never used, so they hold empty
		// strings.
		String[] hints = { "", "待付款的订单", "", "待发货的订单", "已关闭的订单", "待收货的订单", "已取消的订单", "", "已完成的订单" };
		for (int filter : new int[] { 1, 3, 4, 5, 6, 8 }) {
			WeShopMyOrderView view = orders(home, filter);
			assertEquals(mine(filter), shown(view));
			assertTrue(TestSupport.texts(view).contains(hints[filter]));
		}
	}

	@Test
	public void anOrdersActionAsksAndThenRunsOnTheServer() throws Exception {
		main home = TestSupport.startMain().get();
		WeShopMyOrderView view = orders(home, 1);
		ListView list = WeShopMyOrderView.getListView(view);
		// Cancelling asks "取消订单?" first and leaves the server state at 1 until confirmed;
		// afterwards the list reloads without 1002 and the server state is 6.
		click(list.getAdapter().getView(position(view, 1002), null, list), "取消订单");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("取消订单?", shadowOf(confirm).getMessage().toString());
		assertEquals(1, order(1002).getInt("state"));
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> !shown(view).contains(1002L) && shown(view).size() > 0);
		assertEquals(6, order(1002).getInt("state"));
	}

	@Test
	public void orderDetailShowsLinesStateAndRunsAButton() throws Exception {
		BaseActivity detail = detail(TestSupport.startMain().get(), 1007);
		View content = page(detail, WeShopOrderDetailPage.class);
		assertEquals(List.of("订单号：1007", "待收货", "雨伞 x1", "数码小铺 ¥38.00", "确认收货", "查看物流"), TestSupport.texts(content));
		// Confirming receipt on order 1007 shows "操作成功" and moves its server state to 8.
		click(content, "确认收货");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(8, order(1007).getInt("state"));
	}

	@Test
	public void aDisputeIsSentClosesWithSuccessAndTheDetailReloads() throws Exception {
		BaseActivity detail = detail(TestSupport.startMain().get(), 1004);
		click(detail.getWindow().getDecorView(), "申请纠纷");
		Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
		WeShopArgueActivity argue = Robolectric.buildActivity(WeShopArgueActivity.class, open).setup().get();
		// An empty message is refused with a toast and the form stays open.
		click(argue.getWindow().getDecorView(), "提交纠纷");
		TestSupport.waitFor(() -> "请填写纠纷说明".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(argue.isFinishing());
		WeShopArgueActivity.getMessageInput(argue).setText("颜色不对");
		// With the server unreachable the form shows the system_error message and dismisses its
		// progress dialog, so it can be sent again.
		TestSupport.pointAt("http://localhost:1");
		click(argue.getWindow().getDecorView(), "提交纠纷");
		TestSupport.waitFor(() -> argue.getString(R.string.system_error).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertFalse(WeShopArgueActivity.getProgressDialog(argue).isShowing());
		TestSupport.pointAt("http://localhost:" + TestSupport.server().port);
		click(argue.getWindow().getDecorView(), "提交纠纷");
		TestSupport.waitFor(argue::isFinishing);
		// Success finishes the form with result code 60235 and stores the message on the order;
		// passing that result to the detail makes it reload and show "纠纷处理中".
		assertEquals(60235, shadowOf(argue).getResultCode());
		assertEquals("颜色不对", order(1004).getString("argue"));
		shadowOf(detail).receiveResult(open, 60235, null);
		TestSupport.waitFor(() -> TestSupport.texts(page(detail, WeShopOrderDetailPage.class)).contains("纠纷处理中"));
	}

	@Test
	public void logisticsLabelEntriesByDayAndCountTheDaysSent() throws Exception {
		BaseActivity detail = detail(TestSupport.startMain().get(), 1008);
		click(detail.getWindow().getDecorView(), "查看物流");
		WeShopLogisticView view = page(TestSupport.nextPage(detail), WeShopLogisticView.class);
		ListView list = find(view, ListView.class);
		List<String> labels = new ArrayList<String>();
		List<String> times = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView label = (TextView) row.findViewById(R.id.label);
			labels.add(label.getVisibility() == View.VISIBLE ? label.getText().toString() : "");
			times.add(((TextView) row.findViewById(R.id.wutiu_time)).getText().toString());
		}
		// Characters 5 to 9 of an entry's time are its month-day part, which is the label expected
		// for the newest and the oldest entries.
		String today = ((LogisticsEntry) list.getAdapter().getItem(0)).time.substring(5, 10);
		String weekAgo = ((LogisticsEntry) list.getAdapter().getItem(3)).time.substring(5, 10);
		// Each day is labelled once: the first entry with its date, the next with "昨天", the third
		// shares that day and has no label, the fourth has its date.
		assertEquals(List.of(today, "昨天", "", weekAgo), labels);
		assertEquals(List.of("00:00", "18:00", "09:00", "08:00"), times);
		// The sent-days count may read 6 or 7 depending on the time of day the test runs.
		assertTrue(WeShopLogisticView.getDaysText(view).getText().toString().matches("已发货[67]天.*"));
		click(view, "包裹2");
		// Choosing "包裹2" reloads the list with that package's two entries.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
	}

	/**
	 * Serves the album's image query: each row gives a path and "相机" under whatever two columns
	 * the caller asks for. paths is static so the test fills it before Robolectric creates the
	 * provider; it is never cleared.
	 */
	public static class MediaProvider extends ContentProvider {
		static final List<String> paths = new ArrayList<String>();

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String path : paths) {
				cursor.addRow(new Object[] { path, "相机" });
			}
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Picks the album's photos and one from the camera, and hands them back to the evaluation page. */
	private static void pickPhotos(BaseActivity evaluation, View page, int count) throws Exception {
		click(page, "添加图片");
		Intent pick = shadowOf(evaluation).getNextStartedActivityForResult().intent;
		BaseActivity albumPage = Robolectric.buildActivity(BaseActivity.class, pick).setup().get();
		WeShopAlbumView album = page(albumPage, WeShopAlbumView.class);
		GridView photos = null;
		// Keeps the last GridView child of the album as the photo grid.
		for (int i = 0; i < album.getChildCount(); i++) {
			if (album.getChildAt(i) instanceof GridView) {
				photos = (GridView) album.getChildAt(i);
			}
		}
		for (int i = 0; i < count; i++) {
			photos.performItemClick(null, i, i);
		}
		click(album, "拍照");
		Intent camera = shadowOf(albumPage).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The photo must exist at the album's camera path before RESULT_OK is delivered, so a real
		// image is copied there.
		Files.copy(new File("stubs/server/image.png").toPath(), new File(WeShopAlbumView.getCameraPath(album)).toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(albumPage).receiveResult(camera, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		assertEquals(count + 1, ((GridView) album.getChildAt(1)).getChildCount());
		assertEquals((count + 1) + "/9", WeShopAlbumView.getCountLabel(album).getText().toString());
		click(album, "完成");
		// The album's own result code and intent are forwarded unchanged to the evaluation page.
		shadowOf(evaluation).receiveResult(pick, shadowOf(albumPage).getResultCode(), shadowOf(albumPage).getResultIntent());
	}

	@Test
	public void evaluationUploadsPhotosAndSubmitsWithTheDefaultText() throws Exception {
		// External storage must be mounted for the camera path and the album query to be used.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = Files.createTempDirectory("album").toFile();
		for (int i = 0; i < 2; i++) {
			File photo = new File(dir, "p" + i + ".png");
			Files.copy(new File("stubs/server/image.png").toPath(), photo.toPath());
			MediaProvider.paths.add(photo.getPath());
		}
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		BaseActivity detail = detail(TestSupport.startMain().get(), 1010);
		click(detail.getWindow().getDecorView(), "发表评价");
		BaseActivity evaluation = Robolectric.buildActivity(BaseActivity.class,
				shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
		WeShopEvaluationView view = page(evaluation, WeShopEvaluationView.class);
		WeShopEvaluationView.getInputEdit(view).setText("很好");
		// Two characters typed leave 138, so the limit is 140.
		assertEquals("还可以输入138字", WeShopEvaluationView.getCountText(view).getText().toString());

		// Thread snapshot, used later to wait until the upload pool threads started by this test
		// have ended.
		java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
		TestSupport.pointAt("http://localhost:1");
		pickPhotos(evaluation, view, 0);
		// With the server unreachable the camera photo's upload fails; its close mark appears and
		// submitting is refused with a toast until it is removed, which shows the add-photo view
		// again.
		TestSupport.waitFor(() -> WeShopEvaluationView.getSelectedPics(view).get(0).failed == 1);
		GridView grid = WeShopEvaluationView.getPhotoGrid(view);
		View failed = grid.getAdapter().getView(0, null, grid);
		assertEquals(View.VISIBLE, failed.findViewById(R.id.closeText).getVisibility());
		click(view, "发表评价");
		assertEquals("图片未上传完或内容为空，暂不能提交", ShadowToast.getTextOfLatestToast());
		failed.findViewById(R.id.closeText).performClick();
		assertEquals(View.VISIBLE, WeShopEvaluationView.getAddPhotoView(view).getVisibility());

		TestSupport.pointAt("http://localhost:" + TestSupport.server().port);
		pickPhotos(evaluation, view, 2);
		// Two album photos plus the camera shot give three uploads, each reaching progress 100.
		TestSupport.waitFor(() -> WeShopEvaluationView.getUploadedPics(view).size() == 3);
		for (EvaluationItem pic : WeShopEvaluationView.getSelectedPics(view).subList(0, 3)) {
			assertEquals(100, pic.progress);
		}
		TestSupport.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> !before.contains(t) && t.getName().startsWith("pool-")));
		// Submitting with empty text sends the default "晒图评价"; the server keeps three pictures,
		// the third being the camera shot stored as "Camera.jpg" with a non-empty size.
		WeShopEvaluationView.getInputEdit(view).setText("");
		click(view, "发表评价");
		TestSupport.waitFor(evaluation::isFinishing);
		assertEquals(60235, shadowOf(evaluation).getResultCode());
		JSONObject saved = order(1010).getJSONObject("evaluation");
		assertEquals("晒图评价", saved.getString("msg"));
		assertEquals(3, saved.getJSONArray("pictures").length());
		JSONObject stored = TestSupport.server().db.getJSONObject("uploadedPictures").getJSONObject(saved.getJSONArray("pictures").getString(2));
		assertEquals("Camera.jpg", stored.getString("name"));
		assertTrue(stored.getInt("size") > 0);
	}
}
