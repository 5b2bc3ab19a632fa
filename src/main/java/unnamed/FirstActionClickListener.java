/*
 * On a tap, performs the captured group's first action through the action view, passing the view's
 * current group sources rather than the captured group's.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.ActionView;

public final class FirstActionClickListener implements View.OnClickListener {
	private ActionView actionView;
	private ActionGroup group;
	
	public FirstActionClickListener(final ActionView actionView, final ActionGroup group) {
		super();
		this.actionView = actionView;
		this.group = group;
	}
	
	@Override
	public final void onClick(final View view) {
		// The group needs at least one action, since get(0) throws on an empty list.
		ActionView.performAction(this.actionView, ActionView.getActivity(this.actionView), this.group.actions.get(0), ActionView.getActionGroup(this.actionView).sources);
	}
}
