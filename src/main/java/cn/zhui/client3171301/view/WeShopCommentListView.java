/*
 * Shows a paged comment list with a footer that loads more, plus a toggle and a send box. setData
 * inflates the layout, reads the type and hpUid from the action, wires the buttons, registers a
 * result listener and posts the first refresh. Loading, sending and toggling each run a helper
 * task on a new thread. Those tasks read and write the paging, reply and result fields through the
 * static accessors, and hand UI work back through refreshUi or showError.
 */
package cn.zhui.client3171301.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.ActionItem;
import unnamed.AdapterCallback;
import unnamed.CommentListAdapter;
import unnamed.CommentListLoadTask;
import unnamed.CommentListRefreshTask;
import unnamed.CommentListResultListener;
import unnamed.CommentListUpdater;
import unnamed.CommentLoadRunnable;
import unnamed.CommentPage;
import unnamed.CommentSendTask;
import unnamed.CommentListDialogDismissListener;
import unnamed.LoadingDialog;

/**
 * 评论列表（类型 220；222 为“我的评论”）：只看我的、分页、发表与回复
 */
public class WeShopCommentListView extends LinearLayout {
	/**
	 * Request parameters: type copies the action type, and hpUid comes from the action's query
	 * text, or 0 when it is absent.
	 */
	public static class ListParams {
		public int type;
		public long hpUid;
	}

	public static class CommentList extends ListView {
		/** Set once the last page is loaded. */
		public boolean lastPageReached;

		CommentList(Context context) {
			super(context);
		}
	}

	private BaseActivity activity;
	private ActionItem action;
	private String baseUrl;
	private ListParams listParams = new ListParams();
	private LoadingDialog dialog;
	/**
	 * Built with the view, so posted work runs on the looper of the constructing thread, normally
	 * the UI thread.
	 */
	private Handler handler = new Handler();
	private boolean selfOnly, loading, refresh;
	/**
	 * Page numbers start at 1; refresh resets the index to 1 and the footer moves it forward by
	 * one.
	 */
	private int pageIndex = 1, pageCount;
	private ArrayList comments = new ArrayList();
	private CommentListAdapter adapter;
	private CommentPage page;
	private ImageView toggleIcon;
	private CommentList listView;
	private EditText input;
	private String replyPrefix;
	private long replyId, replyUserId;

