/*
 * Abstract list adapter that keeps the activity, a callback and the row list for its subclasses,
 * and sends every getView call to getItemView. The count and item methods still come from each
 * subclass.
 */
package unnamed;

import java.util.List;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3171301.BaseActivity;

/**
 * 列表适配器基类：行视图由子类的 getItemView 生成
 */
public abstract class BaseListAdapter extends BaseAdapter {
	protected BaseActivity activity;
	protected AdapterCallback callback;
	protected List list;

	public BaseListAdapter(BaseActivity activity, AdapterCallback callback, List list) {
		this.activity = activity;
		this.callback = callback;
		// The caller's list is held by reference, not copied.
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}
