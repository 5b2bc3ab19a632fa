/*
 * View touch listener for the shop home. It does the same empty-box search reset as
 * ResetSearchGestureListener and also collapses the header view on every touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3171301.view.WeShopShopHomeView;

// 触屏监听器
public final class ResetSearchTouchListener implements View.OnTouchListener
{
    private WeShopShopHomeView view;
	
    public ResetSearchTouchListener(WeShopShopHomeView parent)
    {
        this.view = parent;
    }
	
    /**
     * This runs for every touch event, not only the first press, so the reset and the header
     * collapse repeat during a drag while the box is still empty.
     */
    public final boolean onTouch(View v, MotionEvent event)
    {
        // 通知界面被触摸
        WeShopShopHomeView.getActivity(this.view).onContentTouch();

        // 关闭headerView
        WeShopShopHomeView.getHeaderView(this.view).collapse();
		
        // 搜索框为空时还原
        if ("".equals(WeShopShopHomeView.getSearchEdit(this.view).getText().toString().trim()))
        {
            //初始化LayoutParams
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(this.view).getLayoutParams();
			
            // 更新宽度
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			
            // 更新UI
            WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(params);
            
            // 关闭焦点
            WeShopShopHomeView.getSearchEdit(this.view).setFocusable(false);

            // 关闭搜索
            WeShopShopHomeView.setSearchMode(this.view, false);

            //关闭键盘
            ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning false leaves the event unconsumed, so the touched view's own touch handling
        // still runs.
        return false;
    }
}
