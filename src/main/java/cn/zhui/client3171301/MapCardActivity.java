/*
 * Shows a location card for a map item passed in the intent. onCreate copies the ListItem.Location
 * fields into a Card and lets MapCardHeaderLayout build the page. The layout and MapCardRunnable
 * reach the card, the view fields and the handler through the static getters and setters, because
 * the fields are private. The map is sized to the full screen width and half that width in height.
 */
package cn.zhui.client3171301;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ListItem;
import unnamed.MapCardHeaderLayout;
import unnamed.MapCardRunnable;

/**
 * 地点名片：静态地图、名称、地址、介绍和电话，电话按钮拨号
 */
public class MapCardActivity extends BaseActivity {
	/**
	 * Set once in onCreate.
	 */
	private Card card;
	private ImageView mapImage;
	private TextView nameView, addressView, descriptionView, phoneView;
	private RelativeLayout dialButton;
	private Handler handler = new Handler();

	/** 名片内容，来自地图条目的位置信息 */
	public static final class Card {
		public String name, address, description, phone;
		public ListItem.Location location;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires a Location extra under "mapitem"; every card field is read from it directly.
		ListItem.Location item = (ListItem.Location) getIntent().getSerializableExtra("mapitem");
		card = new Card();
		card.name = item.title;
		card.address = item.address;
		card.description = item.description;
		card.phone = item.phone;
		// Keeps the whole item as well, so later code can use location data beyond the four copied
		// strings.
		card.location = item;
		setPage(new MapCardHeaderLayout(this, this));
	}

	public static Card getCard(MapCardActivity a) {
		return a.card;
	}

	public static int getMapWidth(MapCardActivity a) {
		return a.screenWidth;
	}

	/**
	 * The height is half the width, e.g. a width of 720 gives a 720 by 360 map.
	 */
	public static int getMapHeight(MapCardActivity a) {
		return a.screenWidth / 2;
	}

	/**
	 * Queues MapCardRunnable on the handler, so it runs later on the thread that created the
	 * activity rather than inside this call.
	 */
	public static void startLoading(MapCardActivity a) {
		a.handler.post(new MapCardRunnable(a));
	}

	public static ImageView getMapImage(MapCardActivity a) {
		return a.mapImage;
	}

	public static void setMapImage(MapCardActivity a, ImageView v) {
		a.mapImage = v;
	}

	public static TextView getNameView(MapCardActivity a) {
		return a.nameView;
	}

	public static void setNameView(MapCardActivity a, TextView v) {
		a.nameView = v;
	}

	public static TextView getAddressView(MapCardActivity a) {
		return a.addressView;
	}

	public static void setAddressView(MapCardActivity a, TextView v) {
		a.addressView = v;
	}

	public static TextView getDescriptionView(MapCardActivity a) {
		return a.descriptionView;
	}

	public static void setDescriptionView(MapCardActivity a, TextView v) {
		a.descriptionView = v;
	}

	public static TextView getPhoneView(MapCardActivity a) {
		return a.phoneView;
	}

	public static void setPhoneView(MapCardActivity a, TextView v) {
		a.phoneView = v;
	}

	public static RelativeLayout getDialButton(MapCardActivity a) {
		return a.dialButton;
	}

	public static void setDialButton(MapCardActivity a, RelativeLayout v) {
		a.dialButton = v;
	}
}
