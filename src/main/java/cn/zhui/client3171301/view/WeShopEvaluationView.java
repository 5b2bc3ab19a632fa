/*
 * Builds a review form in code: an add-photo button, a hidden four-column photo grid, a text box
 * with a remaining-character counter and a submit button. setData rebuilds every child from
 * scratch and points the activity's result callback at this view. The listener and adapter classes
 * reach back into the view's state only through the static accessors below. selectedPics always
 * starts with one type-3 entry, and canSubmit refuses while any type-1 entry is still unfinished.
 * The device album list is loaded lazily from MediaStore on the first getCoverList call.
 */
package cn.zhui.client3171301.view;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import unnamed.ActionItem;
import unnamed.EvaluationCharCountWatcher;
import unnamed.EvaluationDismissListener;
import unnamed.EvaluationImageAdapter;
import unnamed.EvaluationItem;
import unnamed.PhotoPickResultCallback;
import unnamed.PicItem;
import unnamed.PickPhotosClickListener;
import unnamed.SubmitEvaluationListener;

public class WeShopEvaluationView extends RelativeLayout {
	private BaseActivity activity;
	private ActionItem item;
	private Handler handler = new Handler();
	/**
	 * Null until the first getCoverList call; then it holds one list of image paths per album.
	 */
	private List coverList;
	/**
	 * setSelectedPics can swap in a whole new list object, so code holding the old reference no
	 * longer sees later changes.
	 */
	private ArrayList<EvaluationItem> selectedPics = new ArrayList<EvaluationItem>();
	private ArrayList<PicItem> uploadedPics = new ArrayList<PicItem>();
	private EvaluationImageAdapter imageAdapter;
	private Button addPhotoView;
	private GridView photoGrid;
	private LinearLayout contentLayout;
	private EditText inputEdit;
	private TextView countText;

	public WeShopEvaluationView(Context context) {
		super(context);
	}

	/**
	 * Safe to call again, as reload does: removeAllViews and clearing both lists stop children and
	 * pictures from piling up across calls.
	 */
	public void setData(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
		removeAllViews();
		selectedPics.clear();
		// Seeds the list with a single type-3 entry that has an empty path.
		selectedPics.add(new EvaluationItem(3, ""));
		uploadedPics.clear();
		addPhotoView = new Button(activity);
		// The id is needed because the content block is laid out BELOW this button by id.
		addPhotoView.setId(R.id.evaluate_add_photo);
		addPhotoView.setText(R.string.evaluate_add_photo);
		addPhotoView.setOnClickListener(new PickPhotosClickListener(this));
		addView(addPhotoView);
		photoGrid = new GridView(activity);
		photoGrid.setId(R.id.evaluate_photo_grid);
		photoGrid.setNumColumns(4);
		photoGrid.setVisibility(GONE);
		// -1 and -2 are the framework's MATCH_PARENT and WRAP_CONTENT, so the grid is full width
		// and as tall as its content.
		addView(photoGrid, new LayoutParams(-1, -2));
		contentLayout = new LinearLayout(activity);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		inputEdit = new EditText(activity);
		inputEdit.addTextChangedListener(new EvaluationCharCountWatcher(this));
		contentLayout.addView(inputEdit);
		countText = new TextView(activity);
		// The counter starts at 140, with every "#" in the string resource replaced by that
		// number.
		countText.setText(activity.getString(R.string.evaluate_chars_left).replace("#", "140"));
		contentLayout.addView(countText);
		Button submit = new Button(activity);
		submit.setText(R.string.evaluate_submit);
		submit.setOnClickListener(new SubmitEvaluationListener(this, item));
		contentLayout.addView(submit);
		LayoutParams lp = new LayoutParams(-1, -2);
		lp.addRule(BELOW, R.id.evaluate_add_photo);
		addView(contentLayout, lp);
		// Replaces whatever result handler the activity already had, so photo-pick results now go
		// to this view.
		activity.resultHandler = new PhotoPickResultCallback(this);
	}

