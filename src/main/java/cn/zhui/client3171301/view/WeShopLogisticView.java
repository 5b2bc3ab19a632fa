/*
 * Builds the logistics screen: the constructor adds a tab row and a days line, and setData adds a
 * loading dialog, a list backed by an initially empty adapter, the tabs, and then hands the view
 * to info.showIn to fill it. refreshTabs redraws the tab row and highlights the selected tab.
 * Collaborators get the dialog, adapter, date format and the year, month and day fields through
 * the static accessors.
 */
package cn.zhui.client3171301.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import unnamed.ActionItem;
import unnamed.LogisticDismissListener;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticInfo;
import unnamed.LogisticItemClickListener;

public class WeShopLogisticView extends LinearLayout {
	private BaseActivity activity;
	private Handler handler = new Handler();
	private LoadingDialog loadingDialog;
	private LinearLayout tabContainer;
	/**
	 * SimpleDateFormat keeps internal state, so this shared instance should be used from one
	 * thread at a time.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * year, month and day start at 0 until the setters run.
	 */
	private int year;
	private int month;
	private int day;
	private LogisticAdapter adapter;
	private TextView daysText;

	public WeShopLogisticView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		tabContainer = new LinearLayout(context);
		addView(tabContainer);
		daysText = new TextView(context);
		addView(daysText);
	}

	public void setData(BaseActivity activity, LogisticInfo info) {
		this.activity = activity;
		loadingDialog = LoadingDialog.create(activity);
		// The list starts empty; later content arrives through getAdapter.
		adapter = new LogisticAdapter(this, activity, new ArrayList());
		ListView listView = new ListView(activity);
		listView.setAdapter(adapter);
		// Added after the tab row and the days text, so the screen order is tabs, days, list; -1
		// and -1 make it fill both ways.
		addView(listView, new LayoutParams(-1, -1));
		refreshTabs(info.tabs, tabContainer);
		// Runs last, so that the adapter, the dialog and the tabs already exist when info fills
		// the view.
		info.showIn(this);
	}

	public void refreshTabs(List<ActionItem> tabs, LinearLayout container) {
		// Clearing first means that calling this again redraws the tabs instead of adding
		// duplicates.
		container.removeAllViews();
		for (ActionItem tab : tabs) {
			TextView view = new TextView(getContext());
			view.setText(tab.title);
			view.setPadding(20, 10, 20, 10);
			view.setSelected(tab.selected);
			// An opaque ARGB colour marks the selected tab, and a grey one the others.
			view.setBackgroundColor(tab.selected ? 0xffff8800 : 0xffdddddd);
			// Each listener gets both the whole tab list and its own tab.
			view.setOnClickListener(new LogisticItemClickListener(this, tabs, tab));
			container.addView(view);
		}
	}

	public static BaseActivity getActivity(WeShopLogisticView v) {
		return v.activity;
	}

	public static LoadingDialog getLoadingDialog(WeShopLogisticView v) {
		return v.loadingDialog;
	}

	public static Handler getUiHandler(WeShopLogisticView v) {
		return v.handler;
	}

	public static Handler getHandler(WeShopLogisticView v) {
		return v.handler;
	}

	public static LinearLayout getTabContainer(WeShopLogisticView v) {
		return v.tabContainer;
	}

	public static DateFormat getDateFormat(WeShopLogisticView v) {
		return v.dateFormat;
	}

	public static int getYear(WeShopLogisticView v) {
		return v.year;
	}

	public static int getMonth(WeShopLogisticView v) {
		return v.month;
	}

	public static int getDay(WeShopLogisticView v) {
		return v.day;
	}

	public static void setYear(WeShopLogisticView v, int year) {
		v.year = year;
	}

	public static void setMonth(WeShopLogisticView v, int month) {
		v.month = month;
	}

	public static void setDay(WeShopLogisticView v, int day) {
		v.day = day;
	}

	/**
	 * A static overload that just returns the instance's getContext().
	 */
	public static Context getContext(WeShopLogisticView v) {
		return v.getContext();
	}

	public static LogisticAdapter getAdapter(WeShopLogisticView v) {
		return v.adapter;
	}

	public static TextView getDaysText(WeShopLogisticView v) {
		return v.daysText;
	}

	public static void showMessage(WeShopLogisticView v, Context context, String message) {
		new AlertDialog.Builder(context).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.alert_yes, new LogisticDismissListener(v)).show();
	}
}
