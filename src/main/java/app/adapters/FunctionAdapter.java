package app.adapters;

import android.os.Handler;
import android.os.Looper;

import app.functions.Observer;
import app.lockfree.ChangeObserver;
import app.model.Variable;
import app.variables.VariableStore;

/**
 * An observer whose kind picks the action (merged lambdas). Kind 4: a variable of the target
 * VariableStore changed; the store's change observers hear of it on the main thread.
 */
public final class FunctionAdapter implements Observer {
    public final int kind;
    public final Object target;

    public FunctionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void invoke(Object value) {
        if (kind != 4) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        VariableStore store = (VariableStore) target;
        Variable variable = (Variable) value;
        Runnable notify = () -> {
            for (Object observer : store.queue) {
                ((ChangeObserver) observer).onVariableChanged(variable);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            new Handler(Looper.getMainLooper()).post(notify);
        }
    }
}
