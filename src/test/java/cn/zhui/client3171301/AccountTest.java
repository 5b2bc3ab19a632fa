/*
 * Exercises the account flows end to end under Robolectric, against a test server whose data store
 * is read and changed directly through TestSupport.server().db. Small helpers walk the real
 * screens: they press the options button, pick a row by its title, and build the next activity
 * from the intent the previous one actually launched. Waits go through TestSupport.waitFor, so
 * assertions run only once posted UI work and background requests have produced their effect. The
 * tests rely on users, orders and pages already seeded on the server, looked up by name.
 */
package cn.zhui.client3171301;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3171301.view.WeShopLoginView;
import cn.zhui.client3171301.view.WeShopMessageHistroyListView;
import cn.zhui.client3171301.view.WeShopPersonalCenterView;
import unnamed.DisplayUtil;
import unnamed.LoginLayout;
import unnamed.ServerUrls;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/** Logs the user in through the app's own login page with the password the server holds. */
	static void loggedInAs(String user) throws Exception {
		LoginActivity activity = login();
		// The login form sits inside the title bar's content view, so it is found by type rather
		// than by id from the activity.
		LoginLayout layout = TestSupport.find(activity.titleBar.contentView, LoginLayout.class);
		((EditText) layout.findViewById(R.id.login_username)).setText(user);
		((EditText) layout.findViewById(R.id.login_password))
				.setText(TestSupport.server().db.getJSONObject("users").getJSONObject(user).getString("password"));
		// The password comes from the server's user record, so this still logs in after a test has
		// changed it.
		layout.findViewById(R.id.login_submit).performClick();
		// Waiting for the login activity to finish is how the helper knows the login went through.
		TestSupport.waitFor(activity::isFinishing);
	}

	static SharedPreferences prefs() {
		// The login preferences hold the saved username and the loginstr session string that the
		// tests check.
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		// TestSupport.started returns the intent the activity launched. Asserting its target class
		// catches a wrong navigation before the next activity is built from that same intent.
		Intent intent = TestSupport.started(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static BaseActivity userInfo() throws Exception {
		return TestSupport.open("我的信息");
	}

	static OptionListActivity options() throws Exception {
		return options(userInfo());
	}

	static OptionListActivity options(BaseActivity page) {
		// The options screen is reached through the button labelled 选项 on the given page.
		button(page, "选项").performClick();
		return next(page, OptionListActivity.class);
	}

	static void clickOption(OptionListActivity activity, String name) {
		ListView list = activity.listView;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are built afresh through getView and matched by their title text.
			TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.optionTitle);
			// On a match, the title's parent view is clicked and the helper returns after one
			// waitFor pass.
			if (row.getText().toString().equals(name)) {
				((android.view.View) row.getParent()).performClick();
				TestSupport.waitFor(() -> true);
				return;
			}
		}
		// Failing here names the missing option, instead of leaving a null pointer for later.
		throw new AssertionError("no option " + name);
	}

	static Button button(Activity activity, String text) {
		// Only the window's touchable views are searched, and the first button with the exact text
		// wins; null is returned when none matches.
		for (android.view.View view : activity.getWindow().getDecorView().getTouchables()) {
			if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
				return (Button) view;
			}
		}
		return null;
	}

	static LoginActivity login() throws Exception {
		OptionListActivity options = options();
		clickOption(options, "登录");
		return next(options, LoginActivity.class);
	}

	static void waitForToast(String text) {
		// Only the latest toast is compared, so an earlier toast with the same text does not
		// satisfy the wait.
		TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Phone login: checks the empty-number and short-number messages, the countdown after a valid
	 * number, a rejected code, and then a login with the code the server stored.
	 */
	@Test
	public void phoneLoginChecksTheNumberCountsDownAndLogsInWithTheCode() throws Exception {
		LoginActivity activity = login();
		WeShopLoginView view = TestSupport.find(activity.titleBar.contentView, WeShopLoginView.class);
		TextView send = WeShopLoginView.getSendCodeButton(view);
		send.performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		// Ten digits fail the length check, and the send button stays enabled because no code went
		// out.
		WeShopLoginView.getPhoneInput(view).setText("1380000000");
		send.performClick();
		assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
		assertTrue(send.isEnabled());

		WeShopLoginView.getPhoneInput(view).setText("13800000001");
		send.performClick();
		// The countdown text and the disabled button show that a code request is in progress.
		TestSupport.waitFor(() -> send.getText().toString().endsWith("秒后重新发送"));
		assertFalse(send.isEnabled());
		org.json.JSONObject codes = TestSupport.server().db.getJSONObject("phoneCodes");
		// The code is generated on the server, so the test waits for it to appear before reading
		// it.
		TestSupport.waitFor(() -> codes.has("13800000001"));
		String code = TestSupport.server().db.getJSONObject("phoneCodes").getString("13800000001");

		// The wrong code is built to differ from the real one: 000000, unless the server chose
		// that, in which case 111111.
		WeShopLoginView.getCodeInput(view).setText("000000".equals(code) ? "111111" : "000000");
		button(activity, "登录").performClick();
		waitForToast("验证码错误");
		assertFalse(activity.isFinishing());
		WeShopLoginView.getCodeInput(view).setText(code);
		button(activity, "登录").performClick();
		waitForToast("登录成功");
		assertTrue(activity.isFinishing());
		assertEquals("zhang", MyApplication.currentUser);
		assertTrue(TestSupport.texts(userInfo().titleBar.contentView).contains("zhang"));
	}

	/**
	 * Password login: an empty form shows nothing, a wrong password leaves no saved session, and
	 * the right one saves the session in the preferences, in ServerUrls and on the server.
	 */
	@Test
	public void passwordLoginSavesTheLoginOrShowsTheMessage() throws Exception {
		LoginActivity activity = login();
		LoginLayout layout = TestSupport.find(activity.titleBar.contentView, LoginLayout.class);
		TextView submit = (TextView) layout.findViewById(R.id.login_submit);
		submit.performClick();
		// After a fixed pause there must still be no toast, so empty fields produce no message at
		// all.
		Thread.sleep(300);
		TestSupport.waitFor(() -> true);
		assertNull(ShadowToast.getTextOfLatestToast());
		((EditText) layout.findViewById(R.id.login_username)).setText("wang");
		((EditText) layout.findViewById(R.id.login_password)).setText("bad");
		submit.performClick();
		waitForToast("用户名或密码错误");
		// A failed login must not store a session string.
		assertEquals("", prefs().getString("loginstr", ""));
		((EditText) layout.findViewById(R.id.login_password)).setText("654321");
		submit.performClick();
		TestSupport.waitFor(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("wang", prefs().getString("username", ""));
		assertEquals(ServerUrls.loginStr, prefs().getString("loginstr", ""));
		// The server's session table must map the saved string to the same user.
		assertEquals("wang", TestSupport.server().db.getJSONObject("sessions").getString(ServerUrls.loginStr));
		assertTrue(MyApplication.loggedIn);
	}

	/**
	 * Registers a new user through the options screen, logs in with it, and sends a private
	 * message that the server records under that user's id.
	 */
	@Test
	public void aNewUserRegistersLogsInAndSendsAMessage() throws Exception {
		OptionListActivity options = options();
		clickOption(options, "注册");
		RegActivity reg = next(options, RegActivity.class);
		// The form is the parent of the first text field; child 0 takes the username and child 1
		// the password.
		android.view.ViewGroup form = (android.view.ViewGroup) TestSupport.find(reg.titleBar.contentView, EditText.class).getParent();
		((EditText) form.getChildAt(0)).setText("zhou");
		((EditText) form.getChildAt(1)).setText("555555");
		button(reg, "注册").performClick();
		waitForToast("注册成功");
		assertTrue(reg.isFinishing());

		loggedInAs("zhou");
		assertEquals("zhou", prefs().getString("username", ""));
		WeShopMessageHistroyListView chat = (WeShopMessageHistroyListView) ContentPagesTest.pageView(ContentPagesTest.open("私信"));
		WeShopMessageHistroyListView.getInput(chat).setMessage("你好");
		chat.findViewById(R.id.message_send).performClick();
		org.json.JSONArray messages = TestSupport.server().db.getJSONArray("messages");
		// The wait checks the last entry of the server's message array until it holds the sent
		// text.
		TestSupport.waitFor(() -> "你好".equals(messages.optJSONObject(messages.length() - 1).optString("content")));
		// The sender id must equal the social user id the server keeps for the new account.
		assertEquals(TestSupport.server().db.getJSONObject("socialUsers").getJSONObject("zhou").getLong("userId"),
				messages.getJSONObject(messages.length() - 1).getLong("fromUid"));
	}

	/**
	 * Account management: the dialog shows the user, the four list rows open their pages, and the
	 * password and username changes reach the server.
	 */
	@Test
	public void manageAccountChangesPasswordAndUsername() throws Exception {
		// An order in state 3 is seeded for the user before the rename, so the end of the test can
		// check it still belongs to the renamed user.
		TestSupport.server().db.getJSONArray("orders").put(new JSONObject().put("id", 39901).put("user", "zhao").put("state", 3)
				.put("shopName", "测试店").put("price", "1.00").put("sellerId", 7).put("items", new JSONArray().put(new JSONObject().put("name", "测试商品").put("count", 1))));
		loggedInAs("zhao");
		OptionListActivity options = options();
		clickOption(options, "账号管理");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("zhao", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> true);
		ManageAccountActivity manage = next(options, ManageAccountActivity.class);
		String[] pages = { ChangeUsernameActivity.class.getName(), ChangePasswordActivity.class.getName(),
				LoginActivity.class.getName(), UserInfoActivity.class.getName() };
		// Rows 0 to 3 must open, in order, the username, password, login and user info pages.
		for (int i = 0; i < 4; i++) {
			shadowOf(manage.accountList).performItemClick(i);
			assertEquals(pages[i], shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
		}

		shadowOf(manage.accountList).performItemClick(1);
		ChangePasswordActivity password = next(manage, ChangePasswordActivity.class);
		((EditText) password.findViewById(R.id.old_password)).setText("wrong");
		((EditText) password.findViewById(R.id.new_password)).setText("999999");
		password.findViewById(R.id.change_password_submit).performClick();
		// A wrong old password must be refused before the right one is tried.
		waitForToast("原密码错误");
		((EditText) password.findViewById(R.id.old_password)).setText("222222");
		password.findViewById(R.id.change_password_submit).performClick();
		waitForToast("密码已修改");
		TestSupport.waitFor(password::isFinishing);
		assertEquals("999999", TestSupport.server().db.getJSONObject("users").getJSONObject("zhao").getString("password"));

		shadowOf(manage.accountList).performItemClick(0);
		ChangeUsernameActivity username = next(manage, ChangeUsernameActivity.class);
		((EditText) username.findViewById(R.id.new_username)).setText("zhaoliu");
		((EditText) username.findViewById(R.id.username_password)).setText("999999");
		// The username change is confirmed with the new password set earlier in this test.
		username.findViewById(R.id.change_username_submit).performClick();
		waitForToast("用户名已修改");
		assertTrue(TestSupport.server().db.getJSONObject("users").has("zhaoliu"));
		assertEquals("zhaoliu", prefs().getString("username", ""));
		// The seeded order must still appear in the state 3 list after the rename.
		assertTrue(OrdersTest.shown(OrdersTest.orders(TestSupport.startMain().get(), 3)).contains(39901L));
	}

	/**
	 * The account dialog: for a logged-in user it clears the login locally, and for a guest it
	 * offers login, cancel and registration.
	 */
	@Test
	public void theAccountDialogClearsTheLoginOrOffersLoginAndRegister() throws Exception {
		loggedInAs("wang");
		// A TSID value is planted first so the test can see the logout clear it.
		RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client3171301_preferences", 0).edit()
				.putString("TSID", "token").commit();
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		assertTrue(TestSupport.texts(info.titleBar.contentView).contains("wang"));
		button(info, "账号").performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> true);
		assertEquals("", prefs().getString("loginstr", "x"));
		assertEquals("", ServerUrls.loginStr);
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client3171301_preferences", 0).getString("TSID", "x"));
		assertEquals(1, shadowOf(info).getResultCode());
		assertTrue(info.isFinishing());
		assertFalse(DisplayUtil.checkLogin(info));

		UserInfoActivity anonymous = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		button(anonymous, "账号").performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("登录", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The neutral button is the one that opens registration.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		TestSupport.waitFor(() -> true);
		assertEquals(RegActivity.class.getName(), shadowOf(anonymous).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * From the home screen, the user info page shows the user, and its awaiting-shipment filter
	 * opens the order list filtered by type 3.
	 */
	@Test
	public void userInfoShowsTheUserAndItsFiltersOpenMyOrders() throws Exception {
		loggedInAs("wang");
		main home = TestSupport.startMain().get();
		TestSupport.clickHomeRow(home, "我的信息");
		BaseActivity page = TestSupport.nextPage(home);
		assertTrue(TestSupport.texts(page.titleBar.contentView).contains("wang"));
		button(page, "待发货").performClick();
		// A one-slot array lets the lambda store the started intent, since locals used in lambdas
		// must be effectively final.
		Intent[] orders = new Intent[1];
		TestSupport.waitFor(() -> (orders[0] = shadowOf(page).getNextStartedActivity()) != null);
		assertEquals("FilterType=3", orders[0].getStringExtra("ActionParam"));
		assertTrue(orders[0].hasExtra("Order"));
	}

	/**
	 * Favouriting a personal page raises the count from 5 to 6, both on screen and on the server.
	 */
	@Test
	public void personalCenterFavouritesThroughTheServer() throws Exception {
		loggedInAs("sun");
		main home = TestSupport.startMain().get();
		TestSupport.clickHomeRow(home, "小王的主页");
		BaseActivity page = TestSupport.nextPage(home);
		WeShopPersonalCenterView view = TestSupport.find(page.titleBar.contentView, WeShopPersonalCenterView.class);
		assertTrue(TestSupport.texts(view).contains("收藏人数 5"));
		button(page, "收藏").performClick();
		TestSupport.waitFor(() -> TestSupport.texts(view).contains("收藏人数 6"));
		assertTrue(TestSupport.texts(view).contains("已收藏，有新动态会通知您"));
		assertEquals(6, TestSupport.server().db.getJSONObject("homepages").getJSONObject("7").getInt("favoriteCount"));
	}

	/**
	 * The options list has seven rows whose icons follow icon_menu plus the row index. Checking
	 * for updates shows the server's version, size and prompt, and local settings opens its own
	 * activity.
	 */
	@Test
	public void optionsShowIconsCheckUpdateAndOpenLocalSettings() throws Exception {
		OptionListActivity options = options();
		ListView list = options.listView;
		assertEquals(7, list.getAdapter().getCount());
		for (int i = 0; i < 7; i++) {
			android.widget.ImageView icon = (android.widget.ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.optionIcon);
			assertEquals(DisplayUtil.getDrawableId(options, "icon_menu" + i), shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		clickOption(options, "检查更新");
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(message, message.contains("2.1.0") && message.contains("6.5MB") && message.contains("请下载最新版本"));
		clickOption(options, "本地设置");
		assertEquals(LocalSettingsActivity.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * For a user with a hidden account one option is dropped, leaving six rows, and later rows
	 * keep their own icons, so row 1, now the update check, still shows icon_menu2.
	 */
	@Test
	public void aHiddenAccountDropsItsOptionAndShiftsTheIcons() throws Exception {
		loggedInAs("sun");
		ListView list = options().listView;
		assertEquals(6, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(1, null, list);
		assertEquals("检查更新", ((TextView) row.findViewById(R.id.optionTitle)).getText().toString());
		android.widget.ImageView icon = (android.widget.ImageView) row.findViewById(R.id.optionIcon);
		assertEquals(DisplayUtil.getDrawableId(list.getContext(), "icon_menu2"), shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	/**
	 * Logout as a guest fails and the screen stays open. Logged in, logout succeeds, ends the
	 * session on the server, clears the saved name, and returns result 10099, which makes the user
	 * info page show the guest view.
	 */
	@Test
	public void logoutAsksThenLogsOutOnTheServerOrSaysItFailed() throws Exception {
		OptionListActivity anonymous = options();
		clickOption(anonymous, "注销登录");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> true);
		waitForToast("注销失败");
		assertFalse(anonymous.isFinishing());

		loggedInAs("zhang");
		// The session string is kept before logging out so that its removal on the server can be
		// checked.
		String login = ServerUrls.loginStr;
		BaseActivity page = userInfo();
		OptionListActivity options = options(page);
		clickOption(options, "注销登录");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> true);
		waitForToast("已注销");
		assertTrue(options.isFinishing());
		assertEquals(10099, shadowOf(options).getResultCode());
		assertTrue(shadowOf(options).getResultIntent().getBooleanExtra("isFromUserInfo", false));
		assertFalse(MyApplication.loggedIn);
		assertFalse(TestSupport.server().db.getJSONObject("sessions").has(login));
		assertEquals("", prefs().getString("username", "x"));
		// Feeding the result back to the page makes it open a new page that shows the guest label.
		shadowOf(page).receiveResult(options.getIntent(), 10099, shadowOf(options).getResultIntent());
		assertTrue(TestSupport.texts(TestSupport.nextPage(page).titleBar.contentView).contains("游客"));
	}

	/**
	 * With the server address pointed at localhost port 1, logout must report failure and the
	 * loading dialog must be closed again.
	 */
	@Test
	public void aLogoutThatCannotReachTheServerSaysItFailed() throws Exception {
		OptionListActivity options = options();
		TestSupport.pointAt("http://localhost:1");
		clickOption(options, "注销登录");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast("注销失败");
		assertFalse(OptionListActivity.getLoadingDialog(options).isShowing());
	}

	/**
	 * The saved session string is restored into ServerUrls when the application starts, and
	 * checkLogin is true while it is set. Once it is cleared, the check fails and shows a dialog
	 * whose positive button opens the login activity.
	 */
	@Test
	public void loginStateRules() throws Exception {
		prefs().edit().putString("loginstr", "saved").commit();
		((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
		assertEquals("saved", ServerUrls.loginStr);
		assertTrue(MyApplication.loggedIn);
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
		assertTrue(DisplayUtil.checkLogin(page));

		ServerUrls.loginStr = "";
		assertFalse(DisplayUtil.checkLogin(page));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> true);
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}
}
