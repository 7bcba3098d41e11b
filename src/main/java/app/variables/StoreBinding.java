/*
 * Pairs a VariableStore with an observer callback. The store is checked for non-null, and the
 * FunctionAdapter is stored as the Observer without a check.
 */
package app.variables;

import app.adapters.FunctionAdapter;

import app.functions.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class StoreBinding 
{
    public final VariableStore controller;
    public final Observer callback;

    public StoreBinding(VariableStore controller, FunctionAdapter callback) {
        Intrinsics.checkNotNullParameter( controller, "variableController");
        this.controller = controller;
        this.callback = callback;
    }
}
