/*
 * Image viewer: onCreate reads SourceID and wraps the controls panel in Controls. It then builds a
 * two-entry menu grid and a zoomable WebView with its own clients and touch listener, and finally
 * starts ImageLoadTask with the activity and the id.
 */
package cn.zhui.client3171301;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import unnamed.HideControlsClickListener;
import unnamed.ActionItem;
import unnamed.CloseClickListener;
import unnamed.ImageListAdapter;
import unnamed.ImageLoadTask;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerWebClient;
import unnamed.ViewerTouchFocusListener;

import java.util.ArrayList;

/**
 * 图片浏览：网页方式显示图片，触摸时显示菜单（首页、刷新）和关闭按钮
 */
public class ImageViewerActivity extends Activity {
	public Controls controller;
	public WebView webView;
	private String sourceId;

	/**
	 * A thin wrapper around the controls panel's visibility; panel must be assigned before either
	 * method is called, which onCreate does right after constructing it.
	 */
	public static final class Controls {
		private View panel;

		public void showControls() {
			panel.setVisibility(View.VISIBLE);
		}

		public void hideControls() {
			panel.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_viewer);
		sourceId = getIntent().getStringExtra("SourceID");
		controller = new Controls();
		controller.panel = findViewById(R.id.viewer_controls);
		controller.panel.setOnClickListener(new HideControlsClickListener(this));
		findViewById(R.id.viewer_close).setOnClickListener(new CloseClickListener(this));
		ArrayList<ActionItem> menu = new ArrayList<ActionItem>();
		// Each menu entry carries only an actionType, 100 and then 105, and ImageListAdapter
		// supplies the grid cells built from them.
		for (int type : new int[] { 100, 105 }) {
			ActionItem item = new ActionItem();
			item.actionType = type;
			menu.add(item);
		}
		((GridView) findViewById(R.id.viewer_menu)).setAdapter(new ImageListAdapter(this, this, menu));
		webView = (WebView) findViewById(R.id.viewer_web);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new ImageViewerWebClient(this));
		webView.setWebChromeClient(new ImageViewerChromeClient(this));
		webView.setOnTouchListener(new ViewerTouchFocusListener(this));
		// Loading starts last, after the web view and its clients are in place.
		new ImageLoadTask(this, sourceId).execute();
	}

	public static String getSourceId(ImageViewerActivity activity) {
		return activity.sourceId;
	}
}
