/*
 * Parses one form field definition, including its list of choices. The defaults differ by field:
 * the ids, title, image URL, catalog and parent name stay null when absent; name and value become
 * empty strings; and type falls back to text.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 表单字段定义：type 为 text、comment、check、select、photo、file 或 image
 */
public class SourceItem implements Serializable {
	public String sourceId;
	public String name;
	public String title;
	public String type;
	public String value;
	public String imageUrl;
	public String catalogId;
	public String parentName;
	public boolean required;
	public ArrayList<CataOption> options = new ArrayList<CataOption>();

	public SourceItem(JSONObject json) throws JSONException {
		this.sourceId = json.optString("sourceId", null);
		this.name = json.optString("name");
		this.title = json.optString("title", null);
		this.type = json.optString("type", "text");
		this.value = json.optString("value", "");
		this.imageUrl = json.optString("imageUrl", null);
		this.catalogId = json.optString("catalogId", null);
		this.parentName = json.optString("parentName", null);
		this.required = json.optBoolean("required");
		// A missing options array leaves the list empty, while an element that is not an object
		// throws JSONException.
		JSONArray array = json.optJSONArray("options");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.options.add(new CataOption(array.getJSONObject(i)));
		}
	}
}
