/*
 * Handles a pick from a list dialog whose first entries match the load result's actions and whose
 * next entry is a retry option.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeiboDetailPageView;

// 选择面板对应的自定义按钮的单点监听器
public final class ItemChoiceListener implements DialogInterface.OnClickListener
{
    private WeiboDetailPageView view;
    private LoadResult result;
    private Context context;
    private CharSequence[] items;

    public ItemChoiceListener(WeiboDetailPageView parent, LoadResult result, Context context, CharSequence[] items)
    {
        this.view = parent;
        this.result = result;
        this.context = context;
        this.items = items;
    }

    public final void onClick(DialogInterface dialog, int id)
    {
        // Ids below the action count map directly onto actions. With three actions, ids 0 to 2
        // dispatch, id 3 is the retry slot and higher ids do nothing.
        if (id < this.result.actions.size())
            // 跳转
            ActionDispatcher.dispatch(this.context, (ActionItem)this.result.actions.get(id), null);
        else if (id == this.result.actions.size())
        {
            // With noRetry set, the retry slot starts no load.
            if (this.result.noRetry)
            {
                CharSequence[] items = this.items;
            }
            else
                new Thread(WeiboDetailPageView.getLoadRunnable(this.view)).start();
        }
    }
}
