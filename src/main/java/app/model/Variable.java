package app.model;

import app.observable.ObservedValue;

import java.util.Objects;

/**
 * A named value (DivKit Variable); each change is reported to its observers with the variable.
 */
public class Variable {
    public final String name;
    public final ObservedValue observers = new ObservedValue();
    private volatile Object value;

    public Variable(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** Stores newValue and, when it differs from the old one, notifies the observers. */
    protected final void setValue(Object newValue) {
        if (!Objects.equals(value, newValue)) {
            value = newValue;
            observers.notifyObservers(this);
        }
    }
}
