/*
 * Builds a bar view by inflating a layout resource into this LinearLayout and exposing four of its
 * children as public fields: two panels, an icon and a button, which callers fill in directly.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3171301.view.ActionView;

public final class ActionBarLayout extends LinearLayout {
    public RelativeLayout leftPanel;
    public RelativeLayout rightPanel;
    public ImageView iconView;
    public Button actionButton;

    public ActionBarLayout(ActionView actionView, final Context context) {
        super(context);
        // Inflating with this as the root attaches the layout's children here, which is why the
        // findViewById calls below can only run after this line.
        inflate(context, 2130903043, this);
        this.leftPanel = (RelativeLayout)findViewById(2131361810);
        this.rightPanel = (RelativeLayout)findViewById(2131361813);
        this.iconView = (ImageView)findViewById(2131361808);
        this.actionButton = (Button)findViewById(2131361809);
    }
}
