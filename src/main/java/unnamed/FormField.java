/*
 * Pairs a form view with its definition and takes a new list of the definition's options, so
 * adding or removing options here leaves the definition's list unchanged.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * 表单中的一个输入控件及其定义
 */
public class FormField {
	public View view;
	public SourceItem definition;
	public ArrayList options;

	public FormField(View view, SourceItem definition) {
		this.view = view;
		this.definition = definition;
		this.options = new ArrayList(definition.options);
	}
}
