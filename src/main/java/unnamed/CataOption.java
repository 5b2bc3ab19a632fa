/*
 * Value and text pair read from JSON. Missing keys give empty strings.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 分类选项
 */
public class CataOption implements Serializable {
	public String value;
	public String text;

	public CataOption(JSONObject json) {
		this.value = json.optString("value");
		this.text = json.optString("text");
	}
}
