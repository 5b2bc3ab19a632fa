/*
 * Adapter that shows each ActionItem's title in a home_item TextView and gives each row its own
 * HomeActionClickListener. That listener reads back the adapter's package-visible context and
 * activity, which here are the same object.
 */
package unnamed;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 首页动作列表适配器
 */
public final class ItemListAdapter extends BaseAdapter {
	Context context;
	Activity activity;
	private final ArrayList<ActionItem> items;

	public ItemListAdapter(Activity activity, ArrayList<ActionItem> items) {
		this.context = activity;
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list is unchanged.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is reused when offered, and the listener is replaced on every bind, so a
		// recycled row never keeps the previous item's action.
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.home_item, parent, false));
		view.setText(items.get(position).title);
		view.setOnClickListener(new HomeActionClickListener(this, items.get(position)));
		return view;
	}
}
