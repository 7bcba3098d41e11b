/*
 * Exercises three pieces with small fixtures. The first is a Segment list whose counter decides
 * when a segment is removed and unlinked. The second is a ResizableArray that grows on demand. The
 * third is a CoroutineResumer that passes values and failures on to a continuation as Kotlin
 * Results.
 */
package app.lockfree;

import static org.junit.Assert.*;

import coroutines.CompletedExceptionally;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

import scheduler.Worker;

public class LockFreeTest {
    /**
     * Each segment holds two slots and links itself after prev when it is created, so the
     * constructor order builds the list.
     */
    private static class TwoSlots extends Segment {
        TwoSlots(long id, Segment prev, int pointers) {
            super(id, prev, pointers);
            if (prev != null) {
                prev.trySetNext(this);
            }
        }

        @Override public void cleanSlot(int index, CoroutineContext context) { }
        @Override public int getSegmentSize() { return 2; }
    }

    @Test
    public void segmentsCountPointersAndUnlinkWhenCleaned() {
        // The first segment starts with one pointer and the others with none.
        TwoSlots first = new TwoSlots(0, null, 1);
        TwoSlots middle = new TwoSlots(1, first, 0);
        TwoSlots last = new TwoSlots(2, middle, 0);
        middle.incrementPointers();
        assertFalse(middle.isRemoved());
        middle.incrementPointers();
        // On this two-slot segment with no pointers, the second increment removes it, and first is
        // then linked straight to last.
        assertTrue(middle.isRemoved());
        assertSame(last, first.getNext());
        // A removed segment refuses new pointers.
        assertFalse(middle.tryIncrementPointers());

        // A held pointer keeps a cleaned segment; dropping the last one reports it removable.
        first.incrementPointers();
        first.incrementPointers();
        assertFalse(first.isRemoved());
        // decrementPointers returns true when that decrement is the one that makes the segment
        // removable.
        assertTrue(first.decrementPointers());
        assertTrue(first.isRemoved());

        // The tail is never removed.
        last.incrementPointers();
        last.incrementPointers();
        assertFalse(last.isRemoved());
        // The tail accepts new pointers even after the same increments, so it is never removed.
        assertTrue(last.tryIncrementPointers());
        assertFalse(last.decrementPointers());
    }

    @Test
    public void arrayGrows() {
        ResizableArray array = new ResizableArray(4);
        Worker a = new Worker();
        Worker b = new Worker();
        array.set(1, a);
        array.set(9, b);
        // size() is 10 after index 9, then 20 rather than 13 after index 12, so the array grows
        // past the highest index that was set.
        assertEquals(10, array.size());
        array.set(12, a);
        assertEquals(20, array.size());
        assertSame(a, array.get(1));
        assertSame(b, array.get(9));
        // An index beyond the current size reads as null and does not throw.
        assertNull(array.get(25));
    }

    @Test
    public void resumerResumesItsContinuation() {
        List<Object> results = new ArrayList<>();
        Continuation<Object> continuation = new Continuation<Object>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object result) { results.add(result); }
        };
        CoroutineResumer resumer = new CoroutineResumer(continuation, EmptyCoroutineContext.INSTANCE);
        IllegalStateException error = new IllegalStateException("failed");
        resumer.resumeWith("value");
        resumer.resumeWith(ResultKt.createFailure(error));
        // resumeCancellable turns a CompletedExceptionally into a Result.Failure carrying the same
        // exception, just as resumeWith does with a failure.
        resumer.resumeCancellable(new CompletedExceptionally(error));
        assertEquals("value", results.get(0));
        assertSame(error, ((Result.Failure) results.get(1)).exception);
        assertSame(error, ((Result.Failure) results.get(2)).exception);
    }
}
