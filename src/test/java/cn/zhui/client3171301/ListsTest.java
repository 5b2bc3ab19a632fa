/*
 * Exercises the list views (gallery, grids, simple, full and generic lists, and shake) under a
 * paused main looper, so every check on loaded data goes through waitFor. open reaches a view
 * through a home row. page builds a BaseActivity straight from an ActionItem whose type also goes
 * into the ListView extra. Tests watch adapters grow as pages load, reloads reset them, and failed
 * loads show the server's message with a retry. Edits to the shared server lists are removed once
 * a test is done with them.
 */
package cn.zhui.client3171301;

import static cn.zhui.client3171301.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import cn.zhui.client3171301.view.CListFullView;
import cn.zhui.client3171301.view.CListGalleryView;
import cn.zhui.client3171301.view.CListGridImgTxtView;
import cn.zhui.client3171301.view.CListGridView;
import cn.zhui.client3171301.view.CListView;
import cn.zhui.client3171301.view.CShakeView;
import cn.zhui.client3171301.view.MListView;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ListsTest {

	/**
	 * Returns the first view of the given type found in the opened page's decor view.
	 */
	static <T> T open(String homeRow, Class<T> type) throws Exception {
		return find(TestSupport.open(homeRow).getWindow().getDecorView(), type);
	}

	/** A list page opened straight from an action of this type and source. */
	static BaseActivity page(int type, String sourceId) throws Exception {
		// Pages built here skip main, so the server base address is set first.
		pointAt("http://localhost:" + server().port);
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.sourceId = sourceId;
		// The type goes in twice: as actionType in the ActionItem and as the ListView extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item)
				.putExtra("ListView", type);
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	@Test
	public void galleryShowsCardsPagesTabsAndImageReload() throws Exception {
		CListGalleryView view = open("列表·画廊", CListGalleryView.class);
		Gallery gallery = CListGalleryView.getGallery(view);
		waitFor(() -> gallery.getAdapter() != null && gallery.getAdapter().getCount() == 3);
		View card = gallery.getAdapter().getView(0, null, gallery);
		assertTrue(texts(card).containsAll(java.util.Arrays.asList("好物1", "¥99.00", "¥129")));
		TextView oldPrice = (TextView) card.findViewById(R.id.goodoldprice);
		// The old price is drawn struck through when the card has one, and it is hidden when the
		// card has none, as card 1 shows.
		assertTrue((oldPrice.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals(View.GONE, gallery.getAdapter().getView(1, null, gallery).findViewById(R.id.goodoldprice).getVisibility());

		// Selecting the last card loads the next page, so the count grows from 3 to 5.
		gallery.setSelection(2);
		waitFor(() -> gallery.getAdapter().getCount() == 5);

		// The first GridView found is the tab bar, with two tabs. Tapping the second tab reloads
		// the gallery with that tab's two items and makes it the selected tab.
		GridView tabs = find(view, GridView.class);
		assertEquals(2, tabs.getAdapter().getCount());
		tabs.getAdapter().getView(1, null, tabs).findViewById(R.id.gbtitle).performClick();
		waitFor(() -> CListGalleryView.getImageItems(view).size() == 2 && gallery.getAdapter().getCount() == 2);
		assertEquals(1, CListGalleryView.getSelectedIndex(view));

		// Tapping a card reloads the gallery from that card's action, which leaves one page item.
		gallery.getAdapter().getView(0, null, gallery).performClick();
		waitFor(() -> CListGalleryView.getPageItems(view).size() == 1 && gallery.getAdapter().getCount() == 1);
		assertTrue(texts(gallery.getAdapter().getView(0, null, gallery)).contains("风景一"));
	}

	@Test
	public void gridOpensCellsAndReloadsForActions() throws Exception {
		CListGridView view = open("列表·图片网格", CListGridView.class);
		GridView grid = CListGridView.getGridView(view);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
		BaseActivity page = CListGridView.getActivity(view);
		grid.getAdapter().getView(0, null, grid).performClick();
		// Opening a cell starts a BaseActivity whose ListView extra is 261, the same type that
		// page(261, ...) uses below.
		assertEquals(261, started(page).getIntExtra("ListView", 0));

		// Here the first GridView is the action bar, not the image grid. After the action reload
		// and a cell tap it still has its two entries, and the title follows the new list.
		GridView actions = find(view, GridView.class);
		assertEquals(2, actions.getAdapter().getCount());
		actions.getAdapter().getView(1, null, actions).findViewById(R.id.gbtitle).performClick();
		waitFor(() -> CListGridView.getImageItems(view).size() == 2 && grid.getAdapter().getCount() == 2);
		grid.getAdapter().getView(0, null, grid).performClick();
		waitFor(() -> CListGridView.getGridItems(view).size() == 1 && grid.getAdapter().getCount() == 1);
		assertEquals(2, find(view, GridView.class).getAdapter().getCount());
		assertEquals("新品7", page.titleBar.titleView.getText().toString());
	}

	@Test
	public void simpleListShowsRowsOpensThemAndPages() throws Exception {
		MListView view = open("列表·简单列表", MListView.class);
		ListView list = MListView.getListView(view);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
		View row = list.getAdapter().getView(1, null, list);
		assertTrue(texts(row).containsAll(java.util.Arrays.asList("简单2", "¥6.00")));
		row.performClick();
		assertEquals("http://localhost/s/2", started(MListView.getActivity(view)).getDataString());

		// Reaching row 19 of 20 loads 3 more rows and marks the last page. reloadCallback starts
		// again from 20 rows, and paging then works a second time.
		list.setSelection(19);
		waitFor(() -> list.getAdapter().getCount() == 23);
		assertTrue(MListView.getListView(view).lastPage);

		MListView.getActivity(view).reloadCallback.apply();
		waitFor(() -> list.getAdapter().getCount() == 20);
		list.setSelection(19);
		waitFor(() -> list.getAdapter().getCount() == 23);
	}

	@Test
	public void fullListPagesAtTheBottom() throws Exception {
		CListFullView view = open("列表·完整列表", CListFullView.class);
		ListView list = CListFullView.getListView(view);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
		assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("完整条目1"));
		list.setSelection(4);
		waitFor(() -> list.getAdapter().getCount() == 8);
	}

	@Test
	public void genericListPagesGoesHomeAndReloadsAfterAChildPage() throws Exception {
		CListView view = open("列表·通用列表", CListView.class);
		BaseActivity page = CListView.getActivity(view);
		ListView list = (ListView) CListView.getListView(view);
		waitFor(() -> list.getAdapter().getCount() == 5);
		list.setSelection(4);
		waitFor(() -> list.getAdapter().getCount() == 7);

		Intent child = new Intent(page, BaseActivity.class);
		// A child result for request 60234 with result code 0 reloads the list back to its first 5
		// rows.
		page.startActivityForResult(child, 60234);
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), 0, null);
		waitFor(() -> list.getAdapter().getCount() == 5);
		list.setSelection(4);
		waitFor(() -> list.getAdapter().getCount() == 7);

		find(view, android.widget.Button.class).performClick();
		Intent home = started(page);
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// The home button starts main with exactly these two flags and no others.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
	}

	@Test
	public void imageTextGridPages() throws Exception {
		CListGridImgTxtView grid = open("列表·图文网格", CListGridImgTxtView.class);
		waitFor(() -> grid.getAdapter().getCount() == 8);
		assertTrue(texts(grid.getAdapter().getView(0, null, grid)).contains("图文条目1"));
		// Scrolling 2000 pixels reaches the end of the 8 cells and loads 4 more.
		grid.scrollListBy(2000);
		waitFor(() -> grid.getAdapter().getCount() == 12);
	}

	@Test
	public void shakeLoadsAResultAndOpensIt() throws Exception {
		// The accelerometer must be registered before the shake view opens. A reading of {30, 5,
		// 9} then counts as a shake.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService("sensor");
		shadowOf(sensors).addSensor(accelerometer);
		CShakeView view = open("列表·摇一摇", CShakeView.class);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 30, 5, 9 }).build());
		waitFor(() -> CShakeView.getResult(view) != null);
		assertTrue(texts(view).contains("摇到：通用列表"));
		((View) find(view, android.widget.ImageView.class).getParent()).performClick();
		assertEquals(261, started((BaseActivity) CShakeView.getActivity(view)).getIntExtra("ListView", 0));

		// Source nothing has no result, so the next shake shows the retry alert.
		page(266, "nothing");
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 30, 5, 9 }).build());
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "没有摇到结果，请再试一次".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
	}

	@Test
	public void emptyListsShowTheEmptyText() throws Exception {
		CListFullView full = find(page(264, "empty").getWindow().getDecorView(), CListFullView.class);
		waitFor(() -> texts(full).contains("暂无内容"));
		CListView generic = find(page(261, "empty").getWindow().getDecorView(), CListView.class);
		waitFor(() -> CListView.getEmptyView(generic).getVisibility() == View.VISIBLE);
		assertEquals("暂无内容", ((TextView) generic.findViewById(R.id.empty_text)).getText().toString());
		assertEquals(View.GONE, CListView.getListView(generic).getVisibility());
	}

	static AlertDialog dialogTitled(String title) {
		// String.valueOf turns a missing title into the text null, so the wait keeps polling until
		// the dialog with the right title appears.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void failedLoadsShowTheServerMessageAndRetry() throws Exception {
		JSONObject lists = server().db.getJSONObject("lists");
		// An unknown source makes the load fail with a dialog titled with the server's message,
		// whose first item retries. Copying a real list under that key before the retry lets the
		// load succeed, and the key is removed afterwards.
		CListGalleryView gallery = find(page(262, "late").getWindow().getDecorView(), CListGalleryView.class);
		AlertDialog dialog = dialogTitled("列表不存在：late");
		assertEquals("重试", shadowOf(dialog).getItems()[0].toString());
		lists.put("late", lists.getJSONObject("gallery"));
		shadowOf(dialog).clickOnItem(0);
		waitFor(() -> CListGalleryView.getPageItems(gallery).size() == 3);
		lists.remove("late");

		CListGridView grid = find(page(263, "late2").getWindow().getDecorView(), CListGridView.class);
		dialog = dialogTitled("列表不存在：late2");
		lists.put("late2", lists.getJSONObject("grid"));
		shadowOf(dialog).clickOnItem(0);
		waitFor(() -> CListGridView.getGridItems(grid).size() == 4);
		lists.remove("late2");

		// The full list shows the message inline instead of in a dialog. The generic type 261 and
		// type 265 use dialogs, as does action 269 dispatched from main with the list named in its
		// parameter.
		CListFullView full = find(page(264, "nolist").getWindow().getDecorView(), CListFullView.class);
		waitFor(() -> texts(full).contains("列表不存在：nolist"));
		page(261, "nogeneric");
		dialogTitled("列表不存在：nogeneric");
		page(265, "nogrid");
		dialogTitled("列表不存在：nogrid");
		ActionItem coupons = new ActionItem();
		coupons.actionType = 269;
		coupons.actionParam = "&List=nocoupons";
		unnamed.ActionDispatcher.dispatch(startMain().get(), coupons, null);
		dialogTitled("列表不存在：nocoupons");
	}
}
