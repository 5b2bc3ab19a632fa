/*
 * Runs a shake-to-fetch feature: a hint, then a hidden result card holding an image and a title.
 * init must run after construction; it stores the ActionItem sent with each request, stops the
 * ShakeDetector when the activity is destroyed, and starts shaking through CShakeHolder. Each
 * detected shake calls shake(), which asks OrderApi on a worker thread and posts the outcome back
 * through the view's Handler. There the card is filled from the first returned action, or an error
 * dialog runs. The static getters give helper classes the detector, the last result and the
 * activity.
 */
package cn.zhui.client3171301.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.ActionItem;
import unnamed.CShakeHolder;
import unnamed.DestroyListener;
import unnamed.GalleryData;
import unnamed.OrderApi;
import unnamed.ShakeActionClickListener;
import unnamed.ShakeDetector;
import unnamed.ShakeErrorDialog;

/**
 * 摇一摇：摇动手机从服务器取一个结果，点结果打开它的第一个动作
 */
public class CShakeView extends LinearLayout {
	private BaseActivity activity;
	private Handler handler = new Handler();
	private ActionItem item;
	private GalleryData result;
	private boolean loading;
	private ShakeDetector shakeDetector;
	private View resultView;
	private ImageView resultImage;
	private TextView resultTitle;

	public CShakeView(Context context) {
		super(context);
		// The context must be a BaseActivity, or this cast throws ClassCastException; the card's
		// size and the image loader both come from it.
		this.activity = (BaseActivity) context;
		setOrientation(VERTICAL);
		TextView hint = new TextView(context);
		hint.setText(R.string.shake_hint);
		addView(hint);
		LinearLayout card = new LinearLayout(context);
		this.resultImage = new ImageView(context);
		// Square image a quarter of the screen width, e.g. 1080 px gives 270 px; the loader later
		// uses these layout params as its target size.
		int size = this.activity.screenWidth / 4;
		card.addView(this.resultImage, new LayoutParams(size, size));
		this.resultTitle = new TextView(context);
		card.addView(this.resultTitle);
		card.setVisibility(View.GONE);
		card.setOnClickListener(new ShakeActionClickListener(new CShakeHolder(this)));
		addView(card);
		this.resultView = card;
		this.shakeDetector = new ShakeDetector(context, new Runnable() {
			public void run() {
				shake();
			}
		});
	}

	public void init(ActionItem item) {
		this.item = item;
		// Replaces any destroy listener already set on the activity, so only this view's detector
		// is stopped on destroy.
		this.activity.destroyListener = new DestroyListener() {
			public void onDestroy() {
				shakeDetector.stop();
			}
		};
		new CShakeHolder(this).startShake();
	}

	private void shake() {
		// Shakes that arrive while a request is pending are dropped; the flag is cleared only in
		// the posted result handler.
		if (this.loading) {
			return;
		}
		this.loading = true;
		new Thread() {
			public void run() {
				GalleryData page = null;
				try {
					page = OrderApi.shake(activity, item);
				} catch (Exception e) {
					OrderApi.logError("CShakeView", "shake", e);
				}
				// A thrown exception is logged and leaves page null, which the check below treats
				// the same as a failed status.
				final GalleryData shaken = page;
				handler.post(new Runnable() {
					public void run() {
						loading = false;
						// A null response, an unsuccessful status and an empty action list all
						// lead to the same error dialog; the previous result and card stay as they
						// were.
						if (shaken == null || !shaken.status.success || shaken.actions.isEmpty()) {
							new ShakeErrorDialog(CShakeView.this).run();
							return;
						}
						// Kept for getResult; the card shows only the first action, even if more
						// were returned.
						result = shaken;
						ActionItem first = shaken.actions.get(0);
						resultTitle.setText(first.title);
						activity.imageLoader.loadImage(activity, first.imageUrl, resultImage, activity.defaultDrawable,
								resultImage.getLayoutParams().width, resultImage.getLayoutParams().height, null, 0);
						resultView.setVisibility(View.VISIBLE);
					}
				});
			}
		}.start();
	}

	public static ShakeDetector getShakeDetector(CShakeView v) {
		return v.shakeDetector;
	}

	public static GalleryData getResult(CShakeView v) {
		return v.result;
	}

	public static Activity getActivity(CShakeView v) {
		return v.activity;
	}
}
