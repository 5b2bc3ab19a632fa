/*
 * Adapter for a message history. Each row is a new vertical LinearLayout with a time line and a
 * padded content line, aligned right for fromMe messages and left otherwise. The adapter keeps the
 * list passed in, not a copy, so later changes to that list are what it shows.
 */
package unnamed;

import java.util.ArrayList;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.view.WeShopMessageHistroyListView;

/**
 * 私信行：时间（为空时不显示）和内容，自己发的靠右
 */
public final class MessageAdapter extends BaseAdapter {
	private BaseActivity activity;
	private ArrayList items;

	public MessageAdapter(WeShopMessageHistroyListView view, BaseActivity activity, ArrayList items) {
		this.activity = activity;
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

	public View getView(int position, View convertView, ViewGroup parent) {
		// Every element must be a MessageItem, because the raw list is cast per row.
		MessageItem item = (MessageItem) this.items.get(position);
		LinearLayout row = new LinearLayout(this.activity);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setGravity(item.fromMe ? Gravity.RIGHT : Gravity.LEFT);
		TextView time = new TextView(this.activity);
		time.setText(item.time);
		// An empty time uses GONE rather than INVISIBLE, so the line takes no space.
		time.setVisibility(item.time.length() > 0 ? View.VISIBLE : View.GONE);
		row.addView(time, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView content = new TextView(this.activity);
		content.setText(item.content);
		content.setPadding(12, 8, 12, 8);
		row.addView(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return row;
	}
}
