/*
 * Writes each form field's current input into a bundle keyed by the field definition's name: the
 * text for EditText fields and the selected position for Spinner fields. Other view types are
 * skipped. When two fields share a name, only the later value is kept.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client3171301.view.ActionView;

public final class FormStateSaver implements BundleWriter {
	private ActionView actionView;

	public FormStateSaver(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void writeState(Bundle bundle) {
		for (FormField ff : ActionView.getFormFields(this.actionView)) {
			if (ff.view instanceof EditText) {
				bundle.putString(ff.definition.name, ((EditText) (ff.view)).getText().toString());
			} else if (ff.view instanceof Spinner) {
				bundle.putInt(ff.definition.name, ((Spinner) (ff.view)).getSelectedItemPosition());
			}
		}
	}
}
