/*
 * Joins two or three strings in order, and a null argument appears as the text null.
 */
package util;

/** String templates. */
public final class StringAppender {
    public static String append(String a, String b) {
        return a + b;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
