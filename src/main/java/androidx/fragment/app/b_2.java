package androidx.fragment.app;

import kotlin.NoWhenBranchMatchedException;

/**
 * Thrown when a value matches none of the branches that handle its kinds.
 */
public final class b_2 extends NoWhenBranchMatchedException {
    public b_2() {
    }
}
