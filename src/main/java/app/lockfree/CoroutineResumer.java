/*
 * Coroutine that hands its final result back to a stored continuation. resumeCancellable first
 * wraps the continuation with its interceptor, then resumes it through ContinuationDispatch.
 * resumeDirect calls resumeWith on the continuation in place. Both pass the result through
 * CompletedExceptionally.recoverResult. getCallerFrame exposes the continuation as the caller
 * frame when it is a StackFrame.
 */
package app.lockfree;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import coroutines.BaseCoroutine;
import coroutines.CompletedExceptionally;
import frames.StackFrame;

public class CoroutineResumer extends BaseCoroutine implements StackFrame {
    public final Continuation continuation;

    public CoroutineResumer(Continuation continuation, CoroutineContext context) {
        super(context, true);
        this.continuation = continuation;
    }

    @Override
    public final StackFrame getCallerFrame() {
        Continuation continuation = this.continuation;
        if (continuation instanceof StackFrame) {
            return (StackFrame) continuation;
        }
        return null;
    }

    @Override
    public final boolean isDispatchNeeded() {
        return true;
    }

    @Override
    public void resumeCancellable(Object obj) {
        ContinuationDispatch.resumeCancellableWith(IntrinsicsKt.intercepted(this.continuation), CompletedExceptionally.recoverResult(obj), null);
    }

    @Override
    public void resumeDirect(Object obj) {
        this.continuation.resumeWith(CompletedExceptionally.recoverResult(obj));
    }
}
