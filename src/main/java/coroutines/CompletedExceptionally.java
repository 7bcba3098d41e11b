package coroutines;

/**
 * Completion state of a coroutine that ended with an exception (kotlinx CompletedExceptionally).
 */
public final class CompletedExceptionally {
    public final Throwable cause;

    public CompletedExceptionally(Throwable cause) {
        this.cause = cause;
    }

    /** A coroutine completion state as a kotlin.Result (kotlinx recoverResult). */
    public static Object recoverResult(Object state) {
        return state instanceof CompletedExceptionally
                ? kotlin.ResultKt.createFailure(((CompletedExceptionally) state).cause) : state;
    }

    @Override
    public String toString() {
        return "CompletedExceptionally[" + cause + ']';
    }
}
