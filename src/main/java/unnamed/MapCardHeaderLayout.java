/*
 * Inflates the map card header and registers its map image, name, address, description, phone and
 * dial views on the activity through static setters. startLoading is called only after all of
 * these are registered; MapCardRunnable later reads them back to fill them in.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3171301.MapCardActivity;

public final class MapCardHeaderLayout extends LinearLayout {
	public MapCardHeaderLayout(MapCardActivity act, Context context) {
		super(context);
		inflate(context, 2130903109, this);
		MapCardActivity.setMapImage(act, (ImageView) findViewById(2131362080));
		MapCardActivity.setNameView(act, (TextView) findViewById(2131362008));
		MapCardActivity.setAddressView(act, (TextView) findViewById(2131362085));
		MapCardActivity.setDescriptionView(act, (TextView) findViewById(2131362083));
		MapCardActivity.setPhoneView(act, (TextView) findViewById(2131362089));
		MapCardActivity.setDialButton(act, (RelativeLayout) findViewById(2131362087));
		MapCardActivity.startLoading(act);
	}
}
