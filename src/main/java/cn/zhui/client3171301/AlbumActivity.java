/*
 * Full-screen album page that sizes images to the whole display and hands construction of its
 * content to AlbumView. The picture list, gallery, position label and adapter are private, so the
 * static accessors below are the only way other classes can read or replace them.
 */
package cn.zhui.client3171301;

import java.util.ArrayList;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.AlbumAdapter;
import unnamed.AlbumView;

/**
 * Full-screen album of an item's pictures ("piclist"), with an "i/n" label.
 */
public class AlbumActivity extends BaseActivity {
	public int imageWidth;
	public int imageHeight;
	private String[] picList;
	private Gallery gallery;
	private TextView positionView;
	private AlbumAdapter albumAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// screenWidth is filled from the display metrics in BaseActivity.onCreate, so
		// super.onCreate must run first; the height comes from the same metrics here.
		imageWidth = screenWidth;
		imageHeight = getResources().getDisplayMetrics().heightPixels;
		setPage(new AlbumView(this, this));
	}

	/**
	 * The action list is ignored, and a null title becomes an empty string rather than being
	 * passed on.
	 */
	public void setupTopBar(String title, ArrayList actions) {
		setActivityTitle(title == null ? "" : title);
	}

	public static void setPicList(AlbumActivity a, String[] list) { a.picList = list; }
	public static String[] getPicList(AlbumActivity a) { return a.picList; }
	public static void setGallery(AlbumActivity a, Gallery g) { a.gallery = g; }
	public static Gallery getGallery(AlbumActivity a) { return a.gallery; }
	public static void setPositionView(AlbumActivity a, TextView v) { a.positionView = v; }
	public static TextView getPositionView(AlbumActivity a) { return a.positionView; }
	public static void setAlbumAdapter(AlbumActivity a, AlbumAdapter adapter) { a.albumAdapter = adapter; }
	public static AlbumAdapter getAlbumAdapter(AlbumActivity a) { return a.albumAdapter; }
}