	public WeShopCommentListView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.action = item;
		this.baseUrl = item.actionParam;
		// The action's url is overwritten with the raw parameter text.
		this.action.url = this.baseUrl;
		this.listParams.type = item.actionType;
		// Prefixing ? lets Uri parse the bare parameter text as a query. For hpUid=42&x=1 this
		// gives 42, a missing key gives 0, and a non-numeric value makes Long.parseLong throw out
		// of setData.
		String hpUid = Uri.parse("?" + item.actionParam).getQueryParameter("hpUid");
		this.listParams.hpUid = hpUid == null ? 0 : Long.parseLong(hpUid);
		this.dialog = LoadingDialog.create(activity);
		LayoutInflater.from(activity).inflate(R.layout.comment_list, this);
		toggleIcon = (ImageView) findViewById(R.id.comment_toggle);
		input = (EditText) findViewById(R.id.comment_input);
		// Built in code and added to the inflated frame, so the footer can go on before any
		// adapter is set, which older platform versions require.
		listView = new CommentList(activity);
		((LinearLayout) findViewById(R.id.comment_list_frame)).addView(listView);
		TextView more = new TextView(activity);
		more.setText(R.string.comment_more);
		more.setPadding(16, 16, 16, 16);
		listView.addFooterView(more);
		more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Once the last page is flagged, only a tip shows. Otherwise, when no load is
				// running, refresh is cleared and the page index advanced, so the load counts as a
				// next page rather than a reload. The click does not set loading itself.
				if (listView.lastPageReached) {
					Toast.makeText(getContext(), R.string.tip_no_more_comments, Toast.LENGTH_SHORT).show();
				} else if (!loading) {
					refresh = false;
					pageIndex++;
					startLoading(WeShopCommentListView.this);
				}
			}
		});
		toggleIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The loading dialog shows before the worker starts; showError dismisses it on
				// failure.
				dialog.show();
				new Thread(new CommentListLoadTask(WeShopCommentListView.this)).start();
			}
		});
		findViewById(R.id.comment_send).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new Thread(new CommentSendTask(WeShopCommentListView.this)).start();
			}
		});
		// Replaces whatever result callback the host activity had.
		activity.resultCallback = new CommentListResultListener(this);
		// Posted rather than run, so the first load starts after setData returns, when every view
		// above is in place.
		handler.post(new CommentListRefreshTask(this));
	}

	/**
	 * These static accessors give the helper tasks access to this view's private state.
	 */
	public static LoadingDialog getProgressDialog(WeShopCommentListView v) { return v.dialog; }
	public static Handler getHandler(WeShopCommentListView v) { return v.handler; }
	public static ListParams getListParams(WeShopCommentListView v) { return v.listParams; }
	public static boolean isSelfOnly(WeShopCommentListView v) { return v.selfOnly; }
	public static void setSelfOnly(WeShopCommentListView v, boolean selfOnly) { v.selfOnly = selfOnly; }
	public static ActionItem getAction(WeShopCommentListView v) { return v.action; }
	public static String getBaseUrl(WeShopCommentListView v) { return v.baseUrl; }
	public static BaseActivity getActivity(WeShopCommentListView v) { return v.activity; }
	public static int getPageIndex(WeShopCommentListView v) { return v.pageIndex; }
	public static void setPageIndex(WeShopCommentListView v, int index) { v.pageIndex = index; }
	public static int getPageCount(WeShopCommentListView v) { return v.pageCount; }
	public static void setPageCount(WeShopCommentListView v, int count) { v.pageCount = count; }
	public static void setTotalCount(WeShopCommentListView v, int count) { }
	public static ArrayList getCommentItems(WeShopCommentListView v) { return v.comments; }
	public static CommentListAdapter getAdapter(WeShopCommentListView v) { return v.adapter; }
	public static void setAdapter(WeShopCommentListView v, CommentListAdapter adapter) { v.adapter = adapter; }
	public static ImageView getToggleIcon(WeShopCommentListView v) { return v.toggleIcon; }
	public static boolean isRefresh(WeShopCommentListView v) { return v.refresh; }
	public static CommentPage getPageResult(WeShopCommentListView v) { return v.page; }
	public static void setPage(WeShopCommentListView v, CommentPage page) { v.page = page; }
	public static AdapterCallback getCallback(WeShopCommentListView v) { return null; }
	public static CommentList getListView(WeShopCommentListView v) { return v.listView; }
	public static void setLoading(WeShopCommentListView v, boolean loading) { v.loading = loading; }
	public static EditText getCommentInput(WeShopCommentListView v) { return v.input; }
	public static String getReplyPrefix(WeShopCommentListView v) { return v.replyPrefix; }
	public static void setReplyPrefix(WeShopCommentListView v, String prefix) { v.replyPrefix = prefix; }
	public static long getReplyId(WeShopCommentListView v) { return v.replyId; }
	public static void setReplyId(WeShopCommentListView v, long id) { v.replyId = id; }
	public static long getReplyUserId(WeShopCommentListView v) { return v.replyUserId; }
	public static void setReplyUserId(WeShopCommentListView v, long id) { v.replyUserId = id; }

	/**
	 * Looked up from the activity on each call, so setData must have run first.
	 */
	public static InputMethodManager getInputMethodManager(WeShopCommentListView v) {
		return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Each call starts its own thread, which uses the current paging fields.
	 */
	public static void startLoading(WeShopCommentListView v) {
		new Thread(new CommentLoadRunnable(v)).start();
	}

	/**
	 * A full reload: the refresh flag is set and the page goes back to 1 before the load thread
	 * starts.
	 */
	public static void refresh(WeShopCommentListView v) {
		v.refresh = true;
		v.pageIndex = 1;
		startLoading(v);
	}

	/**
	 * Can be called from worker threads, because the updater runs on the handler's looper.
	 */
	public static void refreshUi(WeShopCommentListView v) {
		v.handler.post(new CommentListUpdater(v));
	}

	public static void showError(WeShopCommentListView v, Context context, String message) {
		// The loading dialog is dismissed first, so an error never leaves it on screen behind the
		// alert.
		v.dialog.dismiss();
		new AlertDialog.Builder(context).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.close, new CommentListDialogDismissListener(v)).show();
	}
}
