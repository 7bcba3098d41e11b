package u5;

import app.expressions.Expression;

/**
 * A node of the div tree; expressionResolver gives its value.
 */
public class DivNode {
    public final Expression expressionResolver;

    public DivNode(Expression expressionResolver) {
        this.expressionResolver = expressionResolver;
    }
}
