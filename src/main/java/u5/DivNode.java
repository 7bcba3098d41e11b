package u5;

import app.expressions.Expression;

/**
 * A node of the div tree; expression gives its value.
 */
public class DivNode {
    public final Expression expression;

    public DivNode(Expression expression) {
        this.expression = expression;
    }
}
