package coroutines;

/**
 * Completion state of a coroutine that ended with an exception (kotlinx CompletedExceptionally).
 */
public final class CompletedExceptionally {
    public final Throwable cause;

    public CompletedExceptionally(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "CompletedExceptionally[" + cause + ']';
    }
}
