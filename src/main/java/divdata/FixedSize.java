/*
 * Pairs a length with its unit, both expressions; DivSizeUtils.toPixels scales DP and SP and
 * passes PX through.
 */
package divdata;

import expressions.Expression;

/**
 * A size: value in unit.
 */
public final class FixedSize {
    public final Expression<SizeUnit> unit;
    public final Expression<Long> value;

    public FixedSize(Expression<SizeUnit> unit, Expression<Long> value) {
        this.unit = unit;
        this.value = value;
    }
}
