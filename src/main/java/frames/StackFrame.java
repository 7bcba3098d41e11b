package frames;

/**
 * A frame in a chain of suspended calls, walked through getCallerFrame (kotlin CoroutineStackFrame).
 */
public interface StackFrame {
    StackFrame getCallerFrame();
}
