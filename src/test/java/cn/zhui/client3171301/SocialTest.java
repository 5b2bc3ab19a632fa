/*
 * Robolectric tests of the social pages reached from the home list: the comment list, my comments,
 * the friend feed and private messages. They run logged in as "li" against the StubServer, whose
 * db JSON holds the comments and messages that the tests check the app's writes against. Each test
 * logs in before it starts, and afterwards ServerUrls.loginStr is emptied so the next test starts
 * logged out. The helpers open the comment page and wait for its adapter, build rows and read
 * CommentEntry items by position, and find the first comment by a nickname.
 */
package cn.zhui.client3171301;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3171301.view.WeShopCommentListView;
import cn.zhui.client3171301.view.WeShopFriendDynamicView;
import cn.zhui.client3171301.view.WeShopMessageHistroyListView;
import unnamed.CommentEntry;
import unnamed.ServerUrls;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	@Before
	public void logIn() throws Exception {
		AccountTest.loggedInAs("li");
	}

	@After
	public void logOut() {
		// Emptying loginStr is also how the tests below act as a logged-out user.
		ServerUrls.loginStr = "";
	}

	private static WeShopCommentListView comments(String title) throws Exception {
		// Opens the page from the home row with this title and waits until the adapter exists, so
		// the first page can be read.
		WeShopCommentListView view = (WeShopCommentListView) ContentPagesTest.pageView(ContentPagesTest.open(title));
		TestSupport.waitFor(() -> WeShopCommentListView.getAdapter(view) != null);
		return view;
	}

	private static JSONArray stored() throws Exception {
		// Looks the array up on every call, so an array swapped into the db is seen.
		return TestSupport.server().db.getJSONArray("comments");
	}

	private static View row(WeShopCommentListView view, int position) {
		ListView list = WeShopCommentListView.getListView(view);
		// Builds a fresh row for the position from the adapter, not the child that is laid out on
		// screen.
		return list.getAdapter().getView(position, null, list);
	}

	private static CommentEntry entry(WeShopCommentListView view, int position) {
		return (CommentEntry) WeShopCommentListView.getCommentItems(view).get(position);
	}

	private static int firstOf(WeShopCommentListView view, String nickname) {
		// The loop has no upper bound. It returns the first index whose nickname matches, so such
		// a comment must already be loaded.
		for (int i = 0;; i++) {
			if (entry(view, i).nickname.equals(nickname)) {
				return i;
			}
		}
	}

	@Test
	public void commentListShowsRowsPagesAndTogglesOnlyMine() throws Exception {
		WeShopCommentListView view = comments("评论列表");
		// The first page holds 20 comments.
		assertEquals(20, WeShopCommentListView.getCommentItems(view).size());
		int wang = firstOf(view, "小王");
		View row = row(view, wang);
		assertTrue(TestSupport.texts(row).contains(entry(view, wang).content));
		assertTrue(TestSupport.texts(row).contains(entry(view, wang).time));
		// 小王's row shows the gender mark and the reply button but no delete. 小李's row, the
		// logged-in user's, shows delete, and 小张's row has no gender mark.
		assertEquals(View.VISIBLE, row.findViewById(R.id.comment_gender).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.comment_reply).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.comment_delete).getVisibility());
		assertEquals(View.VISIBLE, row(view, firstOf(view, "小李")).findViewById(R.id.comment_delete).getVisibility());
		assertEquals(View.GONE, row(view, firstOf(view, "小张")).findViewById(R.id.comment_gender).getVisibility());
		// The avatar opens that user's home page, titled 小王的主页.
		row.findViewById(R.id.comment_avatar).performClick();
		BaseActivity home = TestSupport.nextPage(WeShopCommentListView.getActivity(view));
		assertTrue(TestSupport.texts(home.getWindow().getDecorView()).contains("小王的主页"));

		int total = 0;
		// Counts the stored comments with hpUid 7. After loading more, the list must hold exactly
		// that many.
		for (int i = 0; i < stored().length(); i++) {
			total += stored().getJSONObject(i).getLong("hpUid") == 7 ? 1 : 0;
		}
		ListView list = WeShopCommentListView.getListView(view);
		// The last adapter position is the load-more row, so a click on it fetches the rest.
		View more = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		more.performClick();
		int all = total;
		TestSupport.waitFor(() -> WeShopCommentListView.getCommentItems(view).size() == all);
		// Once nothing is left, a second click shows the 没有更多评论了 toast instead of loading.
		more.performClick();
		assertEquals("没有更多评论了", ShadowToast.getTextOfLatestToast());

		view.findViewById(R.id.comment_toggle).performClick();
		// Waiting for the progress dialog to close makes sure the only-mine reload has finished
		// before the nicknames are read.
		TestSupport.waitFor(() -> WeShopCommentListView.isSelfOnly(view) && !WeShopCommentListView.getProgressDialog(view).isShowing());
		for (Object comment : WeShopCommentListView.getCommentItems(view)) {
			assertEquals("小李", ((CommentEntry) comment).nickname);
		}
		view.findViewById(R.id.comment_toggle).performClick();
		// Toggling back reloads the first page of 20.
		TestSupport.waitFor(() -> !WeShopCommentListView.isSelfOnly(view) && WeShopCommentListView.getCommentItems(view).size() == 20);

		ServerUrls.loginStr = "";
		// Logged out, the only-mine load gets nothing. The list keeps its 20 items, and the toast
		// count reaches 2: the earlier no-more toast plus this one.
		view.findViewById(R.id.comment_toggle).performClick();
		TestSupport.waitFor(() -> "没有更多评论了".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == 2
				&& !WeShopCommentListView.getProgressDialog(view).isShowing());
		assertEquals(20, WeShopCommentListView.getCommentItems(view).size());
	}

	@Test
	public void sendACommentAndAReply() throws Exception {
		WeShopCommentListView view = comments("评论列表");
		WeShopCommentListView.getCommentInput(view).setText("好茶杯");
		view.findViewById(R.id.comment_send).performClick();
		// A sent comment goes to the top of the list and first into the stored array, and the
		// input is cleared.
		TestSupport.waitFor(() -> entry(view, 0).content.equals("好茶杯"));
		assertEquals("好茶杯", stored().getJSONObject(0).getString("content"));
		assertEquals("", WeShopCommentListView.getCommentInput(view).getText().toString());

		int wang = firstOf(view, "小王");
		row(view, wang).findViewById(R.id.comment_reply).performClick();
		// Reply fills the input with an @nickname: prefix, and the appended text follows it. The
		// stored reply carries replyUid 7.
		assertEquals("@小王:", WeShopCommentListView.getCommentInput(view).getText().toString());
		WeShopCommentListView.getCommentInput(view).append("同意");
		view.findViewById(R.id.comment_send).performClick();
		TestSupport.waitFor(() -> entry(view, 0).content.equals("@小王:同意"));
		assertEquals(7, stored().getJSONObject(0).getLong("replyUid"));
	}

	@Test
	public void likeAMyComment() throws Exception {
		WeShopCommentListView view = comments("我的评论");
		CommentEntry first = entry(view, 0);
		JSONObject saved = null;
		// Scans the whole array and keeps the last match. saved is the live object in the server's
		// db, so it later shows the server's change.
		for (int i = 0; i < stored().length(); i++) {
			saved = stored().getJSONObject(i).getLong("commentId") == first.commentId ? stored().getJSONObject(i) : saved;
		}
		// optInt gives 0 when the field is absent.
		int before = saved.optInt("replyCount");
		View row = row(view, 0);
		// On the my-comments page, rows have no reply button.
		assertEquals(View.GONE, row.findViewById(R.id.comment_reply).getVisibility());
		// A like raises the stored replyCount by one, shows the 已赞 toast, and sets the row's label
		// to 赞 followed by the new count.
		row.findViewById(R.id.comment_like_row).performClick();
		TestSupport.waitFor(() -> "已赞".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 1, saved.getInt("replyCount"));
		assertEquals("赞 " + (before + 1), ((android.widget.TextView) row.findViewById(R.id.comment_like_count)).getText().toString());

		// With no network, a like click must not leave the progress dialog showing.
		shadowOf((ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		row.findViewById(R.id.comment_like_row).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(WeShopCommentListView.getProgressDialog(view).isShowing());
	}

	@Test
	public void aRefreshWithNoCommentsEmptiesTheList() throws Exception {
		WeShopCommentListView view = comments("评论列表");
		JSONArray all = stored();
		// Swaps in an empty comments array. The finally block puts the original back so the data
		// other tests read is unchanged.
		TestSupport.server().db.put("comments", new JSONArray());
		try {
			// Result code 222 sent through the activity's resultCallback makes the page reload.
			WeShopCommentListView.getActivity(view).resultCallback.onActivityResult(0, 222, null);
			TestSupport.waitFor(() -> WeShopCommentListView.getCommentItems(view).isEmpty());
			// Although the items are empty, the list still counts one row.
			assertEquals(1, WeShopCommentListView.getListView(view).getCount());
		} finally {
			TestSupport.server().db.put("comments", all);
		}
	}

	@Test
	public void deleteMyCommentFadesItOut() throws Exception {
		WeShopCommentListView view = comments("评论列表");
		int li = firstOf(view, "小李");
		CommentEntry mine = entry(view, li);
		ListView list = WeShopCommentListView.getListView(view);
		// Scrolls the comment into view and clicks delete on the child that is actually on screen.
		list.setSelection(li);
		shadowOf(Looper.getMainLooper()).idle();
		list.getChildAt(li - list.getFirstVisiblePosition()).findViewById(R.id.comment_delete).performClick();
		// Then selects the next row and shrinks the list to one pixel high, so the deleted row's
		// view leaves the screen while its removal runs. The item must still be dropped.
		list.setSelection(li + 1);
		list.layout(0, 0, list.getWidth(), 1);
		TestSupport.waitFor(() -> {
			// Advancing the looper clock 100 ms on every poll lets the fade's timed steps run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return !WeShopCommentListView.getCommentItems(view).contains(mine);
		});
		// The comment is also gone from the server's stored comments.
		for (int i = 0; i < stored().length(); i++) {
			assertTrue(stored().getJSONObject(i).getLong("commentId") != mine.commentId);
		}
	}

	@Test
	public void sendAndDeleteFailuresShowTheServersMessage() throws Exception {
		WeShopCommentListView view = comments("评论列表");
		ServerUrls.loginStr = "";
		WeShopCommentListView.getCommentInput(view).setText("匿名评论");
		// Logged out, sending shows 请先登录 and keeps the typed text.
		view.findViewById(R.id.comment_send).performClick();
		assertEquals("请先登录", shadowOf(ContentPagesTest.alert("提示")).getMessage());
		assertEquals("匿名评论", WeShopCommentListView.getCommentInput(view).getText().toString());
		ContentPagesTest.alert("提示").dismiss();
		int li = firstOf(view, "小李");
		ListView list = WeShopCommentListView.getListView(view);
		list.setSelection(li);
		shadowOf(Looper.getMainLooper()).idle();
		// Deleting while logged out shows the server's 只能删除自己的评论 message, and the item stays in
		// the list.
		list.getChildAt(li - list.getFirstVisiblePosition()).findViewById(R.id.comment_delete).performClick();
		ContentPagesTest.alert("提示");
		assertEquals("只能删除自己的评论", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(WeShopCommentListView.getCommentItems(view).contains(entry(view, li)));
	}

	@Test
	public void friendFeedPagesAndRefreshes() throws Exception {
		WeShopFriendDynamicView view = (WeShopFriendDynamicView) ContentPagesTest.pageView(ContentPagesTest.open("好友动态"));
		// The first feed page holds 20 items, and row 3 is a forward that shows its original text.
		assertEquals(20, WeShopFriendDynamicView.getAdapter(view).getCount());
		WeShopFriendDynamicView.DynamicList list = WeShopFriendDynamicView.getListView(view);
		View row = list.getAdapter().getView(3, null, list);
		assertTrue(TestSupport.texts(row).contains("转发的原文"));
		View more = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		// Idling 500 ms of looper time on every poll lets the load-more result land. That gives 24
		// items and sets lastPageReached.
		more.performClick();
		TestSupport.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return WeShopFriendDynamicView.getAdapter(view).getCount() == 24;
		});
		assertTrue(list.lastPageReached);
		// A click on row 0 reloads the feed from the top: it goes back to 20 items and
		// lastPageReached is cleared.
		list.getAdapter().getView(0, null, list).performClick();
		TestSupport.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return WeShopFriendDynamicView.getAdapter(view).getCount() == 20;
		});
		assertFalse(list.lastPageReached);
	}

	@Test
	public void friendFeedLoadsEndWhenTheServerIsDown() throws Exception {
		WeShopFriendDynamicView view = (WeShopFriendDynamicView) ContentPagesTest.pageView(ContentPagesTest.open("好友动态"));
		WeShopFriendDynamicView.DynamicList list = WeShopFriendDynamicView.getListView(view);
		// The last adapter position is a TextView whose text returns to 加载更多 once a load has
		// ended.
		TextView more = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		TestSupport.pointAt("http://localhost:1");
		more.performClick();
		TestSupport.waitFor(() -> "加载更多".equals(more.getText().toString()));
		// A failed reload from row 0 also leaves the footer reading 加载更多.
		list.getAdapter().getView(0, null, list).performClick();
		TestSupport.waitFor(() -> "加载更多".equals(more.getText().toString()));
		// Pointing back at the server makes load more work again, reaching 24 items.
		TestSupport.pointAt("http://localhost:" + TestSupport.server().port);
		more.performClick();
		TestSupport.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return WeShopFriendDynamicView.getAdapter(view).getCount() == 24;
		});
	}

	@Test
	public void privateMessagesLoadOlderPagesAndSend() throws Exception {
		WeShopMessageHistroyListView view = (WeShopMessageHistroyListView) ContentPagesTest.pageView(ContentPagesTest.open("私信"));
		ListView list = WeShopMessageHistroyListView.getListView(view);
		assertFalse(WeShopMessageHistroyListView.isLoading(view));
		// The first page holds 10 messages, and no load is running.
		assertEquals(10, WeShopMessageHistroyListView.getMessages(view).size());
		// Checks the second-to-last visible row: its second child starts right of x = 0.
		assertTrue(((ViewGroup) list.getChildAt(list.getChildCount() - 2)).getChildAt(1).getLeft() > 0);
		// Selecting position 0 loads the older page in front of the list: 12 messages, with 消息1
		// first and 消息12 last.
		list.setSelection(0);
		TestSupport.waitFor(() -> WeShopMessageHistroyListView.getMessages(view).size() == 12);
		assertEquals("消息12", ((unnamed.MessageItem) WeShopMessageHistroyListView.getMessages(view).get(11)).content);
		assertEquals("消息1", ((unnamed.MessageItem) WeShopMessageHistroyListView.getMessages(view).get(0)).content);

		// messages is the live array in the server's db, so its length shows that the send
		// arrived. The input empties after each send.
		JSONArray messages = TestSupport.server().db.getJSONArray("messages");
		int stored = messages.length();
		WeShopMessageHistroyListView.getInput(view).setMessage("你好");
		view.findViewById(R.id.message_send).performClick();
		TestSupport.waitFor(() -> messages.length() == stored + 1
				&& WeShopMessageHistroyListView.getInput(view).getText().isEmpty());
		WeShopMessageHistroyListView.getInput(view).setMessage("在吗");
		view.findViewById(R.id.message_send).performClick();
		TestSupport.waitFor(() -> WeShopMessageHistroyListView.getInput(view).getText().isEmpty());
		// The first sent message has a time, and the second has an empty time.
		int size = WeShopMessageHistroyListView.getMessages(view).size();
		unnamed.MessageItem hello = (unnamed.MessageItem) WeShopMessageHistroyListView.getMessages(view).get(size - 2);
		unnamed.MessageItem again = (unnamed.MessageItem) WeShopMessageHistroyListView.getMessages(view).get(size - 1);
		assertEquals("你好", hello.content);
		assertFalse(hello.time.isEmpty());
		assertEquals("在吗", again.content);
		assertEquals("", again.time);

		// Sending with an empty input shows 消息不能为空.
		view.findViewById(R.id.message_send).performClick();
		assertEquals("消息不能为空", shadowOf(ContentPagesTest.alert("提示")).getMessage());
	}
}
