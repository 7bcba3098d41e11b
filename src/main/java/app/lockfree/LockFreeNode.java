package app.lockfree;

/**
 * A node of a lock-free linked list; a removed node is skipped by its neighbours.
 */
public interface LockFreeNode {
    boolean isRemoved();
}
