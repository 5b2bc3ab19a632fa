/*
 * Web-mode screen: onCreate inflates R.layout.html_mode and starts HtmlModeContext on a background
 * thread, handing it the activity. The rest of the class holds state for that setup and its
 * listeners: the web view, page info, upload callback, drag position and flags, bottom bar and
 * buttons. Other classes reach this state through public fields or the static accessors, since
 * much of it is private. onActivityResult completes the file-upload round trip that uses request
 * code 1.
 */
package cn.zhui.client3171301;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.HideHintRunnable;
import unnamed.HtmlModeContext;
import unnamed.HtmlModeInfo;

/**
 * 网页模式：整个界面是一个网页，带可拖动的主页、菜单按钮和底部控制栏
 */
public class HtmlModeActivity extends Activity {
	/**
	 * The latch is static and created once per process with a count of one; after it reaches zero
	 * it stays open, including for later instances of this activity.
	 */
	private static CountDownLatch iconLatch = new CountDownLatch(1);
	public String pageTitle;
	public String currentUrl;
	public HtmlModeInfo pageInfo;
	public WebView webView;
	/**
	 * This Handler is created while the activity is constructed on the main thread, so anything
	 * posted to it runs on the UI thread.
	 */
	public Handler handler = new Handler();
	private ValueCallback uploadCallback;
	/**
	 * A single instance is created with the activity and returned by getHideRunnable, so every
	 * caller gets the same Runnable object.
	 */
	private final Runnable hideRunnable = new HideHintRunnable(this);
	private boolean iconsLoaded;
	/**
	 * These three drag fields are private, so the static accessors below are the only way other
	 * classes read or change them.
	 */
	private int dragY;
	private boolean dragging;
	private boolean moved;
	private LinearLayout bottomBar;
	private ImageView backButton, forwardButton, refreshButton, homeButton, menuButton, closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_mode);
		// Setup runs off the main thread, and Android allows view changes only on the UI thread,
		// so that work has to go through handler or a similar path.
		new Thread(new HtmlModeContext(this)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled, and only while an upload callback is pending.
		if (requestCode == 1 && uploadCallback != null) {
			// A cancelled pick or missing data sends null to the callback instead of a Uri.
			Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
			uploadCallback.onReceiveValue(result);
			// The callback is cleared after one use so a later result cannot answer the same
			// request twice.
			uploadCallback = null;
		}
	}

	public static void setUploadCallback(HtmlModeActivity a, ValueCallback callback) {
		a.uploadCallback = callback;
	}

	public static ValueCallback getUploadCallback(HtmlModeActivity a) {
		return a.uploadCallback;
	}

	public static View getHintView(HtmlModeActivity a) {
		return a.findViewById(R.id.html_hint);
	}

	public static Runnable getHideRunnable(HtmlModeActivity a) {
		return a.hideRunnable;
	}

	public static void setIconsLoaded(HtmlModeActivity a, boolean loaded) {
		a.iconsLoaded = loaded;
	}

	public static CountDownLatch getIconLatch() {
		return iconLatch;
	}

	public static void setDragY(HtmlModeActivity a, int y) {
		a.dragY = y;
	}

	public static int getDragY(HtmlModeActivity a) {
		return a.dragY;
	}

	public static void setDragging(HtmlModeActivity a, boolean dragging) {
		a.dragging = dragging;
	}

	public static boolean isDragging(HtmlModeActivity a) {
		return a.dragging;
	}

	public static void setMoved(HtmlModeActivity a, boolean moved) {
		a.moved = moved;
	}

	public static boolean hasMoved(HtmlModeActivity a) {
		return a.moved;
	}

	public static View getPanelView(HtmlModeActivity a) {
		return a.homeButton;
	}

	public static View getSideView(HtmlModeActivity a) {
		return a.menuButton;
	}

	public static View getControlView(HtmlModeActivity a) {
		return a.bottomBar;
	}

	/**
	 * The limit is the web view's current height, which is 0 before layout.
	 */
	public static int getBottomLimit(HtmlModeActivity a) {
		return a.webView.getHeight();
	}

	public static void setBottomBar(HtmlModeActivity a, LinearLayout bar) {
		a.bottomBar = bar;
	}

	public static LinearLayout getBottomBar(HtmlModeActivity a) {
		return a.bottomBar;
	}

	public static void setBackButton(HtmlModeActivity a, ImageView v) {
		a.backButton = v;
	}

	public static ImageView getBackButton(HtmlModeActivity a) {
		return a.backButton;
	}

	public static void setForwardButton(HtmlModeActivity a, ImageView v) {
		a.forwardButton = v;
	}

	public static ImageView getForwardButton(HtmlModeActivity a) {
		return a.forwardButton;
	}

	public static void setRefreshButton(HtmlModeActivity a, ImageView v) {
		a.refreshButton = v;
	}

	public static ImageView getRefreshButton(HtmlModeActivity a) {
		return a.refreshButton;
	}

	public static void setHomeButton(HtmlModeActivity a, ImageView v) {
		a.homeButton = v;
	}

	public static ImageView getHomeButton(HtmlModeActivity a) {
		return a.homeButton;
	}

	public static void setMenuButton(HtmlModeActivity a, ImageView v) {
		a.menuButton = v;
	}

	public static View getMenuPanel(HtmlModeActivity a) {
		return a.menuButton;
	}

	public static void setCloseButton(HtmlModeActivity a, ImageView v) {
		a.closeButton = v;
	}

	public static ImageView getCloseButton(HtmlModeActivity a) {
		return a.closeButton;
	}
}
