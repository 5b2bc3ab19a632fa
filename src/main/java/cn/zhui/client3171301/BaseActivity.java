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

import unnamed.ActionDispatcher;
import unnamed.ActionGroup2;
import unnamed.ActionItem;
import unnamed.Applicable;
import unnamed.ContentShowMenu;
import unnamed.MenuBarClickListener;
import unnamed.ModuleAdapter;
import unnamed.ModulePage;
import unnamed.ActivityResultCallback;
import unnamed.ActivityResultHandler;
import unnamed.ActivityTouchListener;
import unnamed.BundleWriter;
import unnamed.DestroyListener;
import unnamed.HideViewClickListener;
import unnamed.HideViewRunnable;
import unnamed.ImageLoader;
import unnamed.ItemData;
import unnamed.LoadCallback;
import unnamed.TitleBarLayout;
// area: shops
import cn.zhui.client3171301.view.WeShopAroundDetailView;
import cn.zhui.client3171301.view.WeShopAroundView;
import cn.zhui.client3171301.view.WeShopShopHomeView;
import unnamed.ShopHomeResponse;
import unnamed.ShopList;
// end: shops
// area: account
import cn.zhui.client3171301.view.WeShopPersonalCenterView;
import cn.zhui.client3171301.view.WeShopUserInfoView;
import unnamed.HomePageResult;
import unnamed.UserInfo;
// end: account

import cn.zhui.client3171301.view.BaseMenuBar;
import cn.zhui.client3171301.view.ContentShowView;
import cn.zhui.client3171301.view.InnerWebView;
import cn.zhui.client3171301.view.ModulePageView;

/**
 * 通用页面容器：标题栏加上由 Intent 附加数据决定的页面视图
 */
public class BaseActivity extends Activity {
	public ImageLoader imageLoader = new ImageLoader();
	public Drawable defaultDrawable;
	public int screenWidth;
	public View noticeView;
	public PopupWindow popupWindow;
	public TitleBarLayout titleBar;
	public ArrayList<ActionItem> menuActions = new ArrayList<ActionItem>();
	public BundleWriter saveState;
	public LoadCallback resumeCallback;
	public DestroyListener destroyListener;
	public ActivityResultCallback resultCallback;
	public ActivityResultHandler resultHandler;
	// area: action-form
	public Bundle savedState;
	// end: action-form
	private boolean animating;
	private float touchX;
	// area: maps
	public unnamed.CListMapPauser mapPauser;
	public unnamed.CListMapRestorer mapRestorer;
	// end: maps
	// area: orders
	public unnamed.OrderGroup linkData;
	// end: orders
	// area: module-menu
	public BaseMenuBar menuBar;
	public Applicable reloadCallback;
	// end: module-menu
	// area: web-content
	public ContentShowMenu optionsMenu;
	// end: web-content

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		defaultDrawable = getResources().getDrawable(R.drawable.default_image);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		popupWindow = new PopupWindow(this);
		titleBar = new TitleBarLayout(this, this);
		setContentView(titleBar);
		TextView notice = new TextView(this);
		notice.setBackgroundColor(0xFFFFF3C4);
		notice.setTextColor(0xFF333333);
		notice.setVisibility(View.GONE);
		notice.setOnClickListener(new HideViewClickListener(this));
		((FrameLayout) titleBar.contentView).addView(notice, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		noticeView = notice;
		titleBar.contentView.setOnTouchListener(new ActivityTouchListener(this));
		// area: module-menu
		menuBar = new BaseMenuBar(this);
		((FrameLayout) titleBar.contentView).addView(menuBar, new FrameLayout.LayoutParams(
				screenWidth * 2 / 3, ViewGroup.LayoutParams.MATCH_PARENT));
		titleBar.titleView.setOnClickListener(new MenuBarClickListener(menuBar));
		// end: module-menu
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		if (item != null) {
			setActivityTitle(item.title);
		}
		if (getIntent().getExtras() != null) {
			showPage(getIntent().getExtras());
		}
	}

