/*
 * Parses one page of the nearby shop list together with the district choices. StatusInfo is
 * required; the shop and district arrays are optional and become empty lists when absent.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近门店列表的一页
 */
public class ShopList implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public Paging paging;
	public ArrayList<DetailInfo> shops = new ArrayList<DetailInfo>();
	public ArrayList<District> districts = new ArrayList<District>();
	public ActionGroup2 pageInfo;

	public ShopList(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		// ActionGroup2 is given the whole response object, not a nested one.
		pageInfo = new ActionGroup2(json);
		// Unlike the lists, paging stays null when the key is absent, so readers must check it.
		if (json.optJSONObject("paging") != null) {
			paging = new Paging(json.getJSONObject("paging"));
		}
		JSONArray list = json.optJSONArray("shops");
		for (int i = 0; list != null && i < list.length(); i++) {
			shops.add(new DetailInfo(list.getJSONObject(i)));
		}
		list = json.optJSONArray("districts");
		for (int i = 0; list != null && i < list.length(); i++) {
			districts.add(new District(list.getJSONObject(i)));
		}
	}
}
