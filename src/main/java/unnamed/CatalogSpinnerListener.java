/*
 * Reloads a dependent spinner's options when the user picks an entry in a catalog field. Each
 * selection starts a new thread. That thread builds a Catalog request from the current action, the
 * dependent field's catalog id and the chosen option's value, and fetches it through HttpClient.
 * On success it refills the dependent field's option list and posts the new adapter to the view's
 * handler. Failures are shown as long toasts, also posted to the handler: ShowToastRunnable for a
 * failed status and ShowErrorRunnable for an exception.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.ActionView;

import java.util.ArrayList;

public final class CatalogSpinnerListener implements
		AdapterView.OnItemSelectedListener {
	/**
	 * 视图布局对象
	 */
	final ActionView actionView;

	/**
	 * 待刷新选项的下拉字段
	 */
	private FormField spinnerItem;
	/**
	 * 当前选择所在的分类字段
	 */
	private FormField cataItem;

	public CatalogSpinnerListener(ActionView actionView,FormField spinnerItem,FormField cataItem) {
		this.actionView = actionView;
		this.spinnerItem = spinnerItem;
		this.cataItem = cataItem;
	}


	/**
	 * Each selection starts its own thread, so quick changes can leave several requests running at
	 * once; whichever finishes last sets the options.
	 */
	public final void onItemSelected(AdapterView parent, View view, final int position, long id) {
		new Thread() {
			@Override
			public void run() {
				reload(position);
			}
		}.start();
	}

	private void reload(final int position) {
		try {
			BaseActivity activity = ActionView.getActivity(actionView);
			int zid = ActionView.getAction(this.actionView).zid;
			int actionId = ActionView.getAction(this.actionView).actionId;
			String cataLogID = spinnerItem.definition.catalogId;
			// position indexes the catalog field's option list, whose entries must be CataOption.
			// A bad index or entry type throws into the catch below and ends as a toast.
			String cataValue = ((CataOption) cataItem.options.get(position)).value;
			String sourceId = ActionView.getAction(this.actionView).sourceId;
            String actionParam = ActionView.getAction(this.actionView).actionParam;
            ActionItem m = ActionView.getAction(this.actionView);
			// For example, with actionId 5 and zid 2, the URL is the base URL, then
			// "/action/Catalog." plus the extension, then "?ActionID=5&ZID=2&CataLogID=" and the
			// catalog id, then the common params. SourceID and CataValue are added only when not
			// null. actionParam is appended as it is, with no separator added.
			String url = ServerUrls.getBaseUrl(activity,m.hostType) + "/action/Catalog."
					+ ServerUrls.extension + "?ActionID=" + actionId + "&ZID=" + zid
					+ "&CataLogID=" + cataLogID
					+ ServerUrls.getCommonParams(activity);
			if (sourceId != null) {
				url += "&SourceID=" + sourceId;
			}
			if(cataValue != null){
				url += "&CataValue=" + cataValue;
			}
            if(actionParam != null){
                url += actionParam;
            }

            // The response cache time comes from the action, and the following flag is true only
            // when that time is not negative.
            ApiListResult result = new ApiListResult(HttpClient.request(activity,url, m.cacheTime, m.cacheTime >= 0, false));
            if (result.status.success) {
                // Only a Spinner view is refreshed. For any other view type a successful response
                // changes nothing, not even the option list.
                if(spinnerItem.view instanceof Spinner){
                    Spinner spinner = ((Spinner)(spinnerItem.view));
                    final int count = result.items.size();
                    ArrayList options = spinnerItem.options;
                    // The option list is refilled in the same order as the adapter's labels, so a
                    // position picked later in the spinner indexes the matching option.
                    options.clear();
                    final ArrayList<String> spinnerArray = new ArrayList<String>();
                    for (int i = 0; i < count; i++) {
                        options.add(result.items.get(i));
                        spinnerArray.add(result.items.get(i).text);
                    }
                    ArrayAdapter<String> adapter =
                            new ArrayAdapter<String>( ActionView.getActivity(actionView),
                                    R.layout.spinner_textview ,spinnerArray
                                    .toArray(new String[0]));
                    adapter.setDropDownViewResource(R.layout.spinner_textview);
                    // Only the adapter swap is posted, so the spinner is changed on the handler's
                    // thread rather than on this worker thread.
                    actionView.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            spinner.setAdapter(adapter);
                        }
                    });
                }
            } else {
                String errorMsg = result.status.message;
                actionView.handler.post(new ShowToastRunnable(this,errorMsg));
            }
        }catch (final Exception e) {
            actionView.handler.post(new ShowErrorRunnable(this,e));
        }
    }

	/**
	 * Clearing the selection leaves the dependent options unchanged.
	 */
	@Override
	public final void onNothingSelected(AdapterView parent) {

	}
}
