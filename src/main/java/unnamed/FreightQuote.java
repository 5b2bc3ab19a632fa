/*
 * Parses a freight quote: state defaults to 0 and text to an empty string, while fee stays null
 * unless a "fee" object is present.
 */
package unnamed;

import org.json.JSONObject;

/** state -1 = not deliverable, 0 = free, 1 = charged fee. */
public final class FreightQuote {
	public int state;
	public String text;
	public Money fee;

	public FreightQuote(JSONObject json) {
		this.state = json.optInt("state");
		this.text = json.optString("text");
		this.fee = json.optJSONObject("fee") == null ? null : new Money(json.optJSONObject("fee"));
	}
}
