/*
 * Name-keyed variable scope that extends ValueLookup. It adds, finds and clears variables and
 * lists their names. It also offers Disposable subscriptions to one name, to several names, or to
 * changes in a set of names, plus disposal of the whole scope.
 */
package app.variables;

import app.callbacks.NamesCallback;
import app.expressions.Declaration;
import app.model.Variable;
import app.observable.Disposable;

import app.lookup.ValueLookup;

import java.util.List;

import app.functions.Observer;

public interface VariableScope extends ValueLookup 
{
    void dispose();

    List getNames();

    Disposable subscribe(String name, Declaration declaration, boolean fireImmediately, Observer observer);

    void removeObserver(Observer observer);

    Disposable observeNames(List names, NamesCallback callback);

    void addValue(Variable value);

    void clear();

    Variable getVariable(String name);

    Disposable observeAll(List names, Observer observer, boolean fireImmediately);
}
