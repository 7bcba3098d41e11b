package styleable;

/**
 * Attribute sets read with obtainStyledAttributes (sorted ascending, as it needs).
 */
public final class StyleableAttrs {
    private StyleableAttrs() {
    }

    /** A color state list item: android:color, android:alpha, android:lStar, app alpha, app lStar. */
    public static final int[] colorStateListItem = {
            android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar,
            androidx.core.R.attr.alpha, androidx.core.R.attr.lStar};
}
