/*
 * Generic page host. onCreate builds a title bar whose content area is a FrameLayout, layers a
 * hidden notice strip and a side menu bar over it, and then lets showPage pick one page view from
 * the Intent extras. setPage inserts that view beneath the overlays. Hooks such as resumeCallback,
 * saveState, mapPauser, mapRestorer, destroyListener and the two result handlers are public fields
 * left null here; each lifecycle override calls its hook only when something has set it.
 */
package cn.zhui.client3171301;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zhui.client3171301.view.ActionView;
import cn.zhui.client3171301.view.BaseMenuBar;
import cn.zhui.client3171301.view.CListFullView;
import cn.zhui.client3171301.view.CListGalleryView;
import cn.zhui.client3171301.view.CListGridImgTxtView;
import cn.zhui.client3171301.view.CListGridView;
import cn.zhui.client3171301.view.CListMapView;
import cn.zhui.client3171301.view.CListView;
import cn.zhui.client3171301.view.CShakeView;
import cn.zhui.client3171301.view.CommodityDetailPageView;
import cn.zhui.client3171301.view.ContentShowView;
import cn.zhui.client3171301.view.InnerWebView;
import cn.zhui.client3171301.view.MListView;
import cn.zhui.client3171301.view.ModulePageView;
import cn.zhui.client3171301.view.PersonDetailPageView;
import cn.zhui.client3171301.view.WeShopAlbumView;
import cn.zhui.client3171301.view.WeShopAroundDetailView;
import cn.zhui.client3171301.view.WeShopAroundView;
import cn.zhui.client3171301.view.WeShopCartView;
import cn.zhui.client3171301.view.WeShopCommentListView;
import cn.zhui.client3171301.view.WeShopDetailPageView;
import cn.zhui.client3171301.view.WeShopEvaluationView;
import cn.zhui.client3171301.view.WeShopFinishView;
import cn.zhui.client3171301.view.WeShopFriendDynamicView;
import cn.zhui.client3171301.view.WeShopLogisticView;
import cn.zhui.client3171301.view.WeShopMessageHistroyListView;
import cn.zhui.client3171301.view.WeShopMyOrderView;
import cn.zhui.client3171301.view.WeShopOrderDetailPage;
import cn.zhui.client3171301.view.WeShopOrderSubmitView;
import cn.zhui.client3171301.view.WeShopPersonalCenterView;
import cn.zhui.client3171301.view.WeShopReceiverView;
import cn.zhui.client3171301.view.WeShopShopHomeView;
import cn.zhui.client3171301.view.WeShopUserInfoView;
import cn.zhui.client3171301.view.WeiboDetailPageView;

import unnamed.ActionDispatcher;
import unnamed.ActionGroup;
import unnamed.ActionGroup2;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.ActivityResultHandler;
import unnamed.ActivityTouchListener;
import unnamed.Applicable;
import unnamed.BundleWriter;
import unnamed.CListMapPauser;
import unnamed.CListMapRestorer;
import unnamed.ContentShowMenu;
import unnamed.CouponListInfo;
import unnamed.DestroyListener;
import unnamed.EvaluationItem;
import unnamed.FriendDynamicPage;
import unnamed.HideViewClickListener;
import unnamed.HideViewRunnable;
import unnamed.HomePageResult;
import unnamed.ImageLoader;
import unnamed.ItemData;
import unnamed.LoadCallback;
import unnamed.LogisticInfo;
import unnamed.MenuBarClickListener;
import unnamed.MessagePage;
import unnamed.ModuleAdapter;
import unnamed.ModulePage;
import unnamed.MyOrderInfo;
import unnamed.OrderDetailInfo;
import unnamed.OrderGroup;
import unnamed.OrderSubmitInfo;
import unnamed.ReceiverInfoDraft;
import unnamed.ShopCartInfo;
import unnamed.ShopHomeResponse;
import unnamed.ShopList;
import unnamed.TitleBarLayout;
import unnamed.UserInfo;

/**
 * 通用页面容器：标题栏加上由 Intent 附加数据决定的页面视图
 */
