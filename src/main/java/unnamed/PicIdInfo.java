/*
 * Holds one picture id string as given, with no parsing.
 */
package unnamed;

public class PicIdInfo {
	public String id;

	public PicIdInfo(String id) {
		this.id = id;
	}
}
