/*
 * One tracking line. Missing time or content become empty strings, and label starts empty and is
 * never read from JSON.
 */
package unnamed;

import java.io.Serializable;
import org.json.JSONObject;

public class LogisticsEntry implements Serializable {
	public String time;
	public String content;
	public String label = "";

	public LogisticsEntry(JSONObject json) {
		time = json.optString("time");
		content = json.optString("content");
	}
}
