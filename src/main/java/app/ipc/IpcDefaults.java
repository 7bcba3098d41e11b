/*
 * Holds a shared integer flags constant, assigned zero in a static initializer.
 */
package app.ipc;

public abstract class IpcDefaults 
{
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        IpcDefaults.class.getClassLoader();
    }
}
