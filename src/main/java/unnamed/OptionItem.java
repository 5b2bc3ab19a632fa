/*
 * One menu entry: the label shown by OptionListAdapter and an action code that selects its click
 * handler and also serves as its item id.
 */
package unnamed;

import cn.zhui.client3171301.OptionListActivity;

public final class OptionItem
{
	int action = 0;
	String name = "";

	public OptionItem(OptionListActivity activity, String name, int action)
	{
		this.name = name;
		this.action = action;
	}
}
