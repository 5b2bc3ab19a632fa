/*
 * Side menu that slides in from the left and lists menu actions loaded from the server. toggle
 * starts a show or hide animation. The animation listeners receive the bar and update its state
 * through setVisible and setAnimating. The menu is fetched on the first opening, on a worker
 * thread. The result is posted back to fill the list and activity.menuActions.
 */
package cn.zhui.client3171301.view;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.zhui.client3171301.BaseActivity;
import unnamed.ActionGroup2;
import unnamed.ActionListAdapter;
import unnamed.ImageLoader;
import unnamed.MenuBarHideAnimationListener;
import unnamed.MenuBarShowAnimationListener;
import unnamed.OrderApi;

/**
 * 侧滑菜单：从标题栏打开，列出服务器下发的菜单动作
 */
public class BaseMenuBar extends LinearLayout {
	/**
	 * 菜单栏的“菜单”项要做的事
	 */
	public interface MenuClick {
		void execute();
	}

	private final BaseActivity activity;
	private final ListView listView;
	private boolean visible;
	private boolean animating;
	private boolean loaded;
	private final MenuClick onMenuClick;

	public BaseMenuBar(final BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setBackgroundColor(0xF0303A48);
		listView = new ListView(activity);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Hidden until the first toggle shows it.
		setVisibility(GONE);
		onMenuClick = new MenuClick() {
			public void execute() {
				activity.openOptionsMenu();
			}
		};
	}

	public void toggle() {
		// Toggles are ignored while an animation runs. The animating flag is changed only from
		// outside, through setAnimating.
		if (animating) {
			return;
		}
		Animation animation;
		// toggle never changes visible itself. Hiding slides the bar left by its own width, and
		// showing makes it visible first and slides it in from -screenWidth so it is drawn during
		// the animation.
		if (visible) {
			animation = new TranslateAnimation(0, -getWidth(), 0, 0);
			animation.setAnimationListener(new MenuBarHideAnimationListener(this));
		} else {
			load();
			setVisibility(VISIBLE);
			animation = new TranslateAnimation(-activity.screenWidth, 0, 0, 0);
			animation.setAnimationListener(new MenuBarShowAnimationListener(this));
		}
		animation.setDuration(250);
		startAnimation(animation);
	}

	private void load() {
		if (loaded) {
			return;
		}
		// loaded is set before the thread starts, so a second opening does not start a second
		// fetch. If the request throws, loaded is cleared so the next opening tries again.
		loaded = true;
		new Thread(new Runnable() {
			public void run() {
				try {
					final ActionGroup2 menu = OrderApi.loadMenu(activity);
					// post runs the update on the UI thread, where the list adapter and the
					// activity's field can be changed.
					post(new Runnable() {
						public void run() {
							activity.menuActions = menu.actions;
							listView.setAdapter(new ActionListAdapter(BaseMenuBar.this, activity, menu.actions, ""));
						}
					});
				} catch (Exception e) {
					loaded = false;
					OrderApi.logError("BaseMenuBar", "menu", e);
				}
			}
		}).start();
	}

	/**
	 * The static accessors let the adapter and animation listener classes reach private state.
	 */
	public static ImageLoader getImageLoader(BaseMenuBar bar) {
		return bar.activity.imageLoader;
	}

	public static MenuClick getOnMenuClick(BaseMenuBar bar) {
		return bar.onMenuClick;
	}

	/**
	 * Keeps the flag and the view's visibility in step, which toggle relies on to pick show or
	 * hide.
	 */
	public static void setVisible(BaseMenuBar bar, boolean visible) {
		bar.visible = visible;
		bar.setVisibility(visible ? VISIBLE : GONE);
	}

	public static void setAnimating(BaseMenuBar bar, boolean animating) {
		bar.animating = animating;
	}
}