	/**
	 * 按附加数据选择页面视图
	 */
	private void showPage(Bundle extras) {
		if (false) {
		}
		// area: module-menu
		else if (extras.containsKey("ModulePage")) {
			ModulePageView v = new ModulePageView(this);
			v.setup(this, (ActionItem) extras.getSerializable("ActionItem"), (ModulePage) extras.getSerializable("ModulePage"));
			setPage(v);
		}
		// end: module-menu
		// area: web-content
		else if (extras.containsKey("HtmlPageInfo") && ",2,3,301,".indexOf(
				"," + ((ActionItem) extras.getSerializable("ActionItem")).actionType + ",") < 0) {
			ContentShowView v = new ContentShowView(this);
			setPage(v);
			v.init(this, (ActionItem) extras.getSerializable("ActionItem"), (ActionGroup2) extras.getSerializable("HtmlPageInfo"));
		}
		else if (extras.containsKey("WebUrl")) {
			InnerWebView v = new InnerWebView(this);
			setPage(v);
			v.loadUrl(extras.getString("WebUrl"));
		}
		// end: web-content
		// area: action-form
		else if (extras.containsKey("ApiFormShowList")) {
			cn.zhui.client3171301.view.ActionView v = new cn.zhui.client3171301.view.ActionView(this);
			v.setup(this, (ActionItem) extras.getSerializable("ActionItem"),
					(unnamed.ActionGroup) extras.getSerializable("ApiFormShowList"), extras.getInt("ShareType"));
			setPage(v);
		}
		// end: action-form
		// area: media-settings
		// end: media-settings
		// area: lists
		else if (extras.containsKey("useCouponList")) {
			cn.zhui.client3171301.view.MListView v = new cn.zhui.client3171301.view.MListView(this);
			setPage(v);
			v.setData(this, (ActionItem) extras.getSerializable("ActionItem"), (unnamed.CouponListInfo) extras.getSerializable("useCouponList"));
		} else if (extras.getInt("ListView") == 261) {
			cn.zhui.client3171301.view.CListView v = new cn.zhui.client3171301.view.CListView(this);
			setPage(v);
			v.init((ActionItem) extras.getSerializable("ActionItem"));
		} else if (extras.getInt("ListView") == 262) {
			cn.zhui.client3171301.view.CListGalleryView v = new cn.zhui.client3171301.view.CListGalleryView(this);
			setPage(v);
			v.init((ActionItem) extras.getSerializable("ActionItem"));
		} else if (extras.getInt("ListView") == 263) {
			cn.zhui.client3171301.view.CListGridView v = new cn.zhui.client3171301.view.CListGridView(this);
			setPage(v);
			v.init((ActionItem) extras.getSerializable("ActionItem"));
		} else if (extras.getInt("ListView") == 264) {
			cn.zhui.client3171301.view.CListFullView v = new cn.zhui.client3171301.view.CListFullView(this);
			setPage(v);
			v.init((ActionItem) extras.getSerializable("ActionItem"));
		} else if (extras.getInt("ListView") == 265) {
			cn.zhui.client3171301.view.CListGridImgTxtView v = new cn.zhui.client3171301.view.CListGridImgTxtView(this);
			setPage(v);
			v.init((ActionItem) extras.getSerializable("ActionItem"));
		} else if (extras.getInt("ListView") == 266) {
			cn.zhui.client3171301.view.CShakeView v = new cn.zhui.client3171301.view.CShakeView(this);
			setPage(v);
			v.init((ActionItem) extras.getSerializable("ActionItem"));
		}
		// end: lists
		// area: maps
		else if (extras.getInt("ListView") == 267) {
			cn.zhui.client3171301.view.CListMapView v = new cn.zhui.client3171301.view.CListMapView(this);
			setPage(v);
			v.init((ActionItem) extras.getSerializable("ActionItem"));
		}
		// end: maps
		// area: item-detail
		else if (extras.containsKey("ItemDetail")) {
			cn.zhui.client3171301.view.WeShopDetailPageView v = new cn.zhui.client3171301.view.WeShopDetailPageView(this);
			v.setData(this, (ActionItem) extras.getSerializable("ActionItem"));
			setPage(v);
		} else if (extras.containsKey("Pictures")) {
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
		}
		// end: item-detail
		// area: cart-pay
		else if (extras.containsKey("ShopCartListInfo")) {
			cn.zhui.client3171301.view.WeShopCartView v = new cn.zhui.client3171301.view.WeShopCartView(this);
			v.setData(this, (unnamed.ShopCartInfo) extras.getSerializable("ShopCartListInfo"));
			setPage(v);
		} else if (extras.containsKey("WsOrderInfo")) {
			cn.zhui.client3171301.view.WeShopOrderSubmitView v = new cn.zhui.client3171301.view.WeShopOrderSubmitView(this);
			v.setData(this, (unnamed.OrderSubmitInfo) extras.getSerializable("WsOrderInfo"));
			setPage(v);
		} else if (extras.containsKey("buyok")) {
			cn.zhui.client3171301.view.WeShopFinishView v = new cn.zhui.client3171301.view.WeShopFinishView(this);
			v.setData(this, extras.getBoolean("buyok"), extras.getLong("toUID"));
			setPage(v);
		} else if (extras.containsKey("ReceiverInfo") || extras.containsKey("IsFirst")) {
			cn.zhui.client3171301.view.WeShopReceiverView v = new cn.zhui.client3171301.view.WeShopReceiverView(this);
			v.setData(this, (unnamed.ReceiverInfoDraft) extras.getSerializable("ReceiverInfo"));
			setPage(v);
		}
		// end: cart-pay
		// area: content-pages
		else if (extras.containsKey("HtmlPageInfo") && ((ActionItem) extras.getSerializable("ActionItem")).actionType == 2) {
			cn.zhui.client3171301.view.CommodityDetailPageView page = new cn.zhui.client3171301.view.CommodityDetailPageView(this);
			page.a(this, (ActionItem) extras.getSerializable("ActionItem"), (ActionGroup2) extras.getSerializable("HtmlPageInfo"));
			setPage(page);
		} else if (extras.containsKey("HtmlPageInfo") && ((ActionItem) extras.getSerializable("ActionItem")).actionType == 3) {
			cn.zhui.client3171301.view.WeiboDetailPageView page = new cn.zhui.client3171301.view.WeiboDetailPageView(this);
			page.a(this, (ActionItem) extras.getSerializable("ActionItem"), (ActionGroup2) extras.getSerializable("HtmlPageInfo"));
			setPage(page);
		} else if (extras.containsKey("HtmlPageInfo") && ((ActionItem) extras.getSerializable("ActionItem")).actionType == 301) {
			cn.zhui.client3171301.view.PersonDetailPageView page = new cn.zhui.client3171301.view.PersonDetailPageView(this);
			page.a(this, (ActionItem) extras.getSerializable("ActionItem"), (ActionGroup2) extras.getSerializable("HtmlPageInfo"));
			setPage(page);
		}
		// end: content-pages
		// area: social
		else if (extras.containsKey("CommentList")) {
			cn.zhui.client3171301.view.WeShopCommentListView page = new cn.zhui.client3171301.view.WeShopCommentListView(this);
			page.setData(this, (ActionItem) extras.getSerializable("CommentList"));
			setPage(page);
		} else if (extras.containsKey("FriendDynamicList")) {
			cn.zhui.client3171301.view.WeShopFriendDynamicView page = new cn.zhui.client3171301.view.WeShopFriendDynamicView(this);
			page.bindData(this, (unnamed.FriendDynamicPage) extras.getSerializable("FriendDynamicList"));
			setPage(page);
		} else if (extras.containsKey("MessageHistory")) {
			cn.zhui.client3171301.view.WeShopMessageHistroyListView page = new cn.zhui.client3171301.view.WeShopMessageHistroyListView(this);
			page.setData(this, (ActionItem) extras.getSerializable("ActionItem"),
					(unnamed.MessagePage) extras.getSerializable("MessageHistory"));
			setPage(page);
		}
		// end: social
		// area: orders
		else if (extras.containsKey("Order")) {
			cn.zhui.client3171301.view.WeShopMyOrderView v = new cn.zhui.client3171301.view.WeShopMyOrderView(this);
			v.setData(this, (unnamed.MyOrderInfo) extras.getSerializable("Order"), extras.getString("hintStr"), extras.getString("ActionParam"));
			setPage(v);
		} else if (extras.containsKey("OrderDetailInfo")) {
			cn.zhui.client3171301.view.WeShopOrderDetailPage v = new cn.zhui.client3171301.view.WeShopOrderDetailPage(this);
			v.setData(this, (unnamed.OrderDetailInfo) extras.getSerializable("OrderDetailInfo"));
			setPage(v);
		} else if (extras.containsKey("LogisticInfo")) {
			cn.zhui.client3171301.view.WeShopLogisticView v = new cn.zhui.client3171301.view.WeShopLogisticView(this);
			v.setData(this, (unnamed.LogisticInfo) extras.getSerializable("LogisticInfo"));
			setPage(v);
		} else if (extras.containsKey("Evaluation")) {
			cn.zhui.client3171301.view.WeShopEvaluationView v = new cn.zhui.client3171301.view.WeShopEvaluationView(this);
			v.setData(this, (ActionItem) extras.getSerializable("ActionItem"));
			setPage(v);
		} else if (extras.containsKey("CoverInfo")) {
			cn.zhui.client3171301.view.WeShopAlbumView v = new cn.zhui.client3171301.view.WeShopAlbumView(this);
			v.setData(this, (ArrayList<String>) extras.getSerializable("CoverInfo"), extras.<unnamed.EvaluationItem>getParcelableArrayList("SelectedPics"));
			setPage(v);
		}
		// end: orders
		// area: coupons
		// end: coupons
		// area: shops
		else if (extras.containsKey("ShopHomeIndex")) {
			WeShopShopHomeView v = new WeShopShopHomeView(this);
			v.bind(this, (ActionItem) extras.getSerializable("ActionItem"), (ShopHomeResponse) extras.getSerializable("ShopHomeIndex"));
			setPage(v);
		} else if (extras.containsKey("ShopList")) {
			WeShopAroundView v = new WeShopAroundView(this);
			v.init(this, (ArrayList) extras.getSerializable("DistrictList"), (ActionItem) extras.getSerializable("ActionItem"), (ShopList) extras.getSerializable("ShopList"));
			setPage(v);
		} else if (extras.containsKey("AroundDetail")) {
			WeShopAroundDetailView v = new WeShopAroundDetailView(this);
			v.setData(this, extras.getString("AroundDetail"));
			setPage(v);
		}
		// end: shops
		// area: account
		else if (extras.containsKey("UserInfo")) {
			WeShopUserInfoView v = new WeShopUserInfoView(this);
			v.bind(this, (UserInfo) extras.getSerializable("UserInfo"), extras.getString("PlusParams"));
			setPage(v);
		} else if (extras.containsKey("HomePage")) {
			WeShopPersonalCenterView v = new WeShopPersonalCenterView(this);
			v.setup(this, (ActionItem) extras.getSerializable("ActionItem"), (HomePageResult) extras.getSerializable("HomePage"));
			setPage(v);
		}
		// end: account
	}

