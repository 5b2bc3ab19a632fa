/*
 * Holds a district row's name TextView so AroundCategoryAdapter can reuse it.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3171301.view.WeShopAroundView;

public final class CategoryViewHolder {

    public CategoryViewHolder(WeShopAroundView view)
    {
    }

    TextView categoryName;
}
