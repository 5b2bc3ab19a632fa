/*
 * Amount from JSON; format() puts the currency before the value with no space, so ¥ and 12.50 give
 * ¥12.50. Missing keys become empty strings.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** An amount as the server sends it: its value and the currency sign shown before it. */
public final class Money implements Serializable {
	public String value;
	public String currency;

	public Money(JSONObject json) {
		this.value = json.optString("value");
		this.currency = json.optString("currency");
	}

	public final String format() {
		return this.currency + this.value;
	}
}
