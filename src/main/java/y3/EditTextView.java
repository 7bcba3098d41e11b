package y3;

import android.content.Context;
import android.widget.EditText;

/**
 * Text field of an input div.
 */
public class EditTextView extends EditText {
    public EditTextView(Context context) {
        super(context);
    }
}
