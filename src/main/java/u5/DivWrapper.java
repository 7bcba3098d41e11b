package u5;

/**
 * A div node around another one, whose value it shares.
 */
public final class DivWrapper extends DivNode {
    public final DivNode inner;

    public DivWrapper(DivNode inner) {
        super(inner.expression);
        this.inner = inner;
    }
}
