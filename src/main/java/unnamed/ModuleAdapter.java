/*
 * Adapter that shows each ItemData as one image, as wide as the screen and half as tall, loaded
 * through the activity's image loader. The context must be a BaseActivity, and any recycled view
 * is cast to ImageView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.view.CListFullView;
import java.util.ArrayList;

/** Rows of ItemData pictures, each as wide as the list. */
public final class ModuleAdapter extends BaseAdapter {
	public ArrayList items;
	private BaseActivity activity;

	public ModuleAdapter(CListFullView view, Context context, int layout, ArrayList items) {
		this.activity = (BaseActivity) context;
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		ItemData item = (ItemData) this.items.get(position);
		ImageView image = view == null ? new ImageView(this.activity) : (ImageView) view;
		// Height is half the width, so a 720-pixel screen gives 720x360 rows, and the same numbers
		// go into the URL's w and h.
		int width = this.activity.screenWidth, height = width / 2;
		image.setLayoutParams(new ListView.LayoutParams(width, height));
		// The default drawable shows until the image loads; an empty imageUrl yields an empty
		// address from buildImageUrl.
		this.activity.imageLoader.loadImage(this.activity, OrderApi.buildImageUrl(this.activity, item.imageUrl, width, height),
				image, this.activity.defaultDrawable, width, height, null, 0);
		return image;
	}
}
