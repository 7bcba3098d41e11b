package divcore;

import expressions.ExpressionResolver;

/**
 * What a bind works in: the div view being bound and the resolver for its expressions.
 */
public final class BindingContext {
    public final DivView divView;
    public final ExpressionResolver resolver;

    public BindingContext(DivView divView, ExpressionResolver resolver) {
        this.divView = divView;
        this.resolver = resolver;
    }
}
