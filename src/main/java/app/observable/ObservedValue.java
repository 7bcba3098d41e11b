package app.observable;

import app.functions.Observer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The observers of one value, told of each change in the order they were added (DivKit
 * ObserverList); an observer is held once.
 */
public final class ObservedValue {
    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();

    public void addObserver(Observer observer) {
        observers.addIfAbsent(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void notifyObservers(Object value) {
        for (Observer observer : observers) {
            observer.invoke(value);
        }
    }
}
