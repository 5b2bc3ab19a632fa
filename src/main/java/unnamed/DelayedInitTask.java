package unnamed;

import cn.zhui.client3171301.MyApplication;

public final class DelayedInitTask implements Runnable {
    private MyApplication application;

    public DelayedInitTask(MyApplication paramMyApplication) {
        this.application = paramMyApplication;
    }

    /**
     * Sets the application's init-done flag back to false each time it runs.
     */
    public final void run() {
        MyApplication.setInitDone(this.application, false);
    }
}
