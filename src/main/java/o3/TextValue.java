package o3;

/**
 * A text with the cursor position to restore with it.
 */
public final class TextValue {
    private final CharSequence text;
    public final int selection;

    public TextValue(CharSequence text, int selection) {
        this.text = text;
        this.selection = selection;
    }

    public CharSequence text() {
        return text;
    }
}
