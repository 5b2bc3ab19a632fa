/*
 * Shows one shop item and runs its ordering and social controls. setData stores the host and
 * action and calls loadShopData, which fetches the item on a worker thread and posts the outcome
 * to a main-looper handler. On success, bind fills the gallery, SKU panel, price, cart, favourite,
 * tab, comment and shop sections and attaches the helper listeners. Those helpers and the
 * gallery's auto-scroll thread read and change the selection, reply, animation and task state
 * through the static accessors, most of which assume bind has already run. Every touch passes
 * first to the touch policy, which exists only after bind.
 */
package cn.zhui.client3171301.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.component.MyBorderTextView;
import cn.zhui.client3171301.component.MyRange;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AddToCartClickListener;
import unnamed.AlbumItemClickListener;
import unnamed.AutoScrollRunnable;
import unnamed.BuyNowClickListener;
import unnamed.CartCountTask;
import unnamed.CommentPostListener;
import unnamed.ConnectedOpenClickListener;
import unnamed.ConnectedSendClickListener;
import unnamed.DetailCartClickListener;
import unnamed.DetailCommentAdapter;
import unnamed.DetailDataLoader;
import unnamed.DetailImageAdapter;
import unnamed.DetailMessageDismissListener;
import unnamed.DetailReviewLoadTask;
import unnamed.DetailTabOneListener;
import unnamed.DetailTabTwoListener;
import unnamed.ExpandToggleListener;
import unnamed.FavoriteOffRequestRunnable;
import unnamed.FavoriteOnRequestRunnable;
import unnamed.FilterCategoryClickListener;
import unnamed.FirstItemClickListener;
import unnamed.FirstTabClickListener;
import unnamed.HomepageUidClickListener;
import unnamed.HomepageUidSecondaryClickListener;
import unnamed.ItemDetail;
import unnamed.ItemShareClickListener;
import unnamed.LoadingDialog;
import unnamed.OrderApi;
import unnamed.PictureViewClickListener;
import unnamed.SecondItemClickListener;
import unnamed.ShopIdClickListener;
import unnamed.SkuSelectListener;
import unnamed.SpecSelectListener;
import unnamed.ThirdItemClickListener;
import unnamed.ThumbnailAdapter;
import unnamed.TouchPolicyListener;

/**
 * The shop item page: picture gallery, SKU panel with add to cart and buy now, favourite, the
 * last comments, and the shop block, under three tabs. It loads its own data.
 */
