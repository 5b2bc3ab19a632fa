/*
 * Static helpers for the server API: logging and dialog shortcuts, image and map URL builders,
 * link parsing for web pages, and one method per endpoint. Endpoint methods build a GET URL from
 * the base URL, a path with ServerUrls.extension, a query and ServerUrls.getCommonParams, and pass
 * it to HttpClient.request. They then wrap the JSON in a result class whose constructor does the
 * parsing. Most go through request(), while list, content and action calls build the URL
 * themselves to use the action's hostType and cache time. Network methods declare Exception and
 * are called off the UI thread, as MessageHistoryTask does in doInBackground.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

/**
 * 服务器接口与公共工具
 */
public final class OrderApi {

	public static void log(String tag, String msg) {
		// String.valueOf makes a null msg log as the text null.
		Log.d(tag, String.valueOf(msg));
	}

	public static void log(String msg) {
		log("OrderApi", msg);
	}

	public static void logError(String tag, String msg, Exception e) {
		Log.e(tag, String.valueOf(msg), e);
	}

	public static void showAlert(Activity activity, String title, String msg, int icon) {
		// The close button has no listener, so it only dismisses the dialog; icon is a drawable
		// resource id.
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(msg)
				.setPositiveButton(R.string.close, null).show();
	}

	public static ProgressDialog showProgress(Activity activity, String title, String msg, boolean cancelable) {
		// Returns an indeterminate dialog that is already showing; the caller keeps it in order to
		// dismiss it.
		return ProgressDialog.show(activity, title, msg, true, cancelable);
	}

	public static String buildImageUrl(Context context, String url, int w, int h) {
		if (url == null || url.length() == 0) {
			return "";
		}
		// Anything starting with http, https included, is kept as is; other paths get the base URL
		// plus a slash when they lack one.
		if (!url.startsWith("http")) {
			url = ServerUrls.getBaseUrl(context, "") + (url.startsWith("/") ? "" : "/") + url;
		}
		return url + (url.contains("?") ? "&" : "?") + "w=" + w + "&h=" + h;
	}

	public static String getScaledImageUrl(Context context, String url, int size) {
		// Square variant that uses size for both w and h.
		return buildImageUrl(context, url, size, size);
	}

	/**
	 * 解析网页中的链接：本站 Jump 页的 action / actiongroup / reload 参数交给程序处理，其余链接由网页打开
	 */
	public static UrlAction parseUrl(Context context, String url) {
		UrlAction result = new UrlAction();
		// actionitems:N dispatches a type-1 action with zid N at once and returns an empty
		// UrlAction. The text after the 12-character prefix must parse as an int, so
		// actionitems:25 gives zid 25.
		if (url.startsWith("actionitems:")) {
			ActionItem item = new ActionItem();
			item.actionType = 1;
			item.zid = Integer.parseInt(url.substring(12));
			ActionDispatcher.dispatch(context, item, null);
			return result;
		}
		Uri uri = Uri.parse(url);
		// Both the base-URL prefix and a Jump.<extension>? segment are required; failing either
		// sets isOrgUrl.
		if (!url.startsWith(ServerUrls.getBaseUrl(context, "")) || !url.contains("Jump." + ServerUrls.extension + "?")) {
			result.isOrgUrl = true;
			return result;
		}
		// Precedence is action, then actiongroup, then reload=1. A Jump link with none of these
		// also falls back to isOrgUrl.
		if (uri.getQueryParameter("action") != null) {
			result.type = ActionType.ACTION;
			result.param = uri.getQueryParameter("action");
		} else if (uri.getQueryParameter("actiongroup") != null) {
			result.type = ActionType.ACTIONGROUP;
			result.param = uri.getQueryParameter("actiongroup");
		} else if ("1".equals(uri.getQueryParameter("reload"))) {
			result.reload = true;
			// Missing url or navid become empty strings, so a reload result never carries null
			// fields.
			result.url = uri.getQueryParameter("url") == null ? "" : uri.getQueryParameter("url");
			result.navId = uri.getQueryParameter("navid") == null ? "" : uri.getQueryParameter("navid");
		} else {
			result.isOrgUrl = true;
		}
		return result;
	}

	public static ActionGroup2 loadHome(Context context) throws Exception {
		// Home, like loadMenu, is requested with caching allowed.
		return new ActionGroup2(request(context, "/app/Home", "", true));
	}

