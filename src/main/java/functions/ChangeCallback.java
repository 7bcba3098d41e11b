package functions;

/**
 * Called with the new value of an observed expression.
 */
public interface ChangeCallback {
    void onChanged(Object value);
}
