/*
 * Parses a JSON item page into nested holder objects in one pass. A failed StatusInfo returns at
 * once, leaving every holder empty, itemId 0, and shareAction, params and skus null. On success
 * the album, favoriteState, shareAction, skuData, priceInfo, shop, extra, comments and params
 * objects are required, and a missing one throws JSONException. List arrays are optional and
 * skipped when absent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop item page: item data, album, SKUs, favourite state, the shop block and its last
 * comments, as WsItemDetail returns them.
 */
public final class ItemDetail {
	public LoadResult status;
	public long itemId;
	public String title;
	public String description;
	public Album album = new Album();
	public FavoriteState favoriteState = new FavoriteState();
	public ActionItem shareAction;
	public SkuData skuData = new SkuData();
	public Shop shop = new Shop();
	public ArrayList<ShopAction> actions = new ArrayList<ShopAction>();
	public ArrayList<String> pictures = new ArrayList<String>();
	public ArrayList<ThumbnailItem> thumbnails = new ArrayList<ThumbnailItem>();
	public Comments comments = new Comments();
	public DetailParams params;

	public ItemDetail(JSONObject json) throws JSONException {
		this.status = new LoadResult(json.getString("StatusInfo"));
		if (!this.status.success) {
			return;
		}
		this.itemId = json.getLong("itemId");
		this.title = json.optString("title");
		this.description = json.optString("description");
		// A missing picUrls array leaves the album list empty, because strings skips a null array.
		strings(json.getJSONObject("album").optJSONArray("picUrls"), this.album.picUrls);
		JSONObject favorite = json.getJSONObject("favoriteState");
		this.favoriteState.favorited = favorite.optBoolean("favorited");
		this.favoriteState.favoriteId = favorite.optString("favoriteId");
		// favoriteAction, shareAction and connectedTarget are each built by ActionItem from a
		// required object, so after a successful parse none of them is null.
		this.favoriteState.favoriteAction = new ActionItem(favorite.getJSONObject("favoriteAction"));
		this.shareAction = new ActionItem(json.getJSONObject("shareAction"));
		JSONObject sku = json.getJSONObject("skuData");
		this.skuData.hasVariants = sku.optBoolean("hasVariants");
		strings(sku.optJSONArray("colors"), this.skuData.colors);
		strings(sku.optJSONArray("sizes"), this.skuData.sizes);
		JSONArray skus = sku.getJSONArray("skus");
		// skus keeps the JSON array's length and order. For [{...}, null, {...}] it has three
		// slots with the middle one null, so each entry has to be checked before use.
		this.skuData.skus = new SkuItem[skus.length()];
		for (int i = 0; i < skus.length(); i++) {
			this.skuData.skus[i] = skus.isNull(i) ? null : new SkuItem(skus.getJSONObject(i));
		}
		this.skuData.priceInfo.currency = sku.getJSONObject("priceInfo").optString("currency");
		this.skuData.priceInfo.basePrice = sku.getJSONObject("priceInfo").optString("basePrice");
		JSONObject shop = json.getJSONObject("shop");
		this.shop.name = shop.optString("name");
		this.shop.shopId = shop.optLong("shopId");
		this.shop.hpUid = shop.optLong("hpUid");
		this.shop.secondaryHpUid = shop.optLong("secondaryHpUid");
		this.shop.connectedTarget = new ActionItem(shop.getJSONObject("connectedTarget"));
		this.shop.extra.url = shop.getJSONObject("extra").optString("url");
		JSONArray actions = json.optJSONArray("actions");
		// The null check in the loop condition turns an absent actions array into an empty list
		// instead of a NullPointerException; thumbnails and comment items follow the same pattern.
		for (int i = 0; actions != null && i < actions.length(); i++) {
			this.actions.add(new ShopAction(actions.getJSONObject(i)));
		}
		strings(json.optJSONArray("pictures"), this.pictures);
		JSONArray thumbnails = json.optJSONArray("thumbnails");
		for (int i = 0; thumbnails != null && i < thumbnails.length(); i++) {
			this.thumbnails.add(new ThumbnailItem(thumbnails.getJSONObject(i)));
		}
		// The comments object itself is required, but its items array may be missing.
		JSONArray comments = json.getJSONObject("comments").optJSONArray("items");
		for (int i = 0; comments != null && i < comments.length(); i++) {
			this.comments.items.add(new CommentInfo(comments.getJSONObject(i)));
		}
		this.params = new DetailParams(json.getJSONObject("params"));
	}

	/**
	 * Appends to into, so entries it already holds are kept; a null array adds nothing.
	 */
	private static void strings(JSONArray array, List<String> into) throws JSONException {
		for (int i = 0; array != null && i < array.length(); i++) {
			into.add(array.getString(i));
		}
	}

	/**
	 * List fields start as empty lists, so readers never see them null, whereas skus stays null
	 * until a successful parse.
	 */
	public static final class Album {
		public List<String> picUrls = new ArrayList<String>();
	}

	public static final class FavoriteState {
		public boolean favorited;
		public String favoriteId;
		public ActionItem favoriteAction;
	}

	public static final class SkuData {
		public boolean hasVariants;
		public SkuItem[] skus;
		public List<String> colors = new ArrayList<String>();
		public List<String> sizes = new ArrayList<String>();
		public PriceInfo priceInfo = new PriceInfo();
	}

	public static final class PriceInfo {
		public String currency;
		public String basePrice;
	}

	public static final class Shop {
		public String name;
		public long shopId;
		public long hpUid;
		public long secondaryHpUid;
		public ActionItem connectedTarget;
		public Extra extra = new Extra();
	}

	public static final class Extra {
		public String url;
	}

	public static final class Comments {
		public ArrayList<CommentInfo> items = new ArrayList<CommentInfo>();
	}
}