	/**
	 * 取列表的一页：图文行、图片格子、标签动作和分页
	 */
	public static GalleryData loadList(Context context, ActionItem item, String extra, int page, int pageSize, String params) throws Exception {
		// Query order is ZID, ActionID, encoded SourceID and CurrentPage. PageSize follows only
		// when positive, and ItemID only when nonzero. actionParam, extra and params are then
		// appended raw, so each must start with &. For example, page 2 with pageSize 0 adds only
		// &CurrentPage=2. No caching is requested.
		return new GalleryData(HttpClient.request(context, ServerUrls.getBaseUrl(context, item.hostType) + "/action/List."
				+ ServerUrls.extension + "?ZID=" + item.zid + "&ActionID=" + item.actionId + "&SourceID=" + Uri.encode(item.sourceId)
				+ "&CurrentPage=" + page + (pageSize > 0 ? "&PageSize=" + pageSize : "") + (item.itemId != 0 ? "&ItemID=" + item.itemId : "")
				+ item.actionParam + extra + (params == null ? "" : params) + ServerUrls.getCommonParams(context), 0, false, false));
	}

	/**
	 * 摇一摇：服务器随机给出一个结果
	 */
	public static GalleryData shake(Context context, ActionItem item) throws Exception {
		// Same URL shape as loadList, but for the Shake page and without paging or extra params.
		return new GalleryData(HttpClient.request(context, ServerUrls.getBaseUrl(context, item.hostType) + "/action/Shake."
				+ ServerUrls.extension + "?ZID=" + item.zid + "&ActionID=" + item.actionId + "&SourceID=" + Uri.encode(item.sourceId)
				+ item.actionParam + ServerUrls.getCommonParams(context), 0, false, false));
	}

	/**
	 * 简单列表的一页，source 是动作参数
	 */
	public static CouponListInfo loadListPage(Context context, String source, int page, int pageSize) throws Exception {
		// source follows PageSize unchanged, so it must begin with &; it is also stored in
		// info.source for later use.
		CouponListInfo info = new CouponListInfo(request(context, "/action/SimpleList", "CurrentPage=" + page + "&PageSize=" + pageSize + source, false));
		info.source = source;
		return info;
	}

	/**
	 * 地点名片上的静态地图图片
	 */
	public static String buildMapImageUrl(Context context, ListItem.Location location, int w, int h) {
		// The center is latitude,longitude, so 31.2 and 121.5 at 300x150 give
		// ?center=31.2,121.5&w=300&h=150.
		return ServerUrls.getBaseUrl(context, "") + "/img/staticmap.png?center=" + location.latitude + "," + location.longitude
				+ "&w=" + w + "&h=" + h;
	}

	public static ShopList getShopList(Context context, long districtId, String keyword, int page, int size) throws Exception {
		// Only the keyword is encoded; the district and paging go in as numbers, and the reply may
		// come from cache.
		return new ShopList(request(context, "/weshop/shop/WsShopList", "districtId=" + districtId + "&keywords="
				+ Uri.encode(keyword) + "&CurrentPage=" + page + "&PageSize=" + size, true));
	}

	public static DetailInfo getShopDetail(Context context, String shopId) throws Exception {
		return new DetailInfo(request(context, "/weshop/shop/WsShopDetail", "shopId=" + Uri.encode(shopId), true));
	}

	public static UserInfo fetchUserInfo(Context context) throws Exception {
		return new UserInfo(request(context, "/weshop/user/WsUserInfo", "", true));
	}

	public static HomePageResult loadHomePage(Context context, String param, int page, int size) throws Exception {
		// param is appended after the paging pairs, so it must begin with &.
		return new HomePageResult(request(context, "/weshop/user/WsHomePage", "CurrentPage=" + page + "&PageSize=" + size + param, true));
	}

	/**
	 * 请求本站接口：path 加扩展名，query 之后带上公共参数
	 */
	private static org.json.JSONObject request(Context context, String path, String query, boolean useCache) throws Exception {
		// The query is placed right after ?, and the common params are appended with no separator
		// added. useCache is passed through, while the other HttpClient arguments are fixed for
		// every caller.
		return HttpClient.request(context, ServerUrls.getBaseUrl(context, "") + path + "." + ServerUrls.extension + "?"
				+ query + ServerUrls.getCommonParams(context), 0, useCache, false);
	}

	public static ItemDetail getItemDetail(Context context, String param) throws Exception {
		// param is the whole query, and the item detail is never cached.
		return new ItemDetail(request(context, "/weshop/item/WsItemDetail", param, false));
	}

	public static FavoriteResult addItemFavorite(cn.zhui.client3171301.BaseActivity activity, String params) throws Exception {
		return new FavoriteResult(request(activity, "/weshop/item/WsFavoriteAdd", params, false));
	}

	public static FavoriteResult requestFavorite(Context context, String url) throws Exception {
		// url is a server-relative path carrying its own query; no extension or ? is added before
		// the common params.
		return new FavoriteResult(HttpClient.request(context, ServerUrls.getBaseUrl(context, "") + url
				+ ServerUrls.getCommonParams(context), 0, false, false));
	}

