/*
 * Abstract result contract base that adds a zero default flags constant.
 */
package app.result;

public abstract class FlaggedResultContract extends ResultContract 
{
    public static final int DEFAULT_FLAGS = 0;
}
