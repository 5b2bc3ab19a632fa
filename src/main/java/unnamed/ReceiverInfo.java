/*
 * Reads one receiver from JSON; every key is optional, so absent ids give 0 and absent text fields
 * give empty strings.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public final class ReceiverInfo implements Serializable {
	public int id;
	public String name;
	public String mobile;
	public String phone;
	public String address;
	public int cityId;

	public ReceiverInfo(JSONObject json) {
		this.id = json.optInt("id");
		this.name = json.optString("name");
		this.mobile = json.optString("mobile");
		this.phone = json.optString("phone");
		this.address = json.optString("address");
		this.cityId = json.optInt("cityId");
	}
}
