package app.functions;

/**
 * Told of a changed value (DivKit's (Variable) -> Unit observers).
 */
public interface Observer {
    void invoke(Object value);
}
