/*
 * Immutable holder for a LockFreeNode, shown by toString as Removed[node].
 */
package app.lockfree;

public final class Removed {
    public final LockFreeNode value;

    public Removed(LockFreeNode node) {
        this.value = node;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.value + ']';
    }
}
