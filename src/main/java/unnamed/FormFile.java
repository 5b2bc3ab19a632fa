/*
 * A file part: its name, byte content, parameter name and MIME type, stored as given.
 */
package unnamed;

public class FormFile {
	public String name;
	public byte[] data;
	public String param;
	public String mime;

	public FormFile(String name, byte[] data, String param, String mime) {
		this.name = name;
		this.data = data;
		this.param = param;
		this.mime = mime;
	}
}
