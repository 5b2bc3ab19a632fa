/*
 * Robolectric tests for the server-described form page: an ActionView inside a BaseActivity,
 * reached by clicking a row in main's home list and replaying the Intent that click starts. The
 * static helpers walk the view tree in layout order, so the list indexes the tests use (spinner 1,
 * check box 4, edit text 0) follow the form's layout. Loading, catalogue reloads and submits
 * finish asynchronously, so every check of their outcome waits through TestSupport.waitFor.
 * Submissions are checked by reading the stub server's JSON store directly, comparing the length
 * of its "submissions" array before and after a submit.
 */
package cn.zhui.client3171301;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3171301.view.ActionView;

@RunWith(RobolectricTestRunner.class)
public class ActionFormTest {

	/**
	 * Walks the tree depth first, adding a view before its children, so the result is in layout
	 * order. A non-group view stops the loop at once because the instanceof test is part of the
	 * loop condition.
	 */
	static <T extends View> List<T> find(View root, Class<T> type) {
		List<T> out = new ArrayList<T>();
		if (type.isInstance(root)) {
			out.add(type.cast(root));
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			out.addAll(find(((ViewGroup) root).getChildAt(i), type));
		}
		return out;
	}

	/**
	 * Takes the first ActionView under the window's decor view, and throws
	 * IndexOutOfBoundsException when the form view has not been built yet.
	 */
	static ActionView form(Activity page) {
		return find(page.getWindow().getDecorView(), ActionView.class).get(0);
	}

	/**
	 * Matches the text exactly and returns the last of the matches in layout order. If no button
	 * has that text, get(-1) throws.
	 */
	static Button button(View root, String text) {
		List<Button> found = new ArrayList<Button>();
		for (Button b : find(root, Button.class)) {
			if (b.getText().toString().equals(text)) {
				found.add(b);
			}
		}
		return found.get(found.size() - 1);
	}

	/** The Intent that a home row's loader starts. */
	static Intent formIntent(String title) throws Exception {
		main home = TestSupport.startMain().get();
		TestSupport.clickHomeRow(home, title);
		return TestSupport.started(home);
	}

