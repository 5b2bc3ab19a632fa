/*
 * Shows the private message history with one user. setData takes the first page, scrolls to the
 * newest message and places a MySendMessage input below the list. The scroll listener is attached
 * one frame later. loadTask fetches page currentPage + 1 and prepends it while keeping the
 * reader's place. setLoading raises the loading flag and only loadTask lowers it.
 */
package cn.zhui.client3171301.view;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.MessageAdapter;
import unnamed.MessageItem;
import unnamed.MessagePage;
import unnamed.MessageScrollListener;
import unnamed.OrderApi;
import unnamed.WeShopHistoryLoader;

/**
 * 与一个用户的私信记录（类型 240）：滚到顶部加载更早的消息，底部发送
 */
public class WeShopMessageHistroyListView extends LinearLayout {
	public static class UserInfo {
		/**
		 * Holds the action parameter with any leading "&" removed.
		 */
		public String query;
	}

	public MessageAdapter adapter;
	private BaseActivity activity;
	private UserInfo userInfo = new UserInfo();
	/**
	 * The time of the newest message on the first page, or "" when that page is empty.
	 */
	private String lastTime = "";
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private ArrayList messages;
	private ListView listView;
	private MySendMessage input;
	private int currentPage, totalPages;
	private boolean loading;
	private Handler handler = new Handler();
	/**
	 * Calls loadMessages on whichever thread runs it, then posts all list and view changes to the
	 * UI handler. Callers are expected to raise the flag with setLoading first.
	 */
	private Runnable loadTask = new Runnable() {
		public void run() {
			try {
				// Puts the "&" back: an action parameter "&a=1" is stored as "a=1" and sent as
				// "&a=1".
				final MessagePage older = OrderApi.loadMessages(activity, "&" + userInfo.query, currentPage + 1);
				handler.post(new Runnable() {
					public void run() {
						// A failed status leaves the page number and the list unchanged but still
						// clears loading.
						if (older.status.success) {
							currentPage = older.page;
							// Inserting at index 0 puts the older messages above the ones already
							// shown.
							messages.addAll(0, older.items);
							adapter.notifyDataSetChanged();
							// Keeps the message that was on top in view: after 20 older items are
							// prepended it sits at index 20.
							listView.setSelection(older.items.size());
						}
						loading = false;
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				// On an exception the flag is cleared directly on the worker thread, not through
				// the handler.
				loading = false;
			}
		}
	};

	public WeShopMessageHistroyListView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, ActionItem item, MessagePage page) {
		this.activity = activity;
		// Removes only one leading "&".
		this.userInfo.query = item.actionParam.startsWith("&") ? item.actionParam.substring(1) : item.actionParam;
		this.messages = page.items;
		this.currentPage = page.page;
		this.totalPages = page.totalPages;
		// Guarded so that an empty first page leaves lastTime as "".
		if (messages.size() > 0) {
			lastTime = ((MessageItem) messages.get(messages.size() - 1)).time;
		}
		setOrientation(VERTICAL);
		listView = new ListView(activity);
		adapter = new MessageAdapter(this, activity, messages);
		listView.setAdapter(adapter);
		listView.setSelection(messages.size() - 1);
		// Zero height with weight 1 lets the list take the leftover space, so the input stays at
		// the bottom.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		input = new MySendMessage(activity);
		input.setSendListener(new WeShopHistoryLoader(this));
		addView(input);
		// Posted, so the scroll listener is attached only after the initial jump to the newest
		// message has been laid out.
		listView.post(() -> listView.setOnScrollListener(new MessageScrollListener(this)));
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView v) { return v.activity; }
	public static String getLastTime(WeShopMessageHistroyListView v) { return v.lastTime; }
	public static void setLastTime(WeShopMessageHistroyListView v, String time) { v.lastTime = time; }
	public static DateFormat getDateFormat(WeShopMessageHistroyListView v) { return v.dateFormat; }
	public static ArrayList getMessages(WeShopMessageHistroyListView v) { return v.messages; }
	public static ListView getListView(WeShopMessageHistroyListView v) { return v.listView; }
	public static MySendMessage getInput(WeShopMessageHistroyListView v) { return v.input; }
	public static int getCurrentPage(WeShopMessageHistroyListView v) { return v.currentPage; }
	public static int getTotalPages(WeShopMessageHistroyListView v) { return v.totalPages; }
	public static boolean isLoading(WeShopMessageHistroyListView v) { return v.loading; }
	/**
	 * Only ever sets the flag to true.
	 */
	public static void setLoading(WeShopMessageHistroyListView v) { v.loading = true; }
	public static Runnable getLoadTask(WeShopMessageHistroyListView v) { return v.loadTask; }
	public static Handler getHandler(WeShopMessageHistroyListView v) { return v.handler; }
	public static UserInfo getUserInfo(WeShopMessageHistroyListView v) { return v.userInfo; }

	/**
	 * The close button has no listener; it only dismisses the dialog.
	 */
	public static void showMessage(WeShopMessageHistroyListView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.close, null).show();
	}
}
