/*
 * Adapter over a raw list of ActionItem for the grid view's action list, held by reference. It
 * recycles rows through a ViewHolder stored as the view tag, and it colors each title by comparing
 * its position with the view's selected index. It also sets an icon from the item's iconType and
 * binds a GridActionClickListener to the title.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.view.CListGridView;

import java.util.ArrayList;

/**
 * Adapter for the action rows. The row at the view's selected index gets a different title color.
 */
public final class GridActionListAdapter extends BaseAdapter {
	/**
	 * Package-visible, so GridActionClickListener can reach the grid view through the adapter.
	 */
	final CListGridView view;
	private ArrayList items;
	private LayoutInflater inflater;

	public GridActionListAdapter(CListGridView view, ArrayList items) {
		this.view = view;
		this.items = items;
		// The inflater is fetched once from the view's activity, here in the constructor.
		this.inflater = ((LayoutInflater) CListGridView.getActivity(view)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, so they shift when items are inserted or removed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ActionItem item = (ActionItem) this.items.get(position);
		ViewHolder holder;
		// A null entry returns convertView unchanged, which may be null.
		if (item != null) {
			// A recycled view without a tag holds no ViewHolder, so a new row is inflated.
			if ((convertView == null) || (convertView.getTag() == null)) {
				holder = new ViewHolder(this);
				// The row is inflated with a null parent, so the ListView's layout params are not
				// applied to the root at inflation.
				convertView = this.inflater.inflate(2130903089, null);
				holder.title = ((TextView) convertView
						.findViewById(2131361877));
				holder.icon = ((ImageView) convertView
						.findViewById(2131362017));
				// Storing the holder as the tag is what lets a later call with this row take the
				// else branch.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Both branches set a color, so a recycled row never keeps the highlight of the row it
			// showed before.
			if (CListGridView.getSelectedIndex(view) == position) {
				holder.title.setTextColor(this.view.getResources().getColor(
						2131230820));
			} else {
				holder.title.setTextColor(this.view.getResources().getColor(
						2131230819));
			}
			
			// Only icon types 10 and 11 set an icon; other types clear a recycled row's icon.
			if (item.iconType == 10)
				holder.icon.setImageResource(2130837515);
			else if (item.iconType == 11) {
				holder.icon.setImageResource(2130837514);
			} else {
				holder.icon.setImageDrawable(null);
			}
			holder.title.setText(item.title);
			// The click is bound to the title, not the whole row, and is rebound on each call for
			// recycled rows.
			holder.title.setOnClickListener(new GridActionClickListener(this, item));
		}
		return convertView;
	}
}
