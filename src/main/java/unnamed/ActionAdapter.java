/*
 * Binds a list of ListItem rows to inflated views showing an optional remote picture, an HTML
 * title and HTML content. A tap on a row sends the row's default action through ActionDispatcher.
 * The context must be a BaseActivity, because its image loader, default drawable and size helpers
 * are used for pictures.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.CListView;
import java.util.ArrayList;

/** Rows of ListItem (picture, title, content); a tap opens the row's default action. */
public final class ActionAdapter extends BaseAdapter {
	public ArrayList items;
	CListView listView;
	Context context;
	private int layout;

	public ActionAdapter(View owner, Context context, int layout, ArrayList items) {
		// The owner is kept only when it is a CListView; any other view leaves listView null.
		this.listView = owner instanceof CListView ? (CListView) owner : null;
		this.context = context;
		this.layout = layout;
		this.items = items;
	}

	/**
	 * Picks the first action flagged isDefault, otherwise the first action, otherwise null when
	 * there are none. For actions [A, B(default)] it returns B; for [A, B] it returns A.
	 */
	public static ActionItem defaultAction(ListItem item) {
		for (ActionItem action : item.actions) {
			if (action.isDefault) {
				return action;
			}
		}
		return item.actions.isEmpty() ? null : item.actions.get(0);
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
		final ListItem item = (ListItem) this.items.get(position);
		if (view == null) {
			view = LayoutInflater.from(this.context).inflate(this.layout, null);
		}
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		// An empty imageUrl hides the icon entirely, so a recycled row never keeps showing an
		// earlier picture.
		icon.setVisibility(item.imageUrl.equals("") ? View.GONE : View.VISIBLE);
		if (!item.imageUrl.equals("")) {
			BaseActivity activity = (BaseActivity) this.context;
			// The slot is 60 dp converted to pixels, square, and that pixel size goes both into
			// the image URL and to the loader.
			int size = DisplayUtil.dipToPx(activity, 60f);
			activity.imageLoader.loadImage(activity, OrderApi.buildImageUrl(activity, item.imageUrl, size, size), icon,
					activity.defaultDrawable, size, size, null, 0);
		}
		((TextView) view.findViewById(R.id.title)).setText(Html.fromHtml(item.title));
		((TextView) view.findViewById(R.id.subtitle)).setText(Html.fromHtml(item.content));
		// The listener is replaced on every bind, so a recycled row dispatches its current item,
		// not the one it first showed.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActionItem action = defaultAction(item);
				if (action != null) {
					ActionDispatcher.dispatch(context, action, null);
				}
			}
		});
		return view;
	}
}
