package unnamed;

import cn.zhui.client3171301.view.WeShopMessageHistroyListView;

public class WeShopHistoryLoader {
    public final WeShopMessageHistroyListView listView;

    public WeShopHistoryLoader(WeShopMessageHistroyListView listView) {
        this.listView = listView;
    }

    /**
     * Every call starts a new thread, and calls are not serialized.
     */
    public void loadHistory() {
        Thread thread = new Thread(new MessageSendTask(this));
        thread.start();
    }
}
