/*
 * Click listener for the message history view whose constructor and click handler do nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopMessageHistroyListView;

public final class MessageClickListener implements View.OnClickListener {

	public MessageClickListener(WeShopMessageHistroyListView view) {

	}

	@Override
	public final void onClick(View v) {

	}

}
