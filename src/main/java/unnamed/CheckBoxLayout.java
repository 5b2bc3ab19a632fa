/*
 * Inflates a layout resource into this LinearLayout and exposes the check box it contains as a
 * public field, so callers can read or set it.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client3171301.view.ActionView;

public final class CheckBoxLayout extends LinearLayout {
    public CheckBox checkBox;

    public CheckBoxLayout(ActionView actionView, final Context context) {
        super(context);
        inflate(context, 2130903041, this);
        this.checkBox = (CheckBox)findViewById(2131361801);
    }
}
