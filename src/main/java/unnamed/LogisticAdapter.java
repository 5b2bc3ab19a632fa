/*
 * Binds logistics tracking entries to list rows. Each row is inflated once, and its child views
 * are cached in a holder stored as the row's tag, so recycled rows skip the lookups. The first row
 * gets its own background and white text, and every other row gets a second background and dark
 * grey text. A row shows its date label only when the label is non-empty, and shows a trimmed part
 * of the entry's time.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter {

	private WeShopLogisticView view;
	private BaseActivity activity;
	private LayoutInflater inflater;
	private List items;

	public LogisticAdapter(WeShopLogisticView view, BaseActivity context, List items) {
		this.view = view;
		this.activity = context;
		inflater = LayoutInflater.from(this.activity);
		this.items = items;
	}
	
	/**
	 * Only swaps the list reference; the caller must then call notifyDataSetChanged, as
	 * LogisticLoadTask does.
	 */
	public final void setItems(List items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LogisticViewHolder holder = null;
		// A recycled view without a tag is treated as new and inflated again.
		if (convertView == null || convertView.getTag() == null) {
			holder = new LogisticViewHolder(view);
			convertView = inflater.inflate(R.layout.weshop_logistic_listitem, null);
			holder.label = (TextView) convertView.findViewById(R.id.label);
			holder.timeView = (TextView) convertView.findViewById(R.id.wutiu_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.status);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
			convertView.setTag(holder);
		} else {
			holder = (LogisticViewHolder) convertView.getTag();
		}
		// Colours are set on every bind, because a recycled row may have been styled for the other
		// kind of position.
		if (position == 0) {
			holder.container.setBackgroundResource(R.drawable.wutiu_dot_bg);
			holder.timeView.setTextColor(view.getResources().getColor(android.R.color.white));
			holder.contentView.setTextColor(view.getResources().getColor(android.R.color.white));
		} else {
			holder.container.setBackgroundResource(R.drawable.wutiu_dot_bg2);
			holder.timeView.setTextColor(Color.parseColor("#444649"));
			holder.contentView.setTextColor(Color.parseColor("#444649"));
		}
		LogisticsEntry entry = (LogisticsEntry) items.get(position);
		// The label must not be null; an empty label, set by LogisticLoadTask for an entry on the
		// same day as the one before, hides the view.
		if (entry.label.equals("")) {
			holder.label.setVisibility(View.GONE);
		} else {
			holder.label.setVisibility(View.VISIBLE);
			holder.label.setText(entry.label);
		}

		// Keeps the text between the first space and the last colon, so hours:minutes:seconds
		// after a space becomes hours:minutes; the time must contain a colon, or the end index is
		// -1 and substring throws.
		holder.timeView.setText(entry.time.substring(entry.time.indexOf(" ") + 1,
				entry.time.lastIndexOf(":")));
		holder.contentView.setText(entry.content);
		return convertView;
	}
}
