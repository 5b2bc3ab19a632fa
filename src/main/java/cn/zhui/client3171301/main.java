/*
 * Launch activity. onCreate loads a home group from the server on an AsyncTask, then shows its
 * title and actions in a list, or an error dialog if loading fails. Intents carrying push extras,
 * whether at first launch or through onNewIntent, are turned into an ActionItem and dispatched at
 * once. getConfig reads a boolean resource into a new Config object on every call.
 */
package cn.zhui.client3171301;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.ActionDispatcher;
import unnamed.ActionGroup2;
import unnamed.ActionItem;
import unnamed.ItemListAdapter;
import unnamed.OrderApi;

/**
 * 启动页：从服务器取首页动作并列出
 */
public class main extends Activity {
	private ListView listView;

	public static final class Config {
		public boolean enabled;
	}

	public static Config getConfig(Activity activity) {
		Config config = new Config();
		config.enabled = activity.getResources().getBoolean(R.bool.option_enabled);
		return config;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		listView = (ListView) findViewById(R.id.home_list);
		new HomeLoadTask().execute();
		// Dispatches only on a fresh start. After a restore, the launch intent was already
		// handled, so it is not dispatched again.
		if (savedInstanceState == null) {
			openPushContent(getIntent());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newer intent.
		setIntent(intent);
		openPushContent(intent);
	}

	/**
	 * 推送提醒带来的内容（ZhuiType、ZhuiID 等）直接打开
	 */
	private void openPushContent(Intent intent) {
		// Missing numeric extras default to 0. ZhuiID is converted to text, so a missing one
		// becomes "0".
		if (intent.hasExtra("ZhuiType")) {
			ActionItem item = new ActionItem();
			item.actionType = intent.getIntExtra("ZhuiType", 0);
			item.zid = intent.getIntExtra("SCID", 0);
			item.sourceId = String.valueOf(intent.getIntExtra("ZhuiID", 0));
			item.title = intent.getStringExtra("NewContent");
			ActionDispatcher.dispatch(this, item, null);
		}
	}

	private final class HomeLoadTask extends AsyncTask<Void, Void, ActionGroup2> {
		@Override
		protected ActionGroup2 doInBackground(Void... params) {
			try {
				return OrderApi.loadHome(main.this);
			} catch (Exception e) {
				OrderApi.logError("main", "home", e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(ActionGroup2 page) {
			if (page == null) {
				ActionDispatcher.showError(main.this, getString(R.string.system_error), null);
			} else if (!page.status.success) {
				ActionDispatcher.clearLast();
				ActionDispatcher.showError(main.this, page.status.message, page.status);
			} else {
				((TextView) findViewById(R.id.home_title)).setText(page.title);
				listView.setAdapter(new ItemListAdapter(main.this, page.actions));
			}
		}
	}
}
