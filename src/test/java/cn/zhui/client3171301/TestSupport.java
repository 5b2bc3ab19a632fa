/*
 * One StubServer is started lazily on a free port and is shared by every test in the JVM, along
 * with its db edits. pointAt writes the server_url preference that the app's requests go to, so
 * tests can redirect them, and startMain points it at the shared server before it builds main.
 * Background loads finish on other threads and post back to the main looper, which Robolectric
 * runs only when idled, so waitFor idles and polls. open chains startMain, clickHomeRow and
 * nextPage, while find and texts walk view trees for assertions.
 */
package cn.zhui.client3171301;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.StubServer;

/**
 * Shared steps of the tests: the stub server, the app's start, waiting for background work.
 */
public final class TestSupport {
	private static StubServer server;

	/**
	 * Synchronized so that two callers cannot start two servers. Port 0 takes any free port, which
	 * is then read from the server's port field.
	 */
	public static synchronized StubServer server() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
		}
		return server;
	}

	public static void pointAt(String url) {
		// commit writes synchronously, so the next request already sees the new URL.
		RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client3171301_preferences", 0).edit()
				.putString("server_url", url).commit();
	}

	/** Starts the stub server and then main, and waits until the home list has loaded. */
	public static ActivityController<main> startMain() throws Exception {
		pointAt("http://localhost:" + server().port);
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		ListView list = (ListView) controller.get().findViewById(R.id.home_list);
		waitFor(() -> list.getAdapter() != null);
		return controller;
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline uses the wall clock because the awaited work runs on real threads, not on
		// the looper's clock.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idles before each check, so results already posted count at once.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Clicks the home row with this title, as a person would. */
	public static void clickHomeRow(main activity, String title) {
		ListView list = (ListView) activity.findViewById(R.id.home_list);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			// Each home row must be a TextView, since its text is compared with the title.
			if (title.equals(((TextView) row).getText().toString())) {
				row.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no home row " + title);
	}

	/** The Intent that the activity starts next, once the loader's background work has done. */
	public static Intent started(Activity from) {
		// A one-element array lets the lambda store the intent it found.
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so each call yields the next
		// started page.
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Builds the page that the activity started last, once the loader's background work has done. */
	public static BaseActivity nextPage(Activity from) {
		// Always builds a BaseActivity from the intent, whatever class the intent names.
		return Robolectric.buildActivity(BaseActivity.class, started(from)).setup().get();
	}

	/** Adds the row to the stub's home list, unless a row with its title is there already. */
	public static void addHomeRow(JSONObject row) throws Exception {
		JSONObject home = server().db.getJSONObject("home");
		// The title is searched in the whole home JSON text, so a match anywhere in it counts as
		// present.
		if (!home.toString().contains(row.getString("title"))) {
			home.getJSONArray("actions").put(row);
		}
	}

	/** Starts main and opens the page of its home row with this title. */
	public static BaseActivity open(String homeRow) throws Exception {
		main home = startMain().get();
		clickHomeRow(home, homeRow);
		return nextPage(home);
	}

	/** Clicks the view and runs what the click posted. */
	public static void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first view under root, root included, that is of the type. */
	public static <T> T find(View root, Class<T> type) {
		// Checks root before its children and takes them in order, so the search is depth first in
		// pre-order.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The texts of the visible text views under the view. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		// A view that is GONE or INVISIBLE adds nothing, not even its children, and empty texts
		// are skipped.
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}
}
