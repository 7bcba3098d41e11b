/*
 * Linked-list node that packs a pointer count and a cleaned-slot count into one atomically updated
 * int. The segment counts as removed once that int equals getSegmentSize, meaning no pointers and
 * every slot cleaned, and it has a next node; so the last segment is never removed.
 * tryIncrementPointers refuses once the segment is removed. decrementPointers reports whether the
 * segment just became removable. incrementPointers adds to the cleaned count and removes the
 * segment when that count completes it.
 */
package app.lockfree;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import coroutines.PendingState;

public abstract class Segment extends ListNode implements PendingState {
    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(Segment.class, "cleanedAndPointers");
    public final long segmentId;
    // Pointer count in the upper 16 bits, cleaned slot count in the lower bits
    private volatile int cleanedAndPointers;

    public Segment(long segmentId, Segment prev, int pointers) {
        super(prev);
        this.segmentId = segmentId;
        // Example: with 1 pointer the int starts at 65536.
        this.cleanedAndPointers = pointers << 16;
    }

    public abstract void cleanSlot(int index, CoroutineContext context);

    public final boolean decrementPointers() {
        // Example: size 16, 1 pointer and 16 cleaned slots give 65552; subtracting 65536 leaves
        // 16, so the result is true if a next node exists. The caller must then do the removal.
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == getSegmentSize() && getNext() != null;
    }

    public abstract int getSegmentSize();

    public final void incrementPointers() {
        // Adds 1 to the low, cleaned part.
        if (cleanedAndPointersUpdater.incrementAndGet(this) == getSegmentSize()) {
            remove();
        }
    }

    @Override
    public final boolean isRemoved() {
        return cleanedAndPointersUpdater.get(this) == getSegmentSize() && getNext() != null;
    }

    public final boolean tryIncrementPointers() {
        int value;
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater;
        do {
            atomicIntegerFieldUpdater = cleanedAndPointersUpdater;
            value = atomicIntegerFieldUpdater.get(this);
            // Checked inside the CAS loop, so a segment removed between reads is not revived.
            if (value == getSegmentSize() && getNext() != null) {
                return false;
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(this, value, value + 65536));
        return true;
    }
}
