/*
 * Fills the map card screen from the activity's card. It requests a map image sized to the
 * activity's map width and height, sets the text views, wires the dial button and uses the card
 * name as the title. It touches views, so it must run on the UI thread after MapCardHeaderLayout
 * has registered them.
 */
package unnamed;

import cn.zhui.client3171301.MapCardActivity;

public final class MapCardRunnable implements Runnable {
	final MapCardActivity activity;
	public MapCardRunnable(MapCardActivity act) {
		activity = act;
	}

	@Override
	public final void run() {
		// The same width and height are used to build the image URL and to size the loaded image.
		activity.imageLoader.loadImage(activity, OrderApi.buildMapImageUrl(activity, MapCardActivity.getCard(activity).location, MapCardActivity.getMapWidth(activity),
				MapCardActivity.getMapHeight(activity)), MapCardActivity.getMapImage(activity), activity.defaultDrawable, MapCardActivity.getMapWidth(activity),
				MapCardActivity.getMapHeight(activity), null, 0);
		MapCardActivity.getNameView(activity).setText(MapCardActivity.getCard(activity).name);
		MapCardActivity.getAddressView(activity).setText(MapCardActivity.getCard(activity).address);
		MapCardActivity.getDescriptionView(activity).setText(MapCardActivity.getCard(activity).description);
		MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getCard(activity).phone);
		// 设置打电话按钮对应的监听器
		MapCardActivity.getDialButton(activity).setOnClickListener(new MapCardDialListener(this));
		activity.setTitleBar(MapCardActivity.getCard(activity).name, null);
	}
}