public final class WeShopDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ItemDetail detail;
	/**
	 * Bound to the main looper explicitly, so work posted from the loader thread or from helpers
	 * always runs on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LoadingDialog progressDialog;
	/**
	 * Created on the first bind and kept across later binds.
	 */
	private Flipper gallery;
	private boolean galleryTouched;
	private boolean scrollingBack;
	private boolean animating;
	/**
	 * Starts as TRUE and changes only through setCollapsed.
	 */
	private Boolean collapsed = Boolean.TRUE;
	private View expandView;
	private View arrowView;
	private MyBorderTextView[] colorViews;
	private MyBorderTextView[] sizeViews;
	/**
	 * -1 means no colour or size has been chosen yet, and skuId stays -1 until a SKU is set.
	 */
	private int selectedColorIndex = -1;
	private int selectedSizeIndex = -1;
	private long skuId = -1;
	private double unitPrice;
	private TextView priceView;
	private TextView specLabel;
	private TextView totalPriceView;
	private MyRange quantityView;
	private TextView cartBadge;
	private TextView favoriteButton;
	private EditText commentInput;
	private String replyPrefix;
	private long replyUserId;
	private long replyCommentId;
	private DetailCommentAdapter commentAdapter;
	private ListView commentListView;
	private View emptyLayout;
	private TextView emptyTextView;
	private CartCountTask cartCountTask;
	private DetailReviewLoadTask reviewLoadTask;
	/**
	 * Index i of tabs pairs with index i of tabPages, and setTab relies on that pairing.
	 */
	private final View[] tabPages = new View[3];
	private final View[] tabs = new View[3];
	private TouchPolicyListener touchPolicy;

	public WeShopDetailPageView(Context context) {
		super(context);
		// Only inflates the layout; views are looked up and wired in bind once data arrives.
		View.inflate(context, R.layout.weshop_detail_page, this);
	}

	/** Binds the page to its host and the item action, then loads the item. */
	public final void setData(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.actionItem = item;
		this.progressDialog = LoadingDialog.create(activity);
		// Starts the fetch at once; nothing is bound until the posted result arrives.
		loadShopData(this, activity, 0L);
	}

	/** Fetches the item page off the UI thread and binds it, or shows the failure. */
	public static void loadShopData(final WeShopDetailPageView v, final BaseActivity ba, long shopId) {
		new Thread(new Runnable() {
			public void run() {
				try {
					// A blocking network fetch on this worker thread, keyed by the action's
					// parameter text.
					final ItemDetail result = OrderApi.getItemDetail(ba, v.actionItem.actionParam);
					v.handler.post(new Runnable() {
						public void run() {
							// On a failed status the page stays unbound, and the message and
							// status go to ActionDispatcher.
							if (result.status.success) {
								v.bind(result);
							} else {
								ActionDispatcher.showError(ba, result.status.message, result.status);
							}
						}
					});
				} catch (Exception e) {
					// Any thrown exception becomes the generic system error message, with no
					// status.
					e.printStackTrace();
					v.handler.post(new Runnable() {
						public void run() {
							ActionDispatcher.showError(ba, ba.getString(R.string.system_error), null);
						}
					});
				}
			}
		}).start();
	}

	private void bind(ItemDetail d) {
		// detail is stored first and priceView found before setUnitPrice, which reads both.
		// basePrice must parse as a double: for example, 12.5 shows as the currency followed by
		// 12.50.
		this.detail = d;
		this.activity.setActivityTitle(d.title);
		((TextView) findViewById(R.id.detail_title)).setText(d.title);
		((TextView) findViewById(R.id.detail_page1)).setText(d.description);
		this.priceView = (TextView) findViewById(R.id.detail_price);
		setUnitPrice(this, Double.parseDouble(d.skuData.priceInfo.basePrice));

		// The flipper and its auto-scroll thread are made only on the first bind, so a reload
		// swaps just the adapter.
		if (this.gallery == null) {
			// The height is screenWidth*739/1000 with integer division, so a screen 1080 pixels
			// wide gives a gallery 798 pixels tall.
			this.gallery = new Flipper(this.activity);
			((LinearLayout) findViewById(R.id.detail_gallery)).addView(this.gallery,
					new LinearLayout.LayoutParams(this.activity.screenWidth, this.activity.screenWidth * 739 / 1000));
			this.gallery.setOnItemClickListener(new AlbumItemClickListener(this));
			Thread scroller = new Thread(new AutoScrollRunnable(this));
			// A daemon thread, so it never keeps the process alive. It is assigned as the
			// activity's destroyListener, so the thread is interrupted when that hook runs.
			scroller.setDaemon(true);
			scroller.start();
			this.activity.destroyListener = scroller::interrupt;
		}
		// The adapter is replaced on every bind, using the album's picture URLs.
		this.gallery.setAdapter(new DetailImageAdapter(this, d.album.picUrls));

		this.expandView = findViewById(R.id.detail_panel);
		this.arrowView = findViewById(R.id.detail_arrow);
		this.arrowView.setOnClickListener(new ExpandToggleListener(this));
		this.specLabel = (TextView) findViewById(R.id.detail_spec);
		this.totalPriceView = (TextView) findViewById(R.id.detail_total);
		// The quantity container is cleared before the new picker is added, so a rebind leaves one
		// picker, not two.
		this.quantityView = new MyRange(this.activity);
		((LinearLayout) findViewById(R.id.detail_quantity)).removeAllViews();
		((LinearLayout) findViewById(R.id.detail_quantity)).addView(this.quantityView);
		this.quantityView.setOnValueChangeListener(new MyRange.OnValueChangeListener() {
			public void onValueChanged(int value) {
				// Reads unitPrice at each change: with a unit price of 12.5 and a quantity of 3,
				// the total shows the currency followed by 37.50.
				totalPriceView.setText(detail.skuData.priceInfo.currency + String.format("%.2f", unitPrice * value));
			}
		});
		// Each array keeps the order of its names list, so index i is colour or size i, the same
		// index the SKU table uses.
		this.colorViews = specViews(R.id.detail_colors, d.skuData.colors, new SkuSelectListener(this));
		this.sizeViews = specViews(R.id.detail_sizes, d.skuData.sizes, new SpecSelectListener(this));
		findViewById(R.id.detail_add_cart).setOnClickListener(new AddToCartClickListener(this));
		findViewById(R.id.detail_buy).setOnClickListener(new BuyNowClickListener(this));

		this.cartBadge = (TextView) findViewById(R.id.detail_cart_badge);
		findViewById(R.id.detail_cart).setOnClickListener(new DetailCartClickListener(this));
		this.favoriteButton = (TextView) findViewById(R.id.detail_favorite);
		this.favoriteButton.setText(d.favoriteState.favorited ? R.string.disfavorite : R.string.favorite);
		this.favoriteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The request chosen depends on favoriteState at the time of the click, not at
				// bind; the button text is set only here at bind.
				new Thread(detail.favoriteState.favorited ? new FavoriteOffRequestRunnable(WeShopDetailPageView.this)
						: new FavoriteOnRequestRunnable(WeShopDetailPageView.this)).start();
			}
		});
		findViewById(R.id.detail_share).setOnClickListener(new ItemShareClickListener(this));

		this.tabs[0] = findViewById(R.id.detail_tab0);
		this.tabs[1] = findViewById(R.id.detail_tab1);
		this.tabs[2] = findViewById(R.id.detail_tab2);
		this.tabPages[0] = findViewById(R.id.detail_page0);
		this.tabPages[1] = findViewById(R.id.detail_page1);
		this.tabPages[2] = findViewById(R.id.detail_page2);
		this.tabs[0].setOnClickListener(new FirstTabClickListener(this));
		this.tabs[1].setOnClickListener(new DetailTabOneListener(this));
		this.tabs[2].setOnClickListener(new DetailTabTwoListener(this));

		this.commentInput = (EditText) findViewById(R.id.detail_comment_input);
		findViewById(R.id.detail_comment_send).setOnClickListener(new CommentPostListener(this));
		this.commentListView = (ListView) findViewById(R.id.detail_comment_list);
		this.emptyLayout = findViewById(R.id.detail_comment_empty);
		this.emptyTextView = (TextView) findViewById(R.id.detail_comment_empty_text);
		this.emptyTextView.setText(2131165561);
		// The empty layout shows whenever the list has no adapter or an empty one.
		this.commentListView.setEmptyView(this.emptyLayout);
		// With no comments, no adapter is set and commentAdapter stays null, so the empty layout
		// shows and helpers must check for null before using it.
		if (d.comments.items.size() > 0) {
			this.commentAdapter = new DetailCommentAdapter(this, d.comments.items);
			this.commentListView.setAdapter(this.commentAdapter);
		}

		((TextView) findViewById(R.id.detail_shop_name)).setText(d.shop.name);
		findViewById(R.id.detail_shop_name).setOnClickListener(new ShopIdClickListener(this));
		findViewById(R.id.detail_seller).setOnClickListener(new HomepageUidClickListener(this));
		findViewById(R.id.detail_seller2).setOnClickListener(new HomepageUidSecondaryClickListener(this));
		findViewById(R.id.detail_item1).setOnClickListener(new FirstItemClickListener(this));
		findViewById(R.id.detail_item2).setOnClickListener(new SecondItemClickListener(this));
		findViewById(R.id.detail_item3).setOnClickListener(new ThirdItemClickListener(this));
		findViewById(R.id.detail_pictures).setOnClickListener(new PictureViewClickListener(this));
		findViewById(R.id.detail_chat).setOnClickListener(new ConnectedOpenClickListener(this));
		findViewById(R.id.detail_message).setOnClickListener(new ConnectedSendClickListener(this));
		findViewById(R.id.detail_orders).setOnClickListener(new FilterCategoryClickListener(this));
		((GridView) findViewById(R.id.detail_thumbnails)).setAdapter(new ThumbnailAdapter(this, d.thumbnails));
		// Set near the end of bind, so touches that arrive before the data skip the policy.
		this.touchPolicy = new TouchPolicyListener(this);
		// Runs last, after every view and listener above is wired.
		new DetailDataLoader(this, d.params).load();
	}

	/**
	 * Clears the container, then adds one bordered text view per name, all sharing one listener.
	 * An empty list gives an empty array and an empty row.
	 */
	private MyBorderTextView[] specViews(int containerId, java.util.List<String> names, View.OnClickListener listener) {
		LinearLayout container = (LinearLayout) findViewById(containerId);
		container.removeAllViews();
		MyBorderTextView[] views = new MyBorderTextView[names.size()];
		for (int i = 0; i < views.length; i++) {
			views[i] = new MyBorderTextView(getContext());
			views[i].setText(names.get(i));
			views[i].setOnClickListener(listener);
			container.addView(views[i]);
		}
		return views;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The policy sees every event first but cannot consume it: normal dispatch always follows
		// and decides the return value.
		if (this.touchPolicy != null) {
			this.touchPolicy.onTouch(event);
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Needs bind first, because the arrays hold no views until then. An index outside 0 to 2 hides
	 * every page and selects no tab.
	 */
	public final void setTab(int index) {
		for (int i = 0; i < this.tabPages.length; i++) {
			this.tabPages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
			this.tabs[i].setSelected(i == index);
		}
	}

	public static void showMessage(WeShopDetailPageView v, BaseActivity ba, String message) {
		new AlertDialog.Builder(ba).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.close, new DetailMessageDismissListener(v)).show();
	}

	/** The gallery: an AdapterViewFlipper whose steps, asked from any thread, run on the UI thread. */
	static final class Flipper extends AdapterViewFlipper {
		Flipper(Context context) {
			super(context);
		}

		@Override
		public int getSelectedItemPosition() {
			// Lets AdapterView callers read the current picture index from the displayed child.
			return getDisplayedChild();
		}

		@Override
		public void showNext() {
			// Only queues the flip, so a position read right after this call still gives the old
			// picture.
			post(new Runnable() {
				public void run() {
					Flipper.super.showNext();
				}
			});
		}

		@Override
		public void showPrevious() {
			post(new Runnable() {
				public void run() {
					Flipper.super.showPrevious();
				}
			});
		}
	}

	/**
	 * These static accessors are how the helper listeners and tasks created in bind read and
	 * change this page's state. Those that touch detail or the bound views need bind to have run.
	 */
	public static BaseActivity getActivity(WeShopDetailPageView v) { return v.activity; }
	public static ActionItem getActionItem(WeShopDetailPageView v) { return v.actionItem; }
	/**
	 * getItemData, getDetailInfo and getShopData all return the same object.
	 */
	public static ItemDetail getItemData(WeShopDetailPageView v) { return v.detail; }
	public static ItemDetail getDetailInfo(WeShopDetailPageView v) { return v.detail; }
	public static ItemDetail getShopData(WeShopDetailPageView v) { return v.detail; }
	/**
	 * Throws while detail is still null, before the first successful bind.
	 */
	public static long getItemId(WeShopDetailPageView v) { return v.detail.itemId; }
	public static Handler getHandler(WeShopDetailPageView v) { return v.handler; }
	public static LoadingDialog getProgressDialog(WeShopDetailPageView v) { return v.progressDialog; }
	public static TextView getCartBadge(WeShopDetailPageView v) { return v.cartBadge; }
	public static TextView getFavoriteButton(WeShopDetailPageView v) { return v.favoriteButton; }
	public static CartCountTask getCartCountTask(WeShopDetailPageView v) { return v.cartCountTask; }
	/**
	 * The cart count and review tasks are stored by helpers; both are null until set.
	 */
	public static void setCartCountTask(WeShopDetailPageView v, CartCountTask task) { v.cartCountTask = task; }
	public static DetailReviewLoadTask getReviewLoadTask(WeShopDetailPageView v) { return v.reviewLoadTask; }
	public static void setReviewLoadTask(WeShopDetailPageView v, DetailReviewLoadTask task) { v.reviewLoadTask = task; }

	public static AdapterViewFlipper getGallery(WeShopDetailPageView v) { return v.gallery; }
	public static void setGalleryTouched(WeShopDetailPageView v, boolean touched) { v.galleryTouched = touched; }
	public static boolean isScrollingBack(WeShopDetailPageView v) { return v.scrollingBack; }
	public static void setScrollingBack(WeShopDetailPageView v, boolean back) { v.scrollingBack = back; }

	public static boolean isAnimating(WeShopDetailPageView v) { return v.animating; }
	public static void setAnimating(WeShopDetailPageView v, boolean animating) { v.animating = animating; }
	public static Boolean isCollapsed(WeShopDetailPageView v) { return v.collapsed; }
	public static void setCollapsed(WeShopDetailPageView v, Boolean collapsed) { v.collapsed = collapsed; }
	public static View getExpandView(WeShopDetailPageView v) { return v.expandView; }
	public static View getArrowView(WeShopDetailPageView v) { return v.arrowView; }
	/** Slides the SKU panel up by px (down when px is negative). */
	public static void offsetExpandView(WeShopDetailPageView v, int px) {
		// Translation is relative to the current offset: from 0, a px of 30 gives -30, and a px of
		// -30 then brings it back to 0.
		v.expandView.setTranslationY(v.expandView.getTranslationY() - px);
	}

	public static MyBorderTextView[] getColorViews(WeShopDetailPageView v) { return v.colorViews; }
	public static MyBorderTextView[] getSizeViews(WeShopDetailPageView v) { return v.sizeViews; }
	public static int getSelectedColorIndex(WeShopDetailPageView v) { return v.selectedColorIndex; }
	public static void setSelectedColorIndex(WeShopDetailPageView v, int index) { v.selectedColorIndex = index; }
	public static int getSelectedSizeIndex(WeShopDetailPageView v) { return v.selectedSizeIndex; }
	public static void setSelectedSizeIndex(WeShopDetailPageView v, int index) { v.selectedSizeIndex = index; }
	public static void setSelectedSkuId(WeShopDetailPageView v, long id) { v.skuId = id; }
	public static long getSkuId(WeShopDetailPageView v) { return v.skuId; }
	public static double getUnitPrice(WeShopDetailPageView v) { return v.unitPrice; }
	/**
	 * Updates the price label only, and the total waits for the next quantity change. bind must
	 * already have found priceView and stored detail.
	 */
	public static void setUnitPrice(WeShopDetailPageView v, double price) {
		v.unitPrice = price;
		v.priceView.setText(v.detail.skuData.priceInfo.currency + String.format("%.2f", price));
	}
	public static TextView getSpecLabel(WeShopDetailPageView v) { return v.specLabel; }
	public static TextView getTotalPriceView(WeShopDetailPageView v) { return v.totalPriceView; }
	public static MyRange getQuantityView(WeShopDetailPageView v) { return v.quantityView; }
	/** Enables the sizes that the chosen colour has a SKU for. */
	public static void refreshSizeViews(WeShopDetailPageView v) {
		for (int i = 0; i < v.sizeViews.length; i++) {
			// The SKU table is flat, with one row per colour: with 3 sizes and colour 1 it checks
			// entries 3, 4 and 5. A colour must be chosen first, since the initial -1 gives a
			// negative index.
			v.sizeViews[i].setEnabled(v.detail.skuData.skus[v.selectedColorIndex * v.sizeViews.length + i] != null);
		}
	}

	public static EditText getCommentInput(WeShopDetailPageView v) { return v.commentInput; }
	/**
	 * Looked up from the host on each call, so setData must have run.
	 */
	public static InputMethodManager getInputMethodManager(WeShopDetailPageView v) {
		return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	public static String getReplyPrefix(WeShopDetailPageView v) { return v.replyPrefix; }
	public static void setReplyPrefix(WeShopDetailPageView v, String prefix) { v.replyPrefix = prefix; }
	public static long getReplyUserId(WeShopDetailPageView v) { return v.replyUserId; }
	public static void setReplyUserId(WeShopDetailPageView v, long id) { v.replyUserId = id; }
	public static long getReplyCommentId(WeShopDetailPageView v) { return v.replyCommentId; }
	public static void setReplyCommentId(WeShopDetailPageView v, long id) { v.replyCommentId = id; }
	public static DetailCommentAdapter getCommentAdapter(WeShopDetailPageView v) { return v.commentAdapter; }
	public static void setCommentAdapter(WeShopDetailPageView v, DetailCommentAdapter adapter) { v.commentAdapter = adapter; }
	public static ListView getCommentListView(WeShopDetailPageView v) { return v.commentListView; }
	public static View getEmptyLayout(WeShopDetailPageView v) { return v.emptyLayout; }
	public static TextView getEmptyTextView(WeShopDetailPageView v) { return v.emptyTextView; }

	/** The page has no category spinner, so touches never pass through to one. */
	public static boolean isSpinnerEnabled(WeShopDetailPageView v) { return false; }
	/**
	 * Always null, matching isSpinnerEnabled.
	 */
	public static AdapterView getSpinner(WeShopDetailPageView v) { return null; }
}
