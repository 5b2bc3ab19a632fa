/*
 * Acts on a tap in the module page's choice dialog, where the positions after the page's actions
 * stand for a reload.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3171301.view.ModulePageView;

public final class ModulePageChoiceListener implements DialogInterface.OnClickListener {
	
	private ModulePageView view;
	private LoadResult info;
	private Context context;
	private CharSequence[] items;
	
	public ModulePageChoiceListener(ModulePageView view,
			LoadResult info,
			Context context,
			CharSequence[] items) {
		this.view = view;
		this.info = info;
		this.context = context;
		this.items = items;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With three actions, positions 0 to 2 dispatch the matching action. Position 3 reruns the
		// load on a new thread, but only when noRetry is false.
		if (which < info.actions.size()) {
			ActionDispatcher.dispatch(context,
					info.actions.get(which),
					null);
		} else if (which == info.actions.size() 
				&& info.noRetry == false) {
			new Thread(ModulePageView.getLoadRunnable(view)).start();
		} else {
			CharSequence[] items = this.items;
		} 
	}
}
