/*
 * Reads one freight entry from JSON: sortIndex, which is 0 when missing, and the nested "quote"
 * object parsed into a FreightQuote.
 */
package unnamed;

import org.json.JSONObject;

/** The freight of one shop group (sortIndex), for the chosen receiver's city. */
public final class FreightItem {
	public int sortIndex;
	public FreightQuote quote;

	public FreightItem(JSONObject json) {
		this.sortIndex = json.optInt("sortIndex");
		this.quote = new FreightQuote(json.optJSONObject("quote"));
	}
}
