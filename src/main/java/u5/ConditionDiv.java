package u5;

import app.expressions.Expression;

/**
 * A div chosen when its id, resolved, matches.
 */
public final class ConditionDiv {
    public final Expression id;

    public ConditionDiv(Expression id) {
        this.id = id;
    }
}
