/*
 * Plain value holder filled once by its constructor; all three fields stay public and may be
 * changed afterwards.
 */
package unnamed;

/**
 * 网页浏览历史中的一项：地址，是否为接口内容页，是否为原始网址
 */
public class HistoryEntry {
	public String url;
	public boolean content;
	public boolean orgUrl;

	public HistoryEntry(String url, boolean content, boolean orgUrl) {
		this.url = url;
		this.content = content;
		this.orgUrl = orgUrl;
	}
}
