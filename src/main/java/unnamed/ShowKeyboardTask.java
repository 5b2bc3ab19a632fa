/*
 * A TimerTask that toggles the soft keyboard through the shop home's activity, so it hides the
 * keyboard if it is already showing. It runs on the Timer's thread.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3171301.view.WeShopShopHomeView;

import java.util.TimerTask;

// 键盘弹出任务
public final class ShowKeyboardTask extends TimerTask
{
    private WeShopShopHomeView view;

    public ShowKeyboardTask(WeShopShopHomeView parent)
    {
        this.view = parent;
    }

    public final void run()
    {
        //切换输入法显示状态
        ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
