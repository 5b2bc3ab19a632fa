/*
 * Drives the coupon list screen against the stub server. It covers row layouts by coupon type,
 * paging, row buttons, claiming by code, accepting and rejecting gifts, and the empty state. open
 * clicks a home row, builds MyCouponActivity from the intent main started and waits for the list
 * adapter. position and row search rendered row texts, while has searches the activity's coupon
 * data, and waits check both. claim types a code into the claim dialog and confirms it. Tests that
 * change stub data restore it in a finally block.
 */
package cn.zhui.client3171301;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CouponItem;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

	private static MyCouponActivity open(main home, String row) throws Exception {
		TestSupport.clickHomeRow(home, row);
		Intent next = shadowOf(home).getNextStartedActivity();
		MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class, next).setup().get();
		TestSupport.waitFor(() -> list(activity).getAdapter() != null);
		return activity;
	}

	private static ListView list(MyCouponActivity activity) {
		return MyCouponActivity.getListView(activity);
	}

	/** The position of the row whose title is this, or -1. */
	private static int position(MyCouponActivity activity, String title) {
		ListView list = list(activity);
		// The scan starts at 1, so the row at position 0 is never matched.
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			if (TestSupport.texts(list.getAdapter().getView(i, null, list)).contains(title)) {
				return i;
			}
		}
		return -1;
	}

	/** The row whose title is this, or null. */
	private static View row(MyCouponActivity activity, String title) {
		int i = position(activity, title);
		// The row is built fresh with a null convertView, so it is a new view bound to that
		// position rather than the one on screen.
		return i < 0 ? null : list(activity).getAdapter().getView(i, null, list(activity));
	}

	private static boolean has(MyCouponActivity activity, String title) {
		for (CouponItem coupon : MyCouponActivity.getCouponList(activity)) {
			if (coupon.title.equals(title)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void myCouponsShowRowsByTypeAndNextPage() throws Exception {
		MyCouponActivity activity = open(TestSupport.startMain().get(), "我的优惠券");
		// Each coupon type renders a different set of texts. The discount row has no amount or
		// per-order limit, and later-page rows show a date range instead.
		assertEquals(List.of("满减券1", "¥5", "满50元减5元", "2027-06-30前有效", "每单限用1张", "去使用", "详情"),
				TestSupport.texts(row(activity, "满减券1")));
		assertEquals(List.of("折扣券2", "满60元减6元", "2027-06-30前有效", "去使用", "详情"), TestSupport.texts(row(activity, "折扣券2")));
		assertNull(row(activity, "满减券22"));
		ListView list = list(activity);
		// Passing a row of another coupon type as convertView must still yield exactly the texts
		// of a fresh row, so recycled views are fully rebound.
		assertEquals(TestSupport.texts(row(activity, "满减券1")), TestSupport.texts(list.getAdapter().getView(position(activity, "满减券1"), row(activity, "折扣券2"), list)));
		// Selecting the last row triggers the next page load. After the 22nd coupon arrives, the
		// list reports that the last page was reached.
		list.setSelection(list.getAdapter().getCount() - 1);
		TestSupport.waitFor(() -> has(activity, "满减券22") && row(activity, "满减券22") != null);
		assertTrue(MyCouponActivity.getListView(activity).lastPageReached);
		assertEquals(List.of("折扣券20", "有效期：2026.1.1-2027.6.30"), TestSupport.texts(row(activity, "折扣券20")));
		assertEquals(List.of("无门槛券21", "¥25", "每单限用1张", "有效期：2026.1.1-2027.6.30"), TestSupport.texts(row(activity, "无门槛券21")));
		assertEquals(List.of("满减券22", "¥26", "有效期：永久有效"), TestSupport.texts(row(activity, "满减券22")));

		View first = row(activity, "满减券1");
		OrdersTest.click(first, "详情");
		assertEquals("满减券1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The use button returns to main with clear-top and single-top flags. Clicking the row
		// itself dispatches the coupon's link.
		OrdersTest.click(first, "去使用");
		Intent use = shadowOf(activity).getNextStartedActivity();
		assertEquals(main.class.getName(), use.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, use.getFlags());
		list.performItemClick(first, position(activity, "满减券1"), 0);
		assertEquals("http://localhost:8765/shop.html", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	private static void claim(MyCouponActivity activity, String key) {
		// Opens the code dialog from the screen's button, fills its only EditText and confirms
		// with the yes button.
		OrdersTest.click(activity.getWindow().getDecorView(), "输入优惠码领取");
		Dialog dialog = ShadowDialog.getLatestDialog();
		View content = dialog.getWindow().getDecorView();
		TestSupport.find(content, EditText.class).setText(key);
		OrdersTest.click(content, "是");
	}

	@Test
	public void claimByCodeAddsTheCouponOnce() throws Exception {
		MyCouponActivity activity = open(TestSupport.startMain().get(), "我的优惠券");
		// A valid code shows a result dialog naming the new coupon. After it is closed, the coupon
		// appears both in the data and in the rendered list.
		claim(activity, "WELCOME10");
		TestSupport.waitFor(() -> TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("新人无门槛券"));
		OrdersTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭");
		TestSupport.waitFor(() -> has(activity, "新人无门槛券") && row(activity, "新人无门槛券") != null);

		// Reusing a code and sending an unknown code each produce a server message as a toast.
		claim(activity, "WELCOME10");
		TestSupport.waitFor(() -> "该优惠码已被使用".equals(ShadowToast.getTextOfLatestToast()));
		claim(activity, "NOPE");
		TestSupport.waitFor(() -> "优惠码无效".equals(ShadowToast.getTextOfLatestToast()));
		// The toast record is cleared so the later null check can show that an empty code sends
		// nothing. The dialog closes, and after 300 ms plus an idle no toast has appeared.
		ShadowToast.reset();
		claim(activity, "");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());

		// With the server unreachable, the claim ends with the system_error toast and the loading
		// dialog dismissed.
		TestSupport.pointAt("http://localhost:1");
		claim(activity, "WELCOME20");
		TestSupport.waitFor(() -> activity.getString(R.string.system_error).equals(ShadowToast.getTextOfLatestToast())
				&& !MyCouponActivity.getLoadingDialog(activity).isShowing());
	}

	/**
	 * Returns the stored state of the gift with this logId, or -1 if there is none. JSON errors
	 * become an AssertionError so the test fails rather than skipping them.
	 */
	private static int giftState(int logId) {
		try {
			JSONArray gifts = TestSupport.server().db.getJSONArray("couponGifts");
			for (int i = 0; i < gifts.length(); i++) {
				if (gifts.getJSONObject(i).getInt("logId") == logId) {
					return gifts.getJSONObject(i).getInt("state");
				}
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return -1;
	}

	@Test
	public void aGiftedCouponIsAcceptedOrRejected() throws Exception {
		main home = TestSupport.startMain().get();
		MyCouponActivity activity = open(home, "好友赠送的优惠券");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button of the gift prompt accepts the gift. The stub then stores state 1,
		// and the coupon appears in the list.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> has(activity, "好友赠送满减券") && row(activity, "好友赠送满减券") != null);
		assertEquals(1, giftState(501));

		// An action of type 290 with a logId parameter opens the coupon screen with the gift
		// prompt. Its negative button rejects the gift, so the stub stores state 2 and the coupon
		// is not listed.
		ActionItem reject = new ActionItem();
		reject.actionType = 290;
		reject.actionParam = "&logId=502";
		ActionDispatcher.dispatch(home, reject, null);
		MyCouponActivity second = Robolectric.buildActivity(MyCouponActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		TestSupport.waitFor(() -> giftState(502) == 2 && list(second).getAdapter() != null);
		assertNull(row(second, "被拒绝的赠券"));
	}

	@Test
	public void noCouponsShowsTheEmptyView() throws Exception {
		// The coupon array is swapped for an empty one and restored in finally, since the stub
		// database is shared by later tests.
		JSONArray saved = TestSupport.server().db.getJSONArray("userCoupons");
		TestSupport.server().db.put("userCoupons", new JSONArray());
		try {
			main home = TestSupport.startMain().get();
			TestSupport.clickHomeRow(home, "我的优惠券");
			MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
			// With no coupons, the empty view is shown and the list is hidden.
			TestSupport.waitFor(() -> MyCouponActivity.getEmptyView(activity).getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, list(activity).getVisibility());
		} finally {
			TestSupport.server().db.put("userCoupons", saved);
		}
	}
}
