/*
 * Lists District entries by name in a selection list for the shop view. getView inflates a row
 * once, keeps its TextView in a CategoryViewHolder set as the row's tag, and reuses a recycled row
 * only when its tag is that holder type. The list given to the constructor is read directly, so
 * changes to it show after the owner refreshes the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundCategoryAdapter extends BaseAdapter {

	@Override
	public final Object getItem(int i) {
		return categories.get(i);
	}

	public AroundCategoryAdapter(WeShopAroundView weshoparoundview,
			BaseActivity baseactivity, ArrayList arraylist) {
		categories = new ArrayList();
		aroundView = weshoparoundview;
		categories = arraylist;
		inflater = (LayoutInflater)baseactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private WeShopAroundView aroundView;

	private LayoutInflater inflater;

	private ArrayList categories;

	@Override
	public final int getCount() {
		return categories.size();
	}

	@Override
	public final long getItemId(int i) {
		// Positions double as ids, so an id names a different district once the list changes.
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		View view1;
		CategoryViewHolder itemViewHolder;
		if (view == null || view.getTag() == null
				|| !(view.getTag() instanceof CategoryViewHolder)) {
			view1 = inflater.inflate(unnamed.R.layout.category_list_item, null);
			itemViewHolder = new CategoryViewHolder(aroundView);
			itemViewHolder.categoryName = (TextView) view1
					.findViewById(unnamed.R.id.category_name);
			view1.setTag(itemViewHolder);
		} else {
			view1 = view;
			itemViewHolder = (CategoryViewHolder) view1.getTag();
		}
		District district = (District) categories.get(i);
		// A null entry leaves whatever text a recycled row already showed.
		if (district != null)
			itemViewHolder.categoryName.setText(district.name);
		return view1;
	}
}
