/*
 * Sends a favorite request for the given id to the WsAddFavorite endpoint, as hpUid plus the
 * common parameters, and wraps the response in FavoriteResult. Request failures propagate to the
 * caller.
 */
package unnamed;

import android.content.Context;

/**
 * 服务器接口（OrderApi 之外的一组）
 */
public final class ApiClient {

	public static FavoriteResult addFavorite(Context context, long id) throws Exception {
		return new FavoriteResult(HttpClient.request(context, ServerUrls.getBaseUrl(context, "")
				+ "/weshop/user/WsAddFavorite." + ServerUrls.extension + "?hpUid=" + id
				+ ServerUrls.getCommonParams(context), 0, false, false));
	}
}
