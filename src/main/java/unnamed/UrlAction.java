/*
 * Plain holder for a parsed link. Its string fields start as empty strings rather than null, and
 * type starts at 0.
 */
package unnamed;

/**
 * 网页链接的解析结果
 */
public class UrlAction {
	public int type;
	public String param = "";
	public boolean isOrgUrl;
	public boolean reload;
	public String url = "";
	public String navId = "";
}
