/*
 * Adapter for the options menu of OptionListActivity. Each OptionItem becomes a row with its name,
 * an icon looked up by name from the row position, and a click handler chosen by the item's action
 * code. Rows are recycled through an OptionViewHolder kept in the view tag, and every bound row
 * also gets an OptionTouchListener that is given its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.OptionListActivity;
import cn.zhui.client3171301.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	/**
	 * Replaced by the constructor's list, which must hold only OptionItem objects.
	 */
	ArrayList items = new ArrayList();
	final OptionListActivity activity;

	public OptionListAdapter(OptionListActivity activity, Context context, ArrayList items)
	{
		super();
		this.activity = activity;
		this.items = items;
		this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	public final int getCount()
	{
		return this.items.size();
	}

	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	public final long getItemId(int position)
	{
		// The action code serves as the row id, so an item with action 4 reports id 4, and two
		// items with the same action share an id.
		return ((OptionItem)this.items.get(position)).action;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		OptionItem item = (OptionItem)this.items.get(position);
		// A null entry gets no binding, and convertView is returned as given.
		if (item != null)
		{
			OptionViewHolder holder;
			// Any non-null tag is taken to be an OptionViewHolder, since this adapter inflates
			// only one row layout.
			if ((convertView != null) && (convertView.getTag() != null))
				holder = (OptionViewHolder)convertView.getTag();
			else
			{
				holder = new OptionViewHolder(this);
				view = this.inflater.inflate(2130903148, null);
				holder.title = ((TextView)view.findViewById(R.id.optionTitle));
				holder.icon = ((ImageView)view.findViewById(R.id.optionIcon));
				view.setTag(holder);
			}
			holder.title.setText(item.name);
			// when shifted, icons after the first one skip one index
			if (this.activity.hideAccount)
			{
	            // With hideAccount set, position 0 keeps icon_menu0 and positions 1 to 5 use the
	            // next name, so position 2 shows icon_menu3. A position above 5 sets no icon here.
	            if (position == 0)
	                holder.icon.setImageResource(DisplayUtil.getDrawableId(this.activity, "icon_menu" + position));
	            else if (position == 1)
	                holder.icon.setImageResource(DisplayUtil.getDrawableId(this.activity, "icon_menu"+(position+1)));
	            else if (position == 2)
	                holder.icon.setImageResource(DisplayUtil.getDrawableId(this.activity, "icon_menu"+(position+1)));
	            else if (position == 3)
	                holder.icon.setImageResource(DisplayUtil.getDrawableId(this.activity, "icon_menu"+(position+1)));
	            else if (position == 4)
	                holder.icon.setImageResource(DisplayUtil.getDrawableId(this.activity, "icon_menu"+(position+1)));
	            else if (position == 5)
	                holder.icon.setImageResource(DisplayUtil.getDrawableId(this.activity, "icon_menu"+(position+1)));
			}else {
			    // Without hideAccount the icon name follows the position directly, so position 3
			    // gives icon_menu3.
			    holder.icon.setImageResource(DisplayUtil.getDrawableId(this.activity, "icon_menu" + position));
	        }
			// Action codes 1 to 7 map to the handlers below. Any other code adds no click
			// listener, so a recycled row keeps whichever listener it already had.
			switch (item.action)
			{
			case 2:
				view.setOnClickListener(new ManageAccountOptionClickListener(this));
				break;
			case 3:
				view.setOnClickListener(new UpdateCheckOptionClickListener(this));
				break;
			case 4:
				view.setOnClickListener(new LogoutOptionClickListener(this));
				break;
			case 5:
				view.setOnClickListener(new LoginOptionClickListener(this));
				break;
			case 6:
				view.setOnClickListener(new RegisterOptionClickListener(this));
				break;
			case 7:
				view.setOnClickListener(new UserInfoOptionClickListener(this));
				break;
			case 1:
				view.setOnClickListener(new SettingsOpenListener(this));
				break;
			}
			// Replaced on every bind so the touch listener always sees the row's current position.
			view.setOnTouchListener(new OptionTouchListener(this, position));
			// The list background is set again on every row bind, not only once.
			activity.listView.setBackgroundResource(2130837825);
		}
		return view;
	}
}
