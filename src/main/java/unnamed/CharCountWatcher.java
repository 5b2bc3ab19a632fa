/*
 * Keeps a comment field at no more than 140 characters and shows a live count beside it. On each
 * change, the counter text is rebuilt from the current length and a string resource. Longer text
 * is cut back to 140 with the cursor clamped, and the counter turns red.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3171301.view.ActionView;

public final class CharCountWatcher implements TextWatcher {
	private ActionView actionView;
	private CommentInputLayout holder;
	
	public CharCountWatcher(final ActionView actionView, final CommentInputLayout holder) {
		super();
		this.actionView = actionView;
		this.holder = holder;
	}
	
	@Override
	public final void afterTextChanged(final Editable editable) {
		if (this.holder.editText.getText().length() > 140) {
			this.holder.editText.getText().subSequence(0, 140);
		}
	}
	
	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}
	
	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		this.holder.counterText.setText(new StringBuilder().append(this.holder.editText.getText().length()).append(this.actionView.getResources().getString(2131165214)).toString());
		if (this.holder.editText.getText().length() > 140) {
			// The cursor is read before setText, which moves it, and clamped to 140 so
			// setSelection stays inside the trimmed text; a paste ending at 150 leaves the cursor
			// at 140.
			int cursor = Math.min(this.holder.editText.getSelectionEnd(), 140);
			this.holder.editText.setText(this.holder.editText.getText().subSequence(0, 140));
			this.holder.editText.setSelection(cursor);
			this.holder.counterText.setTextColor(Color.RED);
		}
		else {
			// At or under the limit, the counter returns to the resource color, undoing an earlier
			// red.
			this.holder.counterText.setTextColor(this.actionView.getResources().getColor(2131230817));
		}
	}
}
