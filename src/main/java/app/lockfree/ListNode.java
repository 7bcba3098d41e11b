package app.lockfree;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Node of a concurrent doubly linked list that unlinks itself once removed; the tail (no next)
 * is never unlinked (kotlinx ConcurrentLinkedListNode).
 */
public abstract class ListNode implements LockFreeNode {
    private final AtomicReference<ListNode> next = new AtomicReference<>();
    private final AtomicReference<ListNode> prev;

    public ListNode(ListNode prev) {
        this.prev = new AtomicReference<>(prev);
    }

    public final ListNode getNext() {
        return next.get();
    }

    /** Links value after this node unless another node is already there. */
    public final boolean trySetNext(ListNode value) {
        return next.compareAndSet(null, value);
    }

    public final void remove() {
        if (getNext() == null) {
            return;
        }
        while (true) {
            ListNode left = prev.get();
            while (left != null && left.isRemoved()) {
                left = left.prev.get();
            }
            ListNode right = next.get();
            while (right.isRemoved() && right.getNext() != null) {
                right = right.getNext();
            }
            final ListNode alive = left;
            right.prev.updateAndGet(p -> p == null ? null : alive);
            if (left != null) {
                left.next.set(right);
            }
            if (right.isRemoved() && right.getNext() != null) {
                continue;
            }
            if (left != null && left.isRemoved()) {
                continue;
            }
            return;
        }
    }
}
