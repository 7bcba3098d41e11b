/*
 * The two directions a Delimiter can run, vertical or horizontal.
 */
package divdata;

public enum DelimiterOrientation {
    VERTICAL, HORIZONTAL
}
