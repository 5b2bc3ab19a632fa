/*
 * Lets the user pick up to nine pictures from a grid of candidate paths and hands them back to the
 * host activity. setData builds a bar with a counter and camera and done buttons, a nine-column
 * thumbnail grid and a three-column picture grid, then registers the view for activity results.
 * The picture grid reads the Selection lists. photos holds the picks plus one last entry that is
 * never counted, removed or inserted after. Every change ends in refresh, which redraws the
 * counter and both grids.
 */
package cn.zhui.client3171301.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import java.util.ArrayList;
import java.util.List;
import unnamed.ActivityResultCallback;
import unnamed.AlbumHolder;
import unnamed.EvaluationItem;
import unnamed.PhotoGridAdapter;

public class WeShopAlbumView extends LinearLayout implements ActivityResultCallback, AdapterView.OnItemClickListener {
	private BaseActivity activity;
	private ArrayList<EvaluationItem> photos;
	/**
	 * Parallel lists: ids[i] is a candidate path and checked[i] says whether that path is
	 * currently in photos.
	 */
	private Selection selection = new Selection();
	private BaseAdapter gridAdapter;
	private PhotoGridAdapter thumbAdapter;
	private int count;
	private TextView countLabel;
	private String cameraPath;
	/**
	 * Slides horizontally from -10 to 10 pixels and plays on the counter when a tenth pick is
	 * refused.
	 */
	private Animation shakeAnimation = new TranslateAnimation(-10, 10, 0, 0);

	public WeShopAlbumView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * selected must already hold its uncounted last entry; with an empty list the counter reads
	 * -1/9 and later inserts at index -1 throw. A cover path starts checked when any selected
	 * photo has the same source, and duplicate cover paths each get their own cell.
	 */
	public void setData(BaseActivity activity, ArrayList<String> cover, ArrayList<EvaluationItem> selected) {
		this.activity = activity;
		this.photos = selected;
		for (String path : cover) {
			boolean checked = false;
			for (EvaluationItem photo : photos) {
				checked |= path.equals(photo.source);
			}
			selection.ids.add(path);
			selection.checked.add(checked);
		}
		LinearLayout bar = new LinearLayout(activity);
		countLabel = new TextView(activity);
		// For example, four entries (three picks plus the tail) show 3/9.
		count = photos.size() - 1;
		countLabel.setText(count + "/9");
		bar.addView(countLabel);
		Button camera = new Button(activity);
		camera.setText(R.string.album_camera);
		camera.setOnClickListener(new AlbumHolder(this).cameraListener());
		bar.addView(camera);
		Button done = new Button(activity);
		done.setText(R.string.album_done);
		done.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The whole photos list, tail entry included, goes back under SelectedPics before
				// the activity closes.
				WeShopAlbumView.this.activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", photos));
				WeShopAlbumView.this.activity.finish();
			}
		});
		bar.addView(done);
		addView(bar);
		GridView thumbs = new GridView(activity);
		thumbs.setNumColumns(9);
		thumbAdapter = new PhotoGridAdapter(this);
		thumbs.setAdapter(thumbAdapter);
		addView(thumbs);
		GridView grid = new GridView(activity);
		grid.setNumColumns(3);
		gridAdapter = new BaseAdapter() {
			public int getCount() {
				return selection.ids.size();
			}

			public Object getItem(int position) {
				return selection.ids.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the recycled cell when one is given. Cells are full width and 200 pixels
				// tall, and the 6-pixel padding leaves the background showing as a border that
				// marks checked paths.
				ImageView image = convertView == null ? new ImageView(parent.getContext()) : (ImageView) convertView;
				image.setLayoutParams(new GridView.LayoutParams(-1, 200));
				image.setBackgroundColor(selection.checked.get(position) ? 0xffff8800 : 0xffffffff);
				image.setPadding(6, 6, 6, 6);
				WeShopAlbumView.this.activity.imageLoader.loadImage(parent.getContext(), (String) selection.ids.get(position), image, 200, 200, null, 5);
				return image;
			}
		};
		grid.setAdapter(gridAdapter);
		grid.setOnItemClickListener(this);
		addView(grid, new LayoutParams(-1, -1));
		// The host activity forwards its results here, which is how a camera picture reaches
		// onActivityResult.
		activity.resultCallback = this;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		String path = (String) selection.ids.get(position);
		if (selection.checked.get(position)) {
			// Walks backwards from the last counted entry, so a removal never shifts an item not
			// yet visited; every photo with this source is dropped.
			for (int i = photos.size() - 2; i >= 0; i--) {
				if (path.equals(photos.get(i).source)) {
					photos.remove(i);
				}
			}
			selection.checked.set(position, false);
		} else if (photos.size() < 10) {
			photos.add(photos.size() - 1, new EvaluationItem(1, path));
			selection.checked.set(position, true);
		} else {
			countLabel.startAnimation(shakeAnimation);
			return;
		}
		refresh();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 50001 && resultCode == Activity.RESULT_OK) {
			// cameraPath must be stored through setCameraPath before this result arrives, and the
			// new item goes just before the tail entry.
			photos.add(photos.size() - 1, new EvaluationItem(1, cameraPath));
			refresh();
		}
	}

	private void refresh() {
		count = photos.size() - 1;
		countLabel.setText(count + "/9");
		gridAdapter.notifyDataSetChanged();
		thumbAdapter.notifyDataSetChanged();
	}

	public static class Selection {
		public List ids = new ArrayList();
		public List<Boolean> checked = new ArrayList<Boolean>();
	}

	/**
	 * These static accessors give the helper objects handed this view access to its private
	 * fields. setCount changes the field without redrawing the label, and refresh recomputes the
	 * count from photos anyway.
	 */
	public static ArrayList<EvaluationItem> getPhotos(WeShopAlbumView v) {
		return v.photos;
	}

	public static Selection getSelection(WeShopAlbumView v) {
		return v.selection;
	}

	public static BaseAdapter getGridAdapter(WeShopAlbumView v) {
		return v.gridAdapter;
	}

	public static BaseAdapter getThumbAdapter(WeShopAlbumView v) {
		return v.thumbAdapter;
	}

	public static void setCount(WeShopAlbumView v, int count) {
		v.count = count;
	}

	public static TextView getCountLabel(WeShopAlbumView v) {
		return v.countLabel;
	}

	public static BaseActivity getActivity(WeShopAlbumView v) {
		return v.activity;
	}

	public static void setCameraPath(WeShopAlbumView v, String path) {
		v.cameraPath = path;
	}

	public static String getCameraPath(WeShopAlbumView v) {
		return v.cameraPath;
	}

	public static View getShakeTarget(WeShopAlbumView v) {
		return v.countLabel;
	}

	public static Animation getShakeAnimation(WeShopAlbumView v) {
		return v.shakeAnimation;
	}
}