public class BaseActivity extends Activity {
	public ImageLoader imageLoader = new ImageLoader();
	/**
	 * Loaded from R.drawable.default_image in onCreate, so it is null until then.
	 */
	public Drawable defaultDrawable;
	/**
	 * Display width in pixels, set in onCreate; the menu bar takes two thirds of it, and a
	 * horizontal swipe must exceed one third of it to toggle the menu.
	 */
	public int screenWidth;
	public View noticeView;
	/**
	 * Its touchable flag is the switch that dispatchTouchEvent checks before treating a swipe as a
	 * menu toggle.
	 */
	public PopupWindow popupWindow;
	public TitleBarLayout titleBar;
	/**
	 * Side menu entries; selectItem rewrites the selected flag of every entry on each call.
	 */
	public ArrayList<ActionItem> menuActions = new ArrayList<ActionItem>();
	public BundleWriter saveState;
	public LoadCallback resumeCallback;
	public DestroyListener destroyListener;
	public ActivityResultCallback resultCallback;
	public ActivityResultHandler resultHandler;
	/**
	 * The last bundle passed to onRestoreInstanceState; it stays null until a restore happens.
	 */
	public Bundle savedState;
	private boolean animating;
	/**
	 * X position of the last ACTION_DOWN, compared with the ACTION_UP position to measure the
	 * length and direction of a swipe.
	 */
	private float touchX;
	public CListMapPauser mapPauser;
	public CListMapRestorer mapRestorer;
	public OrderGroup linkData;
	public BaseMenuBar menuBar;
	public Applicable reloadCallback;
	public ContentShowMenu optionsMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These fields are filled before showPage runs at the end of onCreate, so page views
		// created there can already read them.
		defaultDrawable = getResources().getDrawable(R.drawable.default_image);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		popupWindow = new PopupWindow(this);
		// The title bar layout is the whole content view, and every overlay and page is added to
		// its contentView, which this class always casts to FrameLayout.
		titleBar = new TitleBarLayout(this, this);
		setContentView(titleBar);
		// The notice strip starts GONE at the bottom of the content area; applyPageData makes it
		// visible with a server message, and a tap on it goes to HideViewClickListener.
		TextView notice = new TextView(this);
		notice.setBackgroundColor(0xFFFFF3C4);
		notice.setTextColor(0xFF333333);
		notice.setVisibility(View.GONE);
		notice.setOnClickListener(new HideViewClickListener(this));
		((FrameLayout) titleBar.contentView).addView(notice, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		noticeView = notice;
		titleBar.contentView.setOnTouchListener(new ActivityTouchListener(this));
		// The menu spans two thirds of the width and the full height, so on a 1080-pixel screen it
		// is 720 pixels wide. It is added after the notice, and setPage inserts pages at index 0,
		// so every page stays below both overlays.
		menuBar = new BaseMenuBar(this);
		((FrameLayout) titleBar.contentView).addView(menuBar, new FrameLayout.LayoutParams(
				screenWidth * 2 / 3, ViewGroup.LayoutParams.MATCH_PARENT));
		titleBar.titleView.setOnClickListener(new MenuBarClickListener(menuBar));
		// When present, the ActionItem extra sets the first title, and a page shown later can
		// replace it through applyPageData, showHeader or setTitleBar.
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		if (item != null) {
			setActivityTitle(item.title);
		}
		// With no extras at all only the frame is built; subclasses such as AlbumActivity and
		// ChangePasswordActivity call setPage themselves after super.onCreate.
		if (getIntent().getExtras() != null) {
			showPage(getIntent().getExtras());
		}
	}

