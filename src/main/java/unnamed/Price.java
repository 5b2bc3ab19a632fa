/*
 * Prefixes the stored text with "¥" without parsing it, e.g. "12.50" shows as "¥12.50".
 */
package unnamed;

import java.io.Serializable;

public class Price implements Serializable {
	public String value;

	public Price(String value) {
		this.value = value;
	}

	public String format() {
		return "¥" + value;
	}

	public String displayText() {
		return format();
	}
}
