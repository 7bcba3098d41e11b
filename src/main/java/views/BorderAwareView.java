package views;

import android.view.View;

import divcore.BindingContext;

import divdata.Border;

/**
 * A view that draws its border and shadow itself.
 */
public interface BorderAwareView {
    void applyBorder(View view, BindingContext context, Border border);
}
