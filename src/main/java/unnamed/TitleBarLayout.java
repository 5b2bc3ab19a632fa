/*
 * Inflates the title bar layout into itself and exposes its content container and title text view
 * as public fields for callers to fill in. The activity argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;

public final class TitleBarLayout extends LinearLayout {
	public View contentView;
	public TextView titleView;
	public TitleBarLayout(BaseActivity activity, Context context) {
		super(context);
		inflate(context, 2130903216, this);
		contentView = findViewById(2131362538);
		titleView = (TextView) findViewById(2131362537);
	}
}
