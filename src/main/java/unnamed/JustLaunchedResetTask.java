/*
 * Runnable that carries the MyApplication instance it was built with, because the static
 * setJustLaunched needs that instance passed in.
 */
package unnamed;

import cn.zhui.client3171301.MyApplication;

public final class JustLaunchedResetTask implements Runnable {
    private MyApplication application;

    public JustLaunchedResetTask(MyApplication application) {
        this.application = application;
    }

    /**
     * Sets the application's just-launched flag back to false each time it runs.
     */
    public final void run() {
        MyApplication.setJustLaunched(this.application, false);
    }
}