	public static ShopDetailEntry sendItemComment(cn.zhui.client3171301.BaseActivity activity, long itemId, String text,
			long replyId, long replyUid) throws Exception {
		// Text is encoded as UTF-8 with URLEncoder, which turns a space into +, whereas
		// sendComment uses Uri.encode, which gives %20.
		return new ShopDetailEntry(request(activity, "/weshop/item/WsCommentAdd", "ItemID=" + itemId + "&Content="
				+ java.net.URLEncoder.encode(text, "UTF-8") + "&ReplyID=" + replyId + "&ReplyUID=" + replyUid, false));
	}

	public static LoadResult deleteComment(Context context, long commentId) throws Exception {
		// Only the reply's StatusInfo string is kept; a reply without it makes getString throw
		// JSONException.
		return new LoadResult(request(context, "/weshop/item/WsCommentDel", "commentId=" + commentId, false).getString("StatusInfo"));
	}

	public static ShopCartInfo getShopCart(Context context) throws Exception {
		return new ShopCartInfo(request(context, "/weshop/order/WsShopCartList", "", false));
	}

	public static void updateCartLine(Context context, long lineId, int count) throws Exception {
		// The reply JSON is discarded, and nothing is returned.
		request(context, "/weshop/order/WsShopCartEdit", "LineID=" + lineId + "&Num=" + count, false);
	}

	public static ReceiverInfoDraft loadReceiverInfo(cn.zhui.client3171301.BaseActivity activity) throws Exception {
		return new ReceiverInfoDraft(request(activity, "/weshop/user/WsReceiverList", "", false));
	}

	public static ReceiverInfoDraft addReceiver(Context context, String name, String mobile, String address, int cityId)
			throws Exception {
		// Name, mobile and address are each encoded as UTF-8; cityId is sent as a plain number.
		return new ReceiverInfoDraft(request(context, "/weshop/user/WsReceiverAdd", "Name="
				+ java.net.URLEncoder.encode(name, "UTF-8") + "&Mobile=" + java.net.URLEncoder.encode(mobile, "UTF-8")
				+ "&Address=" + java.net.URLEncoder.encode(address, "UTF-8") + "&CityID=" + cityId, false));
	}

	public static OrderSubmitResult confirmCoupon(Context context, String param, int couponId) throws Exception {
		// param carries the order query, and CouponID is appended after it with &.
		return new OrderSubmitResult(request(context, "/weshop/order/WsOrderConfirmCoupon", param + "&CouponID=" + couponId, false));
	}

	public static MyOrderInfo getMyOrders(Context context, String param, int pageSize, int page) throws Exception {
		// param starts the query, so its first pair must not begin with &; paging follows, and the
		// list is requested with caching.
		return new MyOrderInfo(request(context, "/weshop/order/WsMyOrderList", param
				+ "&PageSize=" + pageSize + "&CurrentPage=" + page, true));
	}

	public static OrderDetailInfo getOrderDetail(Context context, String param) throws Exception {
		return new OrderDetailInfo(request(context, "/weshop/order/WsOrderDetail", param, true));
	}

	public static OrderDetailInfo getOrderDetail(Context context, long orderId) throws Exception {
		// Overload that builds the query from the id, so 42 gives OID=42.
		return getOrderDetail(context, "OID=" + orderId);
	}

	public static LogisticInfo getLogistic(Context context, String param) throws Exception {
		return new LogisticInfo(request(context, "/weshop/order/WsOrderLogistic", param, true));
	}

	public static ShopDetailEntry submitEvaluation(Context context, long itemId, String msg, long replyId, long replyUserId,
			long commentId, String picIds, String orderParams) throws Exception {
		// orderParams starts the query; msg and PicIds are encoded as UTF-8 after it, and the
		// reply may be cached.
		return new ShopDetailEntry(request(context, "/weshop/order/WsOrderFinish", orderParams + "&msg="
				+ java.net.URLEncoder.encode(msg, "UTF-8") + "&PicIds=" + java.net.URLEncoder.encode(picIds, "UTF-8"), true));
	}

	public static ModulePage fetchModulePage(Context context, String apiPath, String param) throws Exception {
		// apiPath is used as the path, so it must start with / and leave out the extension.
		return new ModulePage(request(context, apiPath, param, false));
	}

	public static ActionGroup2 loadMenu(Context context) throws Exception {
		return new ActionGroup2(request(context, "/app/Menu", "", true));
	}

	public static ActionGroup2 fetchPage(Context context, int zid, int actionId, String sourceId, String param, int page,
			int noOptimize, String navId, String refresh, int width, ActionItem item, boolean flag) throws Exception {
		// The action's cacheTime goes to HttpClient, and caching is on whenever it is 0 or more,
		// so a negative value turns it off. sourceId and navId are encoded, while refresh and
		// param are appended raw.
		return new ActionGroup2(HttpClient.request(context, ServerUrls.getBaseUrl(context, item.hostType) + "/action/Content."
				+ ServerUrls.extension + "?ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + Uri.encode(sourceId)
				+ "&CurrentPage=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + Uri.encode(navId) + "&Refresh="
				+ refresh + "&Width=" + width + param + ServerUrls.getCommonParams(context), item.cacheTime,
				item.cacheTime >= 0, false));
	}

