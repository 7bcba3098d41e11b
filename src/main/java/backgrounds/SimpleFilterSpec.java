/*
 * Wraps one parameterless image filter as a spec whose fields() array holds only that filter.
 */
package backgrounds;

import divdata.SimpleImageFilter;

/**
 * A filter without parameters (the right-to-left mirror).
 */
public final class SimpleFilterSpec extends FilterSpec {
    public final SimpleImageFilter filter;

    public SimpleFilterSpec(SimpleImageFilter filter) {
        this.filter = filter;
    }

    @Override
    protected Object[] fields() {
        return new Object[] {filter};
    }
}
