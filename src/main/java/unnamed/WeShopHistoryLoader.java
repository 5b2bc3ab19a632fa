/*
 * Send listener that starts a new thread on each send, running a MessageSendTask given this
 * loader; through the loader, the task can reach the public list view.
 */
package unnamed;

import cn.zhui.client3171301.component.MySendMessage;
import cn.zhui.client3171301.view.WeShopMessageHistroyListView;

public class WeShopHistoryLoader implements MySendMessage.OnSendListener {
    public final WeShopMessageHistroyListView listView;

    public WeShopHistoryLoader(WeShopMessageHistroyListView listView) {
        this.listView = listView;
    }

    public void onSend() {
        Thread thread = new Thread(new MessageSendTask(this));
        thread.start();
    }
}
