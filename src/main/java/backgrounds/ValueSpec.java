package backgrounds;

import java.util.Arrays;

/**
 * Base of the bound-background values: equal when of the same class with equal fields, so a rebind
 * can tell whether its inputs changed.
 */
public abstract class ValueSpec {
    protected abstract Object[] fields();

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Arrays.deepEquals(fields(), ((ValueSpec) o).fields());
    }

    @Override
    public int hashCode() {
        return Arrays.deepHashCode(fields());
    }
}
