/*
 * Holds two related strings as public mutable fields, set by the constructor in the given order.
 */
package unnamed;

import cn.zhui.client3171301.view.ActionView;

public final class TextPair {
    public String first;
    public String second;

    public TextPair(ActionView actionView, final String first, final String second) {
        super();
        this.first = first;
        this.second = second;
    }
}
