package app.lockfree;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Resumes a continuation (kotlinx resumeCancellableWith). No dispatcher exists here, so the
 * continuation runs in place and onCancellation is never needed.
 */
public final class ContinuationDispatch {
    private ContinuationDispatch() {
    }

    public static void resumeCancellableWith(Continuation continuation, Object result, Function1 onCancellation) {
        continuation.resumeWith(result);
    }
}
