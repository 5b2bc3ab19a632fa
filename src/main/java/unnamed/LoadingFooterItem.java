/*
 * Footer row type that only forwards its text to the WeiboItem constructor.
 */
package unnamed;

/**
 * 列表末尾的“加载更多”行，点击时加载下一页
 */
public class LoadingFooterItem extends WeiboItem {
	private static final long serialVersionUID = 1L;

	public LoadingFooterItem(String text) {
		super(text);
	}
}
