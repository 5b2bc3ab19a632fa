/*
 * Builds a comment entry row by inflating a layout resource into this LinearLayout and exposing
 * its image, button, text field and counter label as public fields. CharCountWatcher reads the
 * text field and writes the counter label through these fields.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3171301.view.ActionView;

public final class CommentInputLayout extends LinearLayout {
    public Button button;
    public TextView counterText;
    public EditText editText;
    public ImageView imageView;
    
    public CommentInputLayout(ActionView actionView, final Context context) {
        super(context);
        inflate(context, 2130903042, this);
        this.imageView = (ImageView)findViewById(2131361803);
        this.button = (Button)findViewById(2131361804);
        this.editText = (EditText)findViewById(2131361805);
        this.counterText = (TextView)findViewById(2131361806);
    }
}
