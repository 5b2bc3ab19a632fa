package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.component.XListView;

/**
 * 
 * 底部加载框
 */
public final class XListViewFooter extends LinearLayout {

	/**
	 * 上下文对象
	 */
	private Context context;

	/**
	 * 底部内容视图
	 */
	private View contentView;

	/**
	 * 进度显示框对象
	 */
	private View progressBar;

	/**
	 * 显示文本
	 */
	private TextView hintText;

	/**
	 * 构造方法
	 * 
	 * @param xlv
	 *            下拉列表
	 * @param context
	 *            上下文对象
	 */
	public XListViewFooter(XListView xlv, Context context) {
		super(context);
		this.context = context;
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context)
				.inflate(R.layout.pull_to_load_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		contentView = moreView
				.findViewById(R.id.pull_to_load_footer_progressbar);
		progressBar = moreView.findViewById(R.id.pull_to_load_footer_hint_textview);
		hintText = (TextView) moreView
				.findViewById(R.id.pull_to_load_footer_hint_text);
	}

	/**
	 * 设置显示状态
	 * 
	 * @param state
	 *            显示状态
	 */
	public final void setState(int state) {
		// Both views start INVISIBLE, so each state shows only what it turns back on. State 0 uses
		// GONE so the footer takes no space. Any state other than 0, 1 or 2 shows the normal hint.
		hintText.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);

		if (state == 1) {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == 2) {
			// State 2 shows both views but leaves the hint text as the previous state set it.
			progressBar.setVisibility(View.VISIBLE);
			hintText.setVisibility(View.VISIBLE);
		} else if (state == 0) {
			hintText.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		} else {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	/**
	 * 设置底部边框
	 * 
	 * @param height
	 *            高度
	 */
	public final void setBottomMargin(int height) {
		// Negative heights are ignored, so this method never sets a negative bottom margin.
		if (height < 0) {
			return;
		}

		// Margin and height changes act on the content view, not on this footer. The cast
		// requires the content view's parent to be a LinearLayout.
		LayoutParams lp = (LayoutParams) contentView
				.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 获取底部边框
	 * 
	 * @return 底部边框
	 */
	public final int getBottomMargin() {
		LayoutParams lp = (LayoutParams) contentView
				.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * 折叠
	 */
	public final void collapse() {
		LayoutParams lp = (LayoutParams) contentView
				.getLayoutParams();
		// Height 0 hides the content view but keeps it in the layout; expand restores
		// WRAP_CONTENT.
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 展开
	 */
	public final void expand() {
		LayoutParams lp = (LayoutParams) contentView
				.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}
}
