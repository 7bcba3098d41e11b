package a6;

/**
 * The place of an item in its parent's list.
 */
public final class ExpressionPath {
    public final int index;

    public ExpressionPath(int index) {
        this.index = index;
    }
}