	/**
	 * 把页面视图放进标题栏下的内容区
	 */
	public void setPage(View page) {
		((FrameLayout) titleBar.contentView).addView(page, 0, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	// area: action-form
	public void showHeader(String header, ArrayList<ActionItem> actions) {
		if (header != null) {
			setActivityTitle(header);
		}
	}
	// end: action-form

	public void setActivityTitle(String title) {
		titleBar.titleView.setText(title);
	}

	// area: account
	public void setTitleBar(String title, ArrayList buttons) {
		setActivityTitle(title);
	}
	// end: account

	/**
	 * 把加载好的页面信息放进框架：标题，以及服务器附带的提示
	 */
	public void applyPageData(Object page) {
		if (page instanceof ActionGroup2) {
			ActionGroup2 info = (ActionGroup2) page;
			if (info.title != null && info.title.length() > 0) {
				setActivityTitle(info.title);
			}
			if (info.status != null && info.status.message.length() > 0) {
				((TextView) noticeView).setText(info.status.message);
				noticeView.setVisibility(View.VISIBLE);
				noticeView.postDelayed(new HideViewRunnable(this), 5000);
			}
		}
	}

	// area: web-content
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (optionsMenu != null) {
			optionsMenu.bindMenu(menu);
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}
	// end: web-content

	public void hideKeyboard() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	public void onContentTouch() {
		hideKeyboard();
	}

	/**
	 * 触摸层：横向滑动打开或收起菜单，除非滑动的子视图把触摸层关掉了
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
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
		for (int i = 0; i < menuActions.size(); i++) {
			menuActions.get(i).selected = i == index;
		}
		if (dispatch && index < menuActions.size()) {
			ActionDispatcher.dispatch(this, menuActions.get(index), null);
		}
	}

	public static void moveBy(BaseActivity activity, int px) {
		activity.titleBar.scrollBy(-px, 0);
	}

	public static void setAnimating(BaseActivity activity, boolean animating) {
		activity.animating = animating;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (resumeCallback != null) {
			resumeCallback.load();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// area: maps
		if (mapPauser != null) {
			mapPauser.pause();
		}
		// end: maps
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (saveState != null) {
			saveState.writeState(outState);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// area: action-form
		savedState = savedInstanceState;
		// end: action-form
		// area: maps
		if (mapRestorer != null) {
			mapRestorer.restoreState(savedInstanceState);
		}
		// end: maps
	}

	@Override
	protected void onDestroy() {
		if (destroyListener != null) {
			destroyListener.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCallback != null) {
			resultCallback.onActivityResult(requestCode, resultCode, data);
		}
		if (resultHandler != null) {
			resultHandler.handleResult(requestCode, resultCode, data);
		}
	}
}
