package app.expressions;

/**
 * Marks the declaration a subscription is made for (VariableScope.subscribe).
 */
public interface Declaration {
}
