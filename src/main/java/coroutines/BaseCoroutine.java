package coroutines;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A coroutine that ends with a result (kotlinx AbstractCoroutine, reduced): resumeWith hands the
 * completion state to resumeDirect, a failure as a CompletedExceptionally.
 */
public abstract class BaseCoroutine implements Continuation<Object> {
    private final CoroutineContext context;
    public final boolean active;

    public BaseCoroutine(CoroutineContext parentContext, boolean active) {
        this.context = parentContext;
        this.active = active;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        resumeDirect(result instanceof Result.Failure ? new CompletedExceptionally(((Result.Failure) result).exception) : result);
    }

    public boolean isDispatchNeeded() {
        return false;
    }

    /** Completion from outside the coroutine's own frame (kotlinx afterCompletion). */
    public void resumeCancellable(Object state) {
    }

    /** Completion from the coroutine's own body (kotlinx afterResume). */
    public void resumeDirect(Object state) {
        resumeCancellable(state);
    }
}
