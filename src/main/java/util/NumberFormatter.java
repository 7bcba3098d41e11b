package util;

/** String templates: a prefix followed by a number. */
public final class NumberFormatter {
    public static String format(String prefix, int value) {
        return prefix + value;
    }
}
