/*
 * Callback contract for receiving value changes and registering a Listener.
 */
package app.variables;

public interface ValueListener 
{
    
    void onValueChanged(Object value);

    void registerListener(Listener listener);
}
