/*
 * Lists ActionItem titles as padded TextViews, one per row, reusing recycled views.
 */
package unnamed;

import java.util.ArrayList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.view.WeShopShopHomeView;

/**
 * 店内搜索结果，每行一个商品名称
 */
public final class SearchResultAdapter extends BaseAdapter {
	private BaseActivity activity;
	/**
	 * A raw list; every element must be an ActionItem, or getView throws ClassCastException.
	 */
	private ArrayList rows;

	public SearchResultAdapter(WeShopShopHomeView view, BaseActivity activity, ArrayList rows) {
		this.activity = activity;
		this.rows = rows;
	}

	public void setRows(ArrayList rows) {
		// Only swaps the list; notifyDataSetChanged is still needed before the list view redraws.
		this.rows = rows;
	}

	public int getCount() {
		return rows.size();
	}

	public Object getItem(int position) {
		return rows.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are cast to TextView, which holds because this adapter only ever creates
		// TextViews.
		TextView view = convertView == null ? new TextView(activity) : (TextView) convertView;
		view.setText(((ActionItem) rows.get(position)).title);
		view.setPadding(20, 20, 20, 20);
		return view;
	}
}