	/**
	 * 按附加数据选择页面视图
	 */
	private void showPage(Bundle extras) {
		// The branches are tested in order and the first match wins, so key precedence matters:
		// ModulePage beats everything. HtmlPageInfo is then split by the actionType of the
		// ActionItem extra (2, 3, 301, then any other value), which means an Intent carrying
		// HtmlPageInfo also needs ActionItem. The integer ListView codes are checked only when no
		// earlier key matched, and if no branch matches, the content area gets no page.
		if (extras.containsKey("ModulePage")) {
			ModulePageView v = new ModulePageView(this);
			v.setup(this, (ActionItem) extras.getSerializable("ActionItem"), (ModulePage) extras.getSerializable("ModulePage"));
			setPage(v);
		} else if (extras.containsKey("HtmlPageInfo") && ((ActionItem) extras.getSerializable("ActionItem")).actionType == 2) {
			CommodityDetailPageView page = new CommodityDetailPageView(this);
			page.a(this, (ActionItem) extras.getSerializable("ActionItem"), (ActionGroup2) extras.getSerializable("HtmlPageInfo"));
			setPage(page);
		} else if (extras.containsKey("HtmlPageInfo") && ((ActionItem) extras.getSerializable("ActionItem")).actionType == 3) {
			WeiboDetailPageView page = new WeiboDetailPageView(this);
			page.a(this, (ActionItem) extras.getSerializable("ActionItem"), (ActionGroup2) extras.getSerializable("HtmlPageInfo"));
			setPage(page);
		} else if (extras.containsKey("HtmlPageInfo") && ((ActionItem) extras.getSerializable("ActionItem")).actionType == 301) {
			PersonDetailPageView page = new PersonDetailPageView(this);
			page.a(this, (ActionItem) extras.getSerializable("ActionItem"), (ActionGroup2) extras.getSerializable("HtmlPageInfo"));
			setPage(page);
		} else if (extras.containsKey("HtmlPageInfo")) {
			// Unlike the detail pages above, this view and most below are attached with setPage
			// before their setup call runs, so they are already in the window hierarchy during
			// init.
			ContentShowView v = new ContentShowView(this);
			setPage(v);
			v.init(this, (ActionItem) extras.getSerializable("ActionItem"), (ActionGroup2) extras.getSerializable("HtmlPageInfo"));
		} else if (extras.containsKey("WebUrl")) {
			InnerWebView v = new InnerWebView(this);
			setPage(v);
			// The URL is loaded only after the web view has been attached.
			v.loadUrl(extras.getString("WebUrl"));
		} else if (extras.containsKey("ApiFormShowList")) {
			ActionView v = new ActionView(this);
			v.setup(this, (ActionItem) extras.getSerializable("ActionItem"),
					(ActionGroup) extras.getSerializable("ApiFormShowList"), extras.getInt("ShareType"));
			setPage(v);
		} else if (extras.containsKey("useCouponList")) {
			MListView v = new MListView(this);
			setPage(v);
			v.setData(this, (ActionItem) extras.getSerializable("ActionItem"), (CouponListInfo) extras.getSerializable("useCouponList"));
		} else if (extras.getInt("ListView") == 261) {
			// getInt returns 0 when the ListView key is missing, so none of the codes 261 to 267
			// match unless the caller set one explicitly.
			CListView v = new CListView(this);
			setPage(v);
			v.init((ActionItem) extras.getSerializable("ActionItem"));
		} else if (extras.getInt("ListView") == 262) {
			CListGalleryView v = new CListGalleryView(this);
			setPage(v);
			v.init((ActionItem) extras.getSerializable("ActionItem"));
		} else if (extras.getInt("ListView") == 263) {
			CListGridView v = new CListGridView(this);
			setPage(v);
			v.init((ActionItem) extras.getSerializable("ActionItem"));
		} else if (extras.getInt("ListView") == 264) {
			CListFullView v = new CListFullView(this);
			setPage(v);
			v.init((ActionItem) extras.getSerializable("ActionItem"));
		} else if (extras.getInt("ListView") == 265) {
			CListGridImgTxtView v = new CListGridImgTxtView(this);
			setPage(v);
			v.init((ActionItem) extras.getSerializable("ActionItem"));
		} else if (extras.getInt("ListView") == 266) {
			CShakeView v = new CShakeView(this);
			setPage(v);
			v.init((ActionItem) extras.getSerializable("ActionItem"));
		} else if (extras.getInt("ListView") == 267) {
			CListMapView v = new CListMapView(this);
			setPage(v);
			v.init((ActionItem) extras.getSerializable("ActionItem"));
		} else if (extras.containsKey("ItemDetail")) {
			WeShopDetailPageView v = new WeShopDetailPageView(this);
			v.setData(this, (ActionItem) extras.getSerializable("ActionItem"));
			setPage(v);
		} else if (extras.containsKey("Pictures")) {
			// Declared final so the click listener below can capture it. Each URL becomes an
			// ItemData row shown through ModuleAdapter, and a tap on any row opens AlbumActivity
			// with the whole list as the "piclist" array.
			final ArrayList<String> pictures = (ArrayList<String>) extras.getSerializable("Pictures");
			ArrayList<ItemData> items = new ArrayList<ItemData>();
			for (String url : pictures) {
				ItemData item = new ItemData();
				item.imageUrl = url;
				items.add(item);
			}
			ListView list = new ListView(this);
			list.setAdapter(new ModuleAdapter(null, this, 0, items));
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					startActivity(new Intent(BaseActivity.this, AlbumActivity.class).putExtra("isExtends", true)
							.putExtra("piclist", pictures.toArray(new String[0])));
				}
			});
			setPage(list);
		} else if (extras.containsKey("ShopCartListInfo")) {
			WeShopCartView v = new WeShopCartView(this);
			v.setData(this, (ShopCartInfo) extras.getSerializable("ShopCartListInfo"));
			setPage(v);
		} else if (extras.containsKey("WsOrderInfo")) {
			WeShopOrderSubmitView v = new WeShopOrderSubmitView(this);
			v.setData(this, (OrderSubmitInfo) extras.getSerializable("WsOrderInfo"));
			setPage(v);
		} else if (extras.containsKey("buyok")) {
			WeShopFinishView v = new WeShopFinishView(this);
			v.setData(this, extras.getBoolean("buyok"), extras.getLong("toUID"));
			setPage(v);
		} else if (extras.containsKey("ReceiverInfo") || extras.containsKey("IsFirst")) {
			// Either ReceiverInfo or IsFirst selects this form; when only IsFirst is present,
			// getSerializable returns null and the view receives null.
			WeShopReceiverView v = new WeShopReceiverView(this);
			v.setData(this, (ReceiverInfoDraft) extras.getSerializable("ReceiverInfo"));
			setPage(v);
		} else if (extras.containsKey("CommentList")) {
			WeShopCommentListView page = new WeShopCommentListView(this);
			// This view takes its ActionItem from the CommentList key itself, not from the
			// ActionItem extra.
			page.setData(this, (ActionItem) extras.getSerializable("CommentList"));
			setPage(page);
		} else if (extras.containsKey("FriendDynamicList")) {
			WeShopFriendDynamicView page = new WeShopFriendDynamicView(this);
			page.bindData(this, (FriendDynamicPage) extras.getSerializable("FriendDynamicList"));
			setPage(page);
		} else if (extras.containsKey("MessageHistory")) {
			WeShopMessageHistroyListView page = new WeShopMessageHistroyListView(this);
			page.setData(this, (ActionItem) extras.getSerializable("ActionItem"),
					(MessagePage) extras.getSerializable("MessageHistory"));
			setPage(page);
		} else if (extras.containsKey("Order")) {
			WeShopMyOrderView v = new WeShopMyOrderView(this);
			v.setData(this, (MyOrderInfo) extras.getSerializable("Order"), extras.getString("hintStr"), extras.getString("ActionParam"));
			setPage(v);
		} else if (extras.containsKey("OrderDetailInfo")) {
			WeShopOrderDetailPage v = new WeShopOrderDetailPage(this);
			v.setData(this, (OrderDetailInfo) extras.getSerializable("OrderDetailInfo"));
			setPage(v);
		} else if (extras.containsKey("LogisticInfo")) {
			WeShopLogisticView v = new WeShopLogisticView(this);
			v.setData(this, (LogisticInfo) extras.getSerializable("LogisticInfo"));
			setPage(v);
		} else if (extras.containsKey("Evaluation")) {
			WeShopEvaluationView v = new WeShopEvaluationView(this);
			v.setData(this, (ActionItem) extras.getSerializable("ActionItem"));
			setPage(v);
		} else if (extras.containsKey("CoverInfo")) {
			WeShopAlbumView v = new WeShopAlbumView(this);
			// The cover URLs arrive as a Serializable list, and the already selected pictures
			// arrive as a Parcelable list of EvaluationItem.
			v.setData(this, (ArrayList<String>) extras.getSerializable("CoverInfo"), extras.<EvaluationItem>getParcelableArrayList("SelectedPics"));
			setPage(v);
		} else if (extras.containsKey("ShopHomeIndex")) {
			WeShopShopHomeView v = new WeShopShopHomeView(this);
			v.bind(this, (ActionItem) extras.getSerializable("ActionItem"), (ShopHomeResponse) extras.getSerializable("ShopHomeIndex"));
			setPage(v);
		} else if (extras.containsKey("ShopList")) {
			WeShopAroundView v = new WeShopAroundView(this);
			// The branch is chosen by ShopList alone, but DistrictList and ActionItem are read
			// here as well and may be null if the caller left them out.
			v.init(this, (ArrayList) extras.getSerializable("DistrictList"), (ActionItem) extras.getSerializable("ActionItem"), (ShopList) extras.getSerializable("ShopList"));
			setPage(v);
		} else if (extras.containsKey("AroundDetail")) {
			WeShopAroundDetailView v = new WeShopAroundDetailView(this);
			v.setData(this, extras.getString("AroundDetail"));
			setPage(v);
		} else if (extras.containsKey("UserInfo")) {
			WeShopUserInfoView v = new WeShopUserInfoView(this);
			v.bind(this, (UserInfo) extras.getSerializable("UserInfo"), extras.getString("PlusParams"));
			setPage(v);
		} else if (extras.containsKey("HomePage")) {
			WeShopPersonalCenterView v = new WeShopPersonalCenterView(this);
			v.setup(this, (ActionItem) extras.getSerializable("ActionItem"), (HomePageResult) extras.getSerializable("HomePage"));
			setPage(v);
		}
	}

	/**
	 * 把页面视图放进标题栏下的内容区
	 */
	public void setPage(View page) {
		((FrameLayout) titleBar.contentView).addView(page, 0, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * A null header keeps the current title, and the action list is ignored.
	 */
	public void showHeader(String header, ArrayList<ActionItem> actions) {
		if (header != null) {
			setActivityTitle(header);
		}
	}

	public void setActivityTitle(String title) {
		titleBar.titleView.setText(title);
	}

	/**
	 * Unlike showHeader, this passes the title to the view without a null check; the buttons are
	 * ignored.
	 */
	public void setTitleBar(String title, ArrayList buttons) {
		setActivityTitle(title);
	}

	/**
	 * 把加载好的页面信息放进框架：标题，以及服务器附带的提示
	 */
	public void applyPageData(Object page) {
		// Only ActionGroup2 pages change the frame, and any other object is ignored.
		if (page instanceof ActionGroup2) {
			ActionGroup2 info = (ActionGroup2) page;
			// A null or empty title keeps whatever title is already shown.
			if (info.title != null && info.title.length() > 0) {
				setActivityTitle(info.title);
			}
			// A non-empty status message appears in the notice strip, and HideViewRunnable is
			// posted 5000 ms later; each call posts its own runnable, so two messages in quick
			// succession schedule two hides.
			if (info.status != null && info.status.message.length() > 0) {
				((TextView) noticeView).setText(info.status.message);
				noticeView.setVisibility(View.VISIBLE);
				noticeView.postDelayed(new HideViewRunnable(this), 5000);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// When a page has set optionsMenu, that object fills the menu and true makes the menu
		// show; otherwise the default Activity behaviour applies.
		if (optionsMenu != null) {
			optionsMenu.bindMenu(menu);
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	public void hideKeyboard() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * Hook for touches on the page content; its only effect is to hide the soft keyboard.
	 */
	public void onContentTouch() {
		hideKeyboard();
	}

	/**
	 * 触摸层：横向滑动打开或收起菜单，除非滑动的子视图把触摸层关掉了
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Worked example on a 1080-pixel-wide screen: down at x=100 and up at x=500 is a 400-pixel
		// rightward swipe, which passes the 360 threshold and toggles the menu only while the menu
		// is hidden. A leftward swipe of the same length toggles it only while it is visible,
		// vertical movement is ignored, and the event always goes on to super so child views still
		// receive it.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP && popupWindow.isTouchable()
				&& Math.abs(event.getX() - touchX) > screenWidth / 3
				&& (event.getX() > touchX) != (menuBar.getVisibility() == View.VISIBLE)) {
			menuBar.toggle();
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 选中菜单中的第 index 项，dispatch 为 true 时打开它
	 */
	public void selectItem(int index, boolean dispatch) {
		// Every entry is rewritten, so exactly one entry is selected when index is in range, and
		// none is selected when index is past the end.
		for (int i = 0; i < menuActions.size(); i++) {
			menuActions.get(i).selected = i == index;
		}
		// Only an index below the list size is dispatched, through ActionDispatcher with null as
		// the third argument.
		if (dispatch && index < menuActions.size()) {
			ActionDispatcher.dispatch(this, menuActions.get(index), null);
		}
	}

	/**
	 * scrollBy is given the negated amount, so a positive px shifts the whole title bar's content
	 * to the right.
	 */
	public static void moveBy(BaseActivity activity, int px) {
		activity.titleBar.scrollBy(-px, 0);
	}

	public static void setAnimating(BaseActivity activity, boolean animating) {
		activity.animating = animating;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, including the first one right after onCreate.
		if (resumeCallback != null) {
			resumeCallback.load();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mapPauser != null) {
			mapPauser.pause();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Page state is written into the same bundle after the framework's own view state.
		if (saveState != null) {
			saveState.writeState(outState);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The bundle is kept even when no map restorer is set.
		savedState = savedInstanceState;
		if (mapRestorer != null) {
			mapRestorer.restoreState(savedInstanceState);
		}
	}

	@Override
	protected void onDestroy() {
		// The listener runs before super.onDestroy, while the activity is still fully alive.
		if (destroyListener != null) {
			destroyListener.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both hooks may be set, and each receives every result with no filtering by requestCode
		// here; the callback runs before the handler.
		if (resultCallback != null) {
			resultCallback.onActivityResult(requestCode, resultCode, data);
		}
		if (resultHandler != null) {
			resultHandler.handleResult(requestCode, resultCode, data);
		}
	}
}
