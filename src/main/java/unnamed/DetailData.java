/*
 * Parses the JSON for a product detail page into one serializable object graph: an optional
 * product, the required secondary, tertiary and banner blocks, and a list of pictures. Each nested
 * class reads its own JSON object and uses the shared static helpers action and button to turn an
 * optional "action" or "button" child into an ActionItem or Button, or null when it is absent.
 * Scalar fields go through optString, optInt and optBoolean, so missing keys become empty strings,
 * 0 or false rather than errors.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情页的数据：商品、二级和三级按钮、横幅与图片列表
 */
public class DetailData implements Serializable {
	private static final long serialVersionUID = 1L;

	public Product product;
	public Secondary secondary;
	public Tertiary tertiary;
	public Banner banner;
	/**
	 * A raw list of PicItem2 entries; it starts empty, so it is never null even when the JSON has
	 * no pictures.
	 */
	public ArrayList pictures = new ArrayList();

	public DetailData(JSONObject json) throws JSONException {
		// The product stays null when the key is missing or is not an object; getJSONObject is
		// only reached after optJSONObject has found the object.
		product = json.optJSONObject("product") == null ? null : new Product(json.getJSONObject("product"));
		// Unlike product, these three blocks are required: a missing key makes getJSONObject throw
		// JSONException, and the whole constructor fails.
		secondary = new Secondary(json.getJSONObject("secondary"));
		tertiary = new Tertiary(json.getJSONObject("tertiary"));
		banner = new Banner(json.getJSONObject("banner"));
		// A missing pictures array leaves the list empty; an element that is not an object makes
		// getJSONObject throw.
		JSONArray list = json.optJSONArray("pictures");
		for (int i = 0; list != null && i < list.length(); i++) {
			pictures.add(new PicItem2(list.getJSONObject(i)));
		}
	}

	/**
	 * Returns null, not an empty ActionItem, when there is no "action" object, so every block's
	 * action field may be null.
	 */
	static ActionItem action(JSONObject json) {
		JSONObject action = json.optJSONObject("action");
		return action == null ? null : new ActionItem(action);
	}

	static Button button(JSONObject json) {
		JSONObject button = json.optJSONObject("button");
		return button == null ? null : new Button(button);
	}

	public static class Button implements Serializable {
		/**
		 * A missing flag reads as false and a missing style as 0.
		 */
		public boolean visible, disabled;
		public String label;
		public int style;

		Button(JSONObject json) {
			visible = json.optBoolean("visible");
			disabled = json.optBoolean("disabled");
			label = json.optString("label");
			style = json.optInt("style");
		}
	}

	public static class Product implements Serializable {
		public ActionItem action;
		public String[] images;
		public String title, subtitle, price, originalPrice, promotion, notice, remark;
		public Button button;

		Product(JSONObject json) throws JSONException {
			action = action(json);
			button = button(json);
			// Images are required in a product: without the array getJSONArray throws and
			// DetailData fails. The array is sized from the JSON length, so an empty list gives a
			// zero-length array, never null.
			JSONArray list = json.getJSONArray("images");
			images = new String[list.length()];
			for (int i = 0; i < images.length; i++) {
				images[i] = list.getString(i);
			}
			title = json.optString("title");
			subtitle = json.optString("subtitle");
			price = json.optString("price");
			originalPrice = json.optString("originalPrice");
			promotion = json.optString("promotion");
			notice = json.optString("notice");
			remark = json.optString("remark");
		}
	}

	public static class Secondary implements Serializable {
		public ActionItem action;
		public String title, summary, detail;

		Secondary(JSONObject json) {
			action = action(json);
			title = json.optString("title");
			summary = json.optString("summary");
			detail = json.optString("detail");
		}
	}

	public static class Tertiary implements Serializable {
		public ActionItem action;
		public Button button;

		Tertiary(JSONObject json) {
			action = action(json);
			button = button(json);
		}
	}

	public static class Banner implements Serializable {
		public ActionItem action;
		public String text, imageUrl, icon;

		Banner(JSONObject json) {
			action = action(json);
			text = json.optString("text");
			imageUrl = json.optString("imageUrl");
			icon = json.optString("icon");
		}
	}
}
