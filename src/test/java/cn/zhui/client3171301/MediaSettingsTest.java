/*
 * Exercises the notification settings, the background check service and its alert, the video
 * player, the form image preview and viewer, and the file picker, all under Robolectric against
 * the stub server reached through TestSupport. The three helpers read the preference file the
 * settings screen writes, fire a preference's change listener directly and pop the next started
 * service. Tests share that preference file and the server's mutable db, so values written in one
 * step are read back by later steps. Much of the app's work runs on handlers or background
 * threads, so clicks are followed by a main-looper idle or a TestSupport.waitFor poll before
 * asserting.
 */
package cn.zhui.client3171301;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.zhui.client3171301.view.ActionView;

@RunWith(RobolectricTestRunner.class)
public class MediaSettingsTest {

	/**
	 * The settings screen persists into this named file, so assertions here check stored values
	 * and not just what the screen shows.
	 */
	private static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client3171301_preferences", Context.MODE_PRIVATE);
	}

	/**
	 * Calls the listener instead of tapping the row; the assertTrue requires the listener to
	 * accept the value, since a rejected change would not be stored.
	 */
	private static void change(LocalSettingsActivity settings, String key, Object value) {
		Preference preference = settings.findPreference(key);
		assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
	}

	/**
	 * Each call consumes one queued service start, so repeated calls must follow the order in
	 * which the app started services.
	 */
	private static String startedClass() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName();
	}

	@Test
	public void localSettingsStoreEachValueShowItAndDriveTheService() {
		LocalSettingsActivity settings = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		// Turning background notification on must store true, set the summary "已开启" and start
		// CheckNewService; turning it off flips the summary and stops that service.
		change(settings, "bgnotification", true);
		assertTrue(preferences().getBoolean("bgnotification", false));
		assertEquals("已开启", settings.findPreference("bgnotification").getSummary().toString());
		assertEquals(CheckNewService.class.getName(), startedClass());
		change(settings, "bgnotification", false);
		assertEquals("已关闭", settings.findPreference("bgnotification").getSummary().toString());
		assertEquals(CheckNewService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		change(settings, "vibrate", true);
		assertTrue(preferences().getBoolean("vibrate", false));
		// List values arrive as strings; the start hour "8" shows as "8时" while the end hour is
		// checked only in storage.
		change(settings, "starttime", "8");
		change(settings, "endtime", "20");
		assertEquals("8时", settings.findPreference("starttime").getSummary().toString());
		assertEquals("20", preferences().getString("endtime", ""));
		change(settings, "interval", "5");
		assertEquals("每5分钟", settings.findPreference("interval").getSummary().toString());
		assertEquals("5", preferences().getString("interval", ""));
		// Changing the interval starts the service again, which is the second start queued by this
		// test.
		assertEquals(CheckNewService.class.getName(), startedClass());
	}

	@Test
	public void newContentRaisesTheAlertWhichOpensItInMainOrCloses() throws Exception {
		TestSupport.startMain();
		// Multiplying uptime by 1000 gives an id above any earlier one, and storing id - 1 as
		// NewLastID makes exactly this news row count as new.
		long id = SystemClock.uptimeMillis() * 1000;
		TestSupport.server().db.getJSONArray("news").put(new JSONObject().put("newLastId", id).put("newContent", "新的意见反馈表")
				.put("zhuiType", 1).put("scid", 501).put("zhuiId", 7));
		preferences().edit().putLong("NewLastID", id - 1).commit();
		// The started service checks in the background and launches AlarmAlert itself, so the test
		// polls for that activity; the lambda writes into an array because it cannot assign a
		// local.
		ServiceController<CheckNewService> service = Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		Intent[] next = new Intent[1];
		TestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, next[0]).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新的意见反馈表", shadowOf(dialog).getMessage().toString());
		// The positive button finishes the alert and starts main with the row's scid 501 as the
		// SCID extra, which main resolves to the page titled "意见反馈".
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(alert.isFinishing());
		Intent open = shadowOf(alert).getNextStartedActivity();
		assertEquals(501, open.getIntExtra("SCID", 0));
		main home = Robolectric.buildActivity(main.class, open).setup().get();
		assertEquals("意见反馈", TestSupport.nextPage(home).titleBar.titleView.getText().toString());

		// Reusing the same launch intent builds a second alert; its negative button only finishes
		// it.
		AlarmAlert second = Robolectric.buildActivity(AlarmAlert.class, next[0]).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(second.isFinishing());

		// Advancing the main looper 15 minutes lets the service's next periodic check find the row
		// with id + 1 and raise a new alert carrying it as a ZhuiInfo extra.
		TestSupport.server().db.getJSONArray("news").put(new JSONObject().put("newLastId", id + 1).put("newContent", "又一条"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
		TestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals("又一条", ((unnamed.ZhuiInfo) next[0].getSerializableExtra("ZhuiInfo")).newContent);
		service.destroy();
	}

	@Test
	public void theServiceChecksWithinTheWindowAtTheInterval() {
		// These cases pin the window rules: the start hour counts and the end hour does not (8 is
		// in "8"-"20", 20 is not), and a start above the end wraps past midnight, so 23 and 3 fall
		// inside "22"-"6" but 12 does not. The interval is minutes, so "5" gives 300000 ms.
		assertTrue(CheckNewService.inWindow(8, "8", "20"));
		assertFalse(CheckNewService.inWindow(20, "8", "20"));
		assertFalse(CheckNewService.inWindow(7, "8", "20"));
		assertTrue(CheckNewService.inWindow(23, "22", "6"));
		assertTrue(CheckNewService.inWindow(3, "22", "6"));
		assertFalse(CheckNewService.inWindow(12, "22", "6"));
		assertEquals(5 * 60000L, CheckNewService.intervalMillis("5"));
	}

	@Test
	public void theMediaPlayerPlaysPausesSeeksAndCloses() throws Exception {
		main home = TestSupport.startMain().get();
		TestSupport.clickHomeRow(home, "宣传片");
		Intent intent = shadowOf(home).getNextStartedActivity();
		// ShadowMediaPlayer only prepares sources registered beforehand; this one must equal the
		// URL the player sets and is given a 60000 ms duration with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:" + TestSupport.server().port + "/media/intro.mp4"),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MediaPlayerActivity.getPlayer(player).isPlaying());
		assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(player).getVisibility());
		// Advancing the clock 5 s moves the shadow player to 5000 ms, which the label shows as
		// "00:05 / 01:00".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		TextView time = MediaPlayerActivity.getTimeView(player);
		TestSupport.waitFor(() -> "00:05 / 01:00".equals(time.getText().toString()));

		ImageView play = MediaPlayerActivity.getPlayButton(player);
		play.performClick();
		assertFalse(MediaPlayerActivity.getPlayer(player).isPlaying());
		// The button shows the action available next: media_play while paused, media_pause while
		// playing.
		assertEquals(R.drawable.media_play, shadowOf(play.getDrawable()).getCreatedFromResId());
		play.performClick();
		assertTrue(MediaPlayerActivity.getPlayer(player).isPlaying());
		assertEquals(R.drawable.media_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

		SeekBar seek = MediaPlayerActivity.getSeekBar(player);
		// Progress 500 lands at 30000 ms of 60000, so the bar spans 1000 steps and the position is
		// progress × duration / 1000.
		shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 500, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30000, MediaPlayerActivity.getPlayer(player).getCurrentPosition());
		player.findViewById(R.id.media_close).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void aFormImageOpensThePreviewAndTheViewer() throws Exception {
		BaseActivity page = ActionFormTest.openForm("意见反馈");
		List<ImageView> images = ActionFormTest.find(ActionFormTest.form(page), ImageView.class);
		// The last ImageView in the feedback form is the image field whose preview carries the
		// SourceID "img502".
		images.get(images.size() - 1).performClick();
		Intent preview = shadowOf(page).getNextStartedActivity();
		assertEquals("img502", preview.getStringExtra("SourceID"));
		ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, preview).setup().get();
		dialog.findViewById(R.id.image_dialog_open).performClick();
		assertTrue(dialog.isFinishing());
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, shadowOf(dialog).getNextStartedActivity())
				.setup().get();
		// The viewer loads its page asynchronously, so the URL is polled before checking it points
		// at the large image and the title comes from the image data.
		TestSupport.waitFor(() -> shadowOf(viewer.webView).getLastLoadedUrl() != null);
		assertTrue(shadowOf(viewer.webView).getLastLoadedUrl().endsWith("/img/sample-large.png"));
		assertEquals("样品图片", viewer.getTitle().toString());

		View controls = viewer.findViewById(R.id.viewer_controls);
		// Tapping the controls hides them and any touch-down on the web view shows them again.
		controls.performClick();
		assertEquals(View.GONE, controls.getVisibility());
		viewer.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.VISIBLE, controls.getVisibility());

		GridView menu = (GridView) viewer.findViewById(R.id.viewer_menu);
		// Loading about:blank resets the last URL, so the following wait proves menu item 1
		// reloads the image rather than seeing the first load.
		viewer.webView.loadUrl("about:blank");
		menu.getAdapter().getView(1, null, menu).performClick();
		TestSupport.waitFor(() -> shadowOf(viewer.webView).getLastLoadedUrl().endsWith("/img/sample-large.png"));
		menu.getAdapter().getView(0, null, menu).performClick();
		Intent home = shadowOf(viewer).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// Going home with CLEAR_TOP and SINGLE_TOP brings back the existing main activity instead
		// of stacking another.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

		// A load error surfaces as a toast of "加载失败: " followed by the error description.
		shadowOf(viewer.webView).getWebViewClient().onReceivedError(viewer.webView, -2, "net::ERR_FAILED", "http://x/");
		assertEquals("加载失败: net::ERR_FAILED", ShadowToast.getTextOfLatestToast());
		viewer.findViewById(R.id.viewer_close).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void theFilePickerBrowsesFoldersAndTheFormReceivesTheFile() throws Exception {
		// Creates docs/report.txt in external storage so the picker has a folder to enter and a
		// file to choose.
		File docs = new File(Environment.getExternalStorageDirectory(), "docs");
		docs.mkdirs();
		new FileOutputStream(new File(docs, "report.txt")).close();
		BaseActivity page = ActionFormTest.openForm("意见反馈");
		ActionFormTest.button(ActionFormTest.form(page), "选择文件").performClick();
		Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
		FileListActivity picker = Robolectric.buildActivity(FileListActivity.class, chooser).setup().get();
		ListView list = picker.getListView();
		int folder = 0;
		// Folder rows end with a slash; the scan has no bound and relies on "docs/" being listed.
		while (!"docs/".equals(list.getAdapter().getItem(folder))) {
			folder++;
		}
		shadowOf(list).performItemClick(folder);
		// Inside a folder the first row is ".." for going up, followed by the folder's files.
		assertEquals("..", list.getAdapter().getItem(0));
		assertEquals("report.txt", list.getAdapter().getItem(1));
		shadowOf(list).performItemClick(1);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

		// Handing the picker's result back makes the form show "report.txt 清除"; pressing that
		// clears the choice, showing the choose view again and hiding the file info.
		shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		ActionView form = ActionFormTest.form(page);
		assertTrue(TestSupport.texts(form).contains("report.txt 清除"));
		ActionFormTest.button(form, "report.txt 清除").performClick();
		assertEquals(View.VISIBLE, ActionView.getFileChooseView(form).getVisibility());
		assertEquals(View.GONE, ActionView.getFileInfoView(form).getVisibility());
	}
}