	/**
	 * Queries every external image for its file path and album name, then groups the paths by
	 * album. LinkedHashMap keeps albums in first-seen order: rows (a.jpg, Camera), (b.jpg, Shots),
	 * (c.jpg, Camera) give [[a.jpg, c.jpg], [b.jpg]]. A null cursor leaves an empty list. activity
	 * must already be set by setData.
	 */
	private void loadCovers() {
		coverList = new ArrayList();
		LinkedHashMap<String, ArrayList<String>> albums = new LinkedHashMap<String, ArrayList<String>>();
		Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null, null);
		while (cursor != null && cursor.moveToNext()) {
			if (!albums.containsKey(cursor.getString(1))) {
				albums.put(cursor.getString(1), new ArrayList<String>());
			}
			albums.get(cursor.getString(1)).add(cursor.getString(0));
		}
		if (cursor != null) {
			cursor.close();
		}
		coverList.addAll(albums.values());
	}

	public static BaseActivity getActivity(WeShopEvaluationView v) {
		return v.activity;
	}

	/**
	 * The first call runs the MediaStore query on the calling thread; later calls return the
	 * cached list.
	 */
	public static List getCoverList(WeShopEvaluationView v) {
		if (v.coverList == null) {
			v.loadCovers();
		}
		return v.coverList;
	}

	public static ArrayList<EvaluationItem> getSelectedPics(WeShopEvaluationView v) {
		return v.selectedPics;
	}

	public static void setSelectedPics(WeShopEvaluationView v, ArrayList<EvaluationItem> pics) {
		v.selectedPics = pics;
	}

	public static View getAddPhotoView(WeShopEvaluationView v) {
		return v.addPhotoView;
	}

	public static GridView getPhotoGrid(WeShopEvaluationView v) {
		return v.photoGrid;
	}

	public static EvaluationImageAdapter getImageAdapter(WeShopEvaluationView v) {
		return v.imageAdapter;
	}

	public static void setImageAdapter(WeShopEvaluationView v, EvaluationImageAdapter adapter) {
		v.imageAdapter = adapter;
	}

	public static EvaluationImageAdapter getAdapter(WeShopEvaluationView v) {
		return v.imageAdapter;
	}

	public static View getContentLayout(WeShopEvaluationView v) {
		return v.contentLayout;
	}

	public static TextView getCountText(WeShopEvaluationView v) {
		return v.countText;
	}

	public static EditText getInputEdit(WeShopEvaluationView v) {
		return v.inputEdit;
	}

	public static InputMethodManager getInputManager(WeShopEvaluationView v) {
		return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Any type-1 entry that is not at progress 100 or has a nonzero failed flag blocks the submit.
	 * For example, one entry at progress 60 returns false even when text has been typed. Otherwise
	 * it needs either some text or at least one uploaded picture.
	 */
	public static boolean canSubmit(WeShopEvaluationView v) {
		for (EvaluationItem pic : v.selectedPics) {
			if (pic.type == 1 && (pic.progress != 100 || pic.failed != 0)) {
				return false;
			}
		}
		return v.inputEdit.length() > 0 || v.uploadedPics.size() > 0;
	}

	public static ArrayList<PicItem> getUploadedPics(WeShopEvaluationView v) {
		return v.uploadedPics;
	}

	/**
	 * Returns the source string unchanged.
	 */
	public static String getLocalPath(WeShopEvaluationView v, String source) {
		return source;
	}

	public static Handler getHandler(WeShopEvaluationView v) {
		return v.handler;
	}

	/**
	 * Returns the same Handler as getHandler.
	 */
	public static Handler getUiHandler(WeShopEvaluationView v) {
		return v.handler;
	}

	public static String getOrderParams(WeShopEvaluationView v) {
		return v.item.actionParam;
	}

	public static void showMessage(WeShopEvaluationView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.alert_yes, new EvaluationDismissListener(v)).show();
	}

	public static ActionItem getReloadData(WeShopEvaluationView v) {
		return v.item;
	}

	/**
	 * Rebuilds the whole form with the stored activity, which discards the picked and uploaded
	 * pictures.
	 */
	public static void reload(WeShopEvaluationView v, ActionItem item) {
		v.setData(v.activity, item);
	}
}
