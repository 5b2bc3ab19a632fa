/*
 * Turns the keyboard's search key into a fresh search on the shop home page and then resets the
 * search box. The flags, page index and keywords are set on the page before search() is called,
 * and search() receives the keywords read back from the page; moving those setters after the call
 * would search with stale values. Whichever branch picks the keywords, they end up equal to the
 * box's text, since an empty box also gives an empty string. The keyboard is hidden with the box's
 * window token, and the box is made unfocusable last, which also drops its focus.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3171301.view.WeShopShopHomeView;

// 搜索事件监听器
public final class ShopHomeEditorActionListener implements TextView.OnEditorActionListener
{
    /**
     * The page whose state every step reads and writes. Nothing is cached here, so each accessor
     * call sees the page's current values.
     */
    private WeShopShopHomeView view;

    public ShopHomeEditorActionListener(WeShopShopHomeView parent)
    {
        this.view = parent;
    }
	
    /**
     * Only IME_ACTION_SEARCH (3) is handled. The page index is set to 0 before search() runs,
     * because the loader reads it to build the request. Keywords are cleared right after, once
     * they have been passed in.
     */
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // 3: 输入法的搜索键
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            // 标记为新的搜索
            WeShopShopHomeView.setNewSearch(this.view, true);

            // 关闭搜索状态
            WeShopShopHomeView.setSearchMode(this.view, false);

            // 关闭键盘 
		    ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // 页码归零
            WeShopShopHomeView.setPageIndex(this.view, 0);
		
            // 获取搜索关键字
            if (!WeShopShopHomeView.getSearchEdit(this.view).getText().equals(""))
                WeShopShopHomeView.setKeywords(this.view, WeShopShopHomeView.getSearchEdit(this.view).getText().toString());
            else
                WeShopShopHomeView.setKeywords(this.view, "");

            // 加载搜索结果
            this.view.search(WeShopShopHomeView.getCategoryId(this.view), "", WeShopShopHomeView.getKeywords(this.view));
            
            // 清空关键字
            WeShopShopHomeView.setKeywords(this.view, "");

            //初始化LayoutParams
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(this.view).getLayoutParams();
			
            // 更新宽度	
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			
            // 更新UI
            WeShopShopHomeView.getSearchEdit(this.view).setText("");
            // The width is WRAP_CONTENT, and the text is cleared just before, so the box shrinks
            // back to its empty size.
            WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(params);

            // 关闭输入框
            WeShopShopHomeView.getSearchEdit(this.view).setFocusable(false);
        }
        // Returning false lets the default editor action handling run as well.
        return false;
    }
}