	public static HtmlModeInfo fetchHtmlMode(Context context, ActionItem item) throws Exception {
		// Here an & is inserted before actionParam, unlike in the other action URLs.
		return new HtmlModeInfo(HttpClient.request(context, ServerUrls.getBaseUrl(context, item.hostType) + "/html/Mode."
				+ ServerUrls.extension + "?ZID=" + item.zid + "&ActionID=" + item.actionId + "&SourceID="
				+ Uri.encode(item.sourceId) + "&" + item.actionParam + ServerUrls.getCommonParams(context), 0, false, false));
	}

	public static ActionGroup loadAction(Context context, int zid, int actionId, String sourceId, String param,
			ActionItem item, boolean refresh) throws Exception {
		// refresh is passed as HttpClient's last argument, which the other callers set to false;
		// caching follows item.cacheTime, as in fetchPage.
		return new ActionGroup(HttpClient.request(context, ServerUrls.getBaseUrl(context, item.hostType) + "/action/ActionShow."
				+ ServerUrls.extension + "?ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + Uri.encode(sourceId) + param
				+ ServerUrls.getCommonParams(context), item.cacheTime, item.cacheTime >= 0, refresh));
	}

	public static LoadResult submitAction(Context context, ActionItem item, String params, FormFile[] files) throws Exception {
		String url = ServerUrls.getBaseUrl(context, item.hostType) + "/action/ActionSubmit." + ServerUrls.extension;
		String query = "ZID=" + item.zid + "&ActionID=" + item.actionId + "&SourceID=" + Uri.encode(item.sourceId) + params
				+ ServerUrls.getCommonParams(context);
		// With no files, the query is sent as a GET after ?. With files, upload() receives the URL
		// and the query separately. files must not be null, since its length is read.
		return new LoadResult((files.length == 0 ? HttpClient.request(context, url + "?" + query, 0, false, false)
				: HttpClient.upload(context, url, query, files, null, null, null)).getString("StatusInfo"));
	}

	public static WeiboDetail getWeiboDetail(Context context, String weiboId, int page, boolean flag) throws Exception {
		// weiboId is appended raw after PageSize=10, so it must be a query fragment starting with
		// &; the page size is fixed at 10.
		return new WeiboDetail(request(context, "/weibo/WeiboDetail", "CurrentPage=" + page + "&PageSize=10" + weiboId, true));
	}

	public static CommentPage fetchCommentPage(Context context, long hpUid, int page, int size) throws Exception {
		// Comments addressed to hpUid use the hpUid key, while fetchSelfCommentPage sends the same
		// id as userId.
		return fetchComments(context, "&hpUid=" + hpUid, page, size);
	}

	/**
	 * 用户 hpUid 自己发表的评论
	 */
	public static CommentPage fetchSelfCommentPage(Context context, long hpUid, int page, int size) throws Exception {
		return fetchComments(context, "&userId=" + hpUid, page, size);
	}

	public static CommentPage fetchComments(Context context, String url, int page, int size) throws Exception {
		// url is a query fragment that starts with & and is appended after the paging pairs.
		return new CommentPage(request(context, "/weshop/item/WsCommentList", "CurrentPage=" + page + "&PageSize="
				+ size + url, true));
	}

	public static DetailEntry sendComment(Context context, long hpUid, String text, long replyId, long replyUserId,
			long itemId, String extra1, String extra2) throws Exception {
		// Only Content is encoded, with Uri.encode; the ids go in as numbers.
		return new DetailEntry(request(context, "/weshop/item/WsCommentAdd", "hpUid=" + hpUid + "&itemId="
				+ itemId + "&ReplyId=" + replyId + "&ReplyUid=" + replyUserId + "&Content=" + Uri.encode(text), true));
	}

	public static FriendDynamicPage loadFriendDynamics(Context context, int page, int size) throws Exception {
		return new FriendDynamicPage(request(context, "/weshop/user/WsFriendDynamic", "CurrentPage=" + page
				+ "&PageSize=" + size, true));
	}

	/**
	 * 与一个用户的私信，第 1 页为最新的一页
	 */
	public static MessagePage loadMessages(Context context, String userParam, int page) throws Exception {
		// userParam must start with &, so &toUID=7 at page 1 gives
		// CurrentPage=1&PageSize=10&toUID=7; the page size is fixed at 10.
		return new MessagePage(request(context, "/weshop/user/WsMsgList", "CurrentPage=" + page + "&PageSize=10"
				+ userParam, true));
	}
}