	static BaseActivity openForm(String title) throws Exception {
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, formIntent(title)).setup().get();
		// Setup returns before the server's form has arrived, and the view lookups below would
		// find no fields until ActionView.isLoaded is true.
		TestSupport.waitFor(() -> ActionView.isLoaded(form(page)));
		return page;
	}

	static Spinner citySpinner(BaseActivity page, int count) {
		// The second spinner in layout order is the city list. The wait is on an exact count
		// because a reload replaces the adapter asynchronously, and the count is what tells the
		// old list from the new one (2 entries before, 3 after).
		Spinner city = find(form(page), Spinner.class).get(1);
		TestSupport.waitFor(() -> city.getAdapter() != null && city.getAdapter().getCount() == count);
		return city;
	}

	@Test
	public void aFormRowOpensTheServersFormAndTheCatalogueReloadsTheCitySpinner() throws Exception {
		BaseActivity page = openForm("意见反馈");
		assertEquals("意见反馈", page.titleBar.titleView.getText().toString());
		assertTrue(TestSupport.texts(form(page)).containsAll(Arrays.asList("联系人 *", "商品", "物流", "服务", "电话",
				"邮件", "反馈内容", "拍照", "选择文件", "提交")));
		assertEquals("广州", citySpinner(page, 2).getAdapter().getItem(0));
		// Changing the first spinner's catalogue makes the city spinner reload, from two entries
		// to three.
		find(form(page), Spinner.class).get(0).setSelection(1);
		assertEquals("杭州", citySpinner(page, 3).getAdapter().getItem(0));
	}

	@Test
	public void aButtonSubmitsTheValuesAndAnEmptyRequiredFieldIsRefused() throws Exception {
		BaseActivity page = openForm("意见反馈");
		ActionView form = form(page);
		JSONArray submissions = TestSupport.server().db.getJSONArray("submissions");
		int before = submissions.length();
		citySpinner(page, 2).setSelection(1);
		button(form, "提交").performClick();
		// The required check runs before anything is sent: a toast names the empty field and the
		// stored submissions stay the same length.
		assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(before, submissions.length());

		List<EditText> edits = find(form, EditText.class);
		edits.get(0).setText("张三");
		edits.get(1).setText("很好");
		// Check boxes 0 to 2 belong to one field and 3 onward to another. Each field's value lists
		// the checked values, each followed by a comma, so clicking boxes 0, 2 and 3 gives
		// "goods,service," and "tel,".
		List<CheckBox> boxes = find(form, CheckBox.class);
		boxes.get(0).performClick();
		boxes.get(2).performClick();
		boxes.get(3).performClick();
		button(form, "提交").performClick();
		// The wait covers both the stored record and the page finishing, because a successful
		// submit closes the page after the server answers.
		TestSupport.waitFor(() -> submissions.length() == before + 1 && page.isFinishing());
		JSONObject record = submissions.getJSONObject(before);
		assertEquals("张三", record.getString("contact"));
		assertEquals("goods,service,", record.getString("topics"));
		assertEquals("tel,", record.getString("reply"));
		assertEquals("sz", record.getString("city"));
		assertEquals("很好", record.getString("content"));
		assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedSubmitShowsTheMessageAndItsActions() throws Exception {
		BaseActivity page = openForm("满意度调查");
		// A submit the server refuses shows its title and action list in a dialog. Choosing item 0
		// opens the page that action names.
		button(form(page), "提交").performClick();
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("调查已截止", shadowOf(dialog).getTitle().toString());
		assertEquals("[意见反馈, 关闭]", Arrays.toString(shadowOf(dialog).getItems()));
		shadowOf(dialog).clickOnItem(0);
		BaseActivity next = TestSupport.nextPage(page);
		assertEquals("意见反馈", next.titleBar.titleView.getText().toString());
	}

	@Test
	public void theChoiceDialogDispatchesLoadsMoreAndCloses() throws Exception {
		// This row's page opens a choice dialog at once instead of a form, so the test waits for
		// the dialog, not for ActionView.isLoaded.
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, formIntent("选择服务")).setup().get();
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("[意见反馈, 满意度调查, 更多, 关闭]", Arrays.toString(shadowOf(first).getItems()));
		// Item 2 ("更多") loads further choices and shows a new dialog; the wait compares identity
		// with the first dialog to notice the replacement.
		shadowOf(first).clickOnItem(2);
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
		AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("[意见反馈, 满意度调查, 宣传片, 关闭]", Arrays.toString(shadowOf(more).getItems()));
		shadowOf(more).clickOnItem(2);
		assertEquals(MediaPlayerActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		shadowOf(more).clickOnItem(3);
		assertTrue(page.isFinishing());
	}

	@Test
	public void theFormKeepsItsValuesOverARotation() throws Exception {
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, formIntent("意见反馈")).setup();
		TestSupport.waitFor(() -> ActionView.isLoaded(form(controller.get())));
		find(form(controller.get()), EditText.class).get(0).setText("李四");
		// recreate() destroys and rebuilds the activity, as a rotation does. The typed text must
		// survive the rebuild and the form's reload.
		controller.recreate();
		TestSupport.waitFor(() -> ActionView.isLoaded(form(controller.get())));
		assertEquals("李四", find(form(controller.get()), EditText.class).get(0).getText().toString());
	}

	@Test
	public void aResultBeforeTheFormHasLoadedIsAppliedOnceItHas() throws Exception {
		// Only create() runs, so the result for request code 3 arrives before the form has loaded.
		// It has to be held and applied after loading: the file name row then appears and the
		// choose-file view is hidden.
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, formIntent("意见反馈")).create();
		shadowOf(controller.get()).callOnActivityResult(3, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File("/sdcard/docs/report.pdf"))));
		assertFalse(ActionView.isLoaded(form(controller.get())));
		controller.start().resume();
		TestSupport.waitFor(() -> ActionView.isLoaded(form(controller.get())));
		assertTrue(TestSupport.texts(form(controller.get())).contains("report.pdf 清除"));
		assertEquals(View.GONE, ActionView.getFileChooseView(form(controller.get())).getVisibility());
	}

	@Test
	public void aPhotoFromTheCameraIsShownAndClearedOnlyWithStorage() throws Exception {
		BaseActivity page = openForm("意见反馈");
		// With storage reported as removed, pressing the camera button shows a message ending in
		// the storage state string, and no capture is started.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		button(form(page), "拍照").performClick();
		assertEquals("存储卡不可用：removed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Clears earlier start requests so the next read returns the capture request made by the
		// click below.
		shadowOf(page).clearNextStartedActivities();
		button(form(page), "拍照").performClick();
		Intent capture = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The capture result carries no data Intent. The remove button appears anyway, and
		// clicking it hides it again.
		shadowOf(page).receiveResult(capture, Activity.RESULT_OK, null);
		View remove = ActionView.getPhotoViews(form(page)).removeButton;
		assertEquals(View.VISIBLE, remove.getVisibility());
		remove.performClick();
		assertEquals(View.GONE, remove.getVisibility());
	}

	@Test
	public void theCommentBoxCountsAndStopsAt140() throws Exception {
		BaseActivity page = openForm("意见反馈");
		EditText comment = find(form(page), EditText.class).get(1);
		TextView counter = (TextView) page.findViewById(R.id.form_comment_count);
		comment.setText("好好");
		assertEquals("2/140", counter.getText().toString());
		assertEquals(page.getResources().getColor(R.color.form_count_normal), counter.getCurrentTextColor());
		// The array holds 141 characters, but only the first 139 are used; the two characters
		// inserted below would bring the text to 141.
		char[] text = new char[141];
		Arrays.fill(text, '字');
		comment.setText(new String(text, 0, 139));
		comment.setSelection(139);
		// Inserting two characters at 139 would give 141. The box keeps it at 140 with the cursor
		// at the end, and the counter turns to the opaque red ARGB colour.
		comment.getText().insert(139, "字字");
		assertEquals(140, comment.getText().length());
		assertEquals(140, comment.getSelectionEnd());
		assertEquals(0xFFFF0000, counter.getCurrentTextColor());
	}

	@Test
	public void checkBoxesKeepTheValuesOfEveryField() throws Exception {
		BaseActivity page = openForm("意见反馈");
		List<CheckBox> boxes = find(form(page), CheckBox.class);
		boxes.get(0).performClick();
		boxes.get(1).performClick();
		boxes.get(4).performClick();
		// Clicking box 0 a second time unchecks it, which removes only its value, so the first
		// field's value goes from "goods,ship," to "ship,".
		boxes.get(0).performClick();
		assertEquals("topics=ship, reply=mail,", ActionView.getSelections(form(page)).get(0).first + "="
				+ ActionView.getSelections(form(page)).get(0).second + " " + ActionView.getSelections(form(page)).get(1).first
				+ "=" + ActionView.getSelections(form(page)).get(1).second);
		// Values are appended in the order boxes are checked. Unchecking 4, checking 5 and
		// checking 4 again gives "email,mail,"; unchecking 4 once more leaves "email,".
		boxes.get(4).performClick();
		boxes.get(5).performClick();
		boxes.get(4).performClick();
		assertEquals("email,mail,", ActionView.getSelections(form(page)).get(1).second);
		boxes.get(4).performClick();
		assertEquals("email,", ActionView.getSelections(form(page)).get(1).second);
	}

	@Test
	public void aCatalogueTheServerLacksShowsItsMessage() throws Exception {
		BaseActivity page = openForm("意见反馈");
		citySpinner(page, 2);
		// Catalogue index 2 is one the stub server has no entry for, so the form shows the
		// server's message as a toast.
		find(form(page), Spinner.class).get(0).setSelection(2);
		TestSupport.waitFor(() -> "没有该分类：hn".equals(ShadowToast.getTextOfLatestToast()));
		// Runs the main-looper tasks still queued before the test ends.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aPhotoAndAFileAreSentAsFilesWithTheValues() throws Exception {
		BaseActivity page = openForm("意见反馈");
		find(form(page), EditText.class).get(0).setText("张三");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		button(form(page), "拍照").performClick();
		// The test puts the image at the camera.jpg path under the app's external files directory
		// before delivering the result. The capture result carries no data, and the submitted
		// record names camera.jpg.
		File camera = new File(Environment.getExternalStorageDirectory(), "Android/data/" + page.getPackageName() + "/files/camera.jpg");
		camera.getParentFile().mkdirs();
		File png = new File("stubs/server/image.png");
		Files.copy(png.toPath(), camera.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		File report = new File(Files.createTempDirectory("docs").toFile(), "report.pdf");
		// The attachment is 3000 zero bytes, so the server should record a size of exactly 3000
		// for it.
		Files.write(report.toPath(), new byte[3000]);
		button(form(page), "选择文件").performClick();
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(report)));
		JSONArray submissions = TestSupport.server().db.getJSONArray("submissions");
		int before = submissions.length();
		button(form(page), "提交").performClick();
		TestSupport.waitFor(() -> submissions.length() == before + 1);
		JSONObject record = submissions.getJSONObject(before);
		assertEquals("camera.jpg report.pdf", record.getString("photo") + " " + record.getString("attachment"));
		// The server lists the uploaded files in the order photo, then attachment, each with its
		// field name, file name and byte size.
		assertEquals("[{\"field\":\"photo\",\"name\":\"camera.jpg\",\"size\":" + png.length()
				+ "},{\"field\":\"attachment\",\"name\":\"report.pdf\",\"size\":3000}]", record.getJSONArray("files").toString());
	}
}
