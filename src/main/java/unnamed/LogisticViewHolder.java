/*
 * Holds one logistics row's label, time, content and background container views, so the adapter
 * looks them up once per inflated row.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3171301.view.WeShopLogisticView;

/**
 * 物流条目的容器，缓存布局里面的控件
 */
public final class LogisticViewHolder {
	TextView label;
	TextView timeView;
	TextView contentView;
	RelativeLayout container;

	LogisticViewHolder(WeShopLogisticView view) {
	}
}
