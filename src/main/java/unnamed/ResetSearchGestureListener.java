/*
 * On each touch reported through the TouchListener interface, it tells the activity about the
 * touch. If the search box holds only whitespace, search is collapsed: the box shrinks to wrap its
 * content and loses focusability, search mode is switched off and the soft keyboard is hidden.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3171301.view.WeShopShopHomeView;

// 查询输入框清空监听器
public final class ResetSearchGestureListener implements TouchListener
{
    private WeShopShopHomeView view;
	
    public ResetSearchGestureListener(WeShopShopHomeView parent)
    {
        this.view = parent;
    }
	
    /**
     * trim() makes a box of spaces count as empty, so only a box with real text keeps search mode
     * and the keyboard open after a touch.
     */
    @Override
    public final void onTouch(MotionEvent event)
    {
        // 通知界面被触摸
        WeShopShopHomeView.getActivity(this.view).onContentTouch();
	
        // 初始化查询输入框，并修改布局属性
        if ("".equals(WeShopShopHomeView.getSearchEdit(this.view).getText().toString().trim()))
        {
            // 初始化查询输入框参数
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(this.view).getLayoutParams();

            // 更新宽度
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            
            // 更新属性
            WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(params);
						
            // 关闭焦点
            WeShopShopHomeView.getSearchEdit(this.view).setFocusable(false);

            // 关闭搜索
            WeShopShopHomeView.setSearchMode(this.view, false);

            //关闭键盘
            ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
