/*
 * Gives a ContentShowView its options menu and reloads the menu. It passes true when the view's
 * OrgURL is non-empty, and OrgURL must not be null.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client3171301.view.ContentShowView;

public class ContentShowMenu {
	public final ContentShowView view;
	public ContentShowMenu(ContentShowView v){
		view=v;
	}
	public void bindMenu(Menu menu) {
		view.mMenu = menu;
		view.reloadMenu(!view.OrgURL.equals(""));
	}
	
}
