/*
 * Holds a shared integer code constant, assigned zero in a static initializer.
 */
package app.settings;

public abstract class AppDefaults
{
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
        AppDefaults.class.getClassLoader();
    }
}
