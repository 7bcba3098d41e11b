package app.lockfree;

import app.model.Variable;

/**
 * Told of a change to any variable of a store (VariableStore.attachObserver).
 */
public interface ChangeObserver {
    void onVariableChanged(Variable variable);
}
