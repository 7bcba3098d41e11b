/*
 * Tests the variable layer. It covers VariableStore lookup, snapshot and cross-thread change
 * notification, and DelegatingScope's fallback from a map to a delegate scope. It also covers the
 * typed value formatters and SubscriptionHandle's cleanup on close. Each test builds its objects
 * directly and fills public fields such as variables and declaredNames by hand, so the checks rely
 * on those fields being the objects' live state.
 */
package app.variables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.adapters.FunctionAdapter;
import app.errors.ErrorReporter;
import app.functions.Observer;
import app.model.Variable;
import app.observable.Disposable;
import app.observable.ObservedValue;
import i4.ArrayVariable;

import java.lang.reflect.Proxy;
import java.util.*;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VariablesTest {
    @Test
    public void storeDeclaresLooksUpAndNotifiesOnMainThread() throws Exception {
        VariableStore store = new VariableStore();
        ArrayVariable list = new ArrayVariable("list", new JSONArray());
        store.variables.put("list", list);
        store.variables.put("hidden", new Variable("hidden", 1));
        // Only declared names are found: "hidden" is stored but not declared, so findVariable
        // returns null, while snapshot still counts both entries.
        store.declaredNames.add("list");
        assertSame(list, store.findVariable("list"));
        assertNull(store.findVariable("hidden"));
        assertEquals(2, store.snapshot().size());

        List<Variable> changed = new ArrayList<>();
        store.attachObserver(changed::add);
        // Adding the notifier's callback to every stored variable is what routes a variable's
        // update to the attached observer.
        store.addObserverToAll((FunctionAdapter) store.notifier.callback);
        list.updateValue(new JSONArray("[1]"));
        assertEquals(Collections.singletonList(list), changed);
        // From another thread the observers hear of it on the main thread.
        Thread worker = new Thread(() -> list.updateValue(new JSONArray().put(2)));
        worker.start();
        worker.join();
        // Right after the worker finishes, the observer has not run; it runs only once the main
        // looper is idled.
        assertEquals(1, changed.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, changed.size());
        // The callback runs once per stored variable, two here, so the count goes from 2 to 4.
        store.forEachVariable((FunctionAdapter) store.notifier.callback);
        assertEquals(4, changed.size());
        // After the callback is detached, a further update reaches no observer and the count stays
        // at 4.
        store.detachObserver((FunctionAdapter) store.notifier.callback);
        list.updateValue(new JSONArray("[3]"));
        assertEquals(4, changed.size());
    }

    @Test
    public void scopesResolveNames() {
        VariableStore store = new VariableStore();
        store.variables.put("v", new Variable("v", "from store"));
        store.declaredNames.add("v");
        List<String> calls = new ArrayList<>();
        // The proxy records every method called on the delegate and answers only getVariable, from
        // the store; every other method returns null.
        VariableScope delegate = (VariableScope) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {VariableScope.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getName().equals("getVariable") ? store.findVariable((String) args[0]) : null;
                });
        Map<String, Object> map = new HashMap<>();
        map.put("m", "from map");
        // A null map entry counts as absent, so "v" falls through to the delegate while "m" is
        // answered from the map.
        map.put("v", null);
        DelegatingScope scope = new DelegatingScope(delegate, new MapLookup(map));
        assertEquals("from map", scope.get("m"));
        assertEquals("from store", scope.get("v"));
        assertNull(scope.get("none"));
        assertTrue(scope.getNames().isEmpty());
        scope.dispose();
        // Only the two map misses ("v" and "none") and dispose reached the delegate; getNames did
        // not.
        assertEquals(Arrays.asList("getVariable", "getVariable", "dispose"), calls);
        try {
            // subscribe with null arguments throws NullPointerException before it reaches the
            // delegate, as the call count stays at three.
            scope.subscribe(null, null, false, value -> { });
            fail();
        } catch (NullPointerException expected) {
            assertEquals(3, calls.size());
        }
    }

    @Test
    public void formattersFormatAndReportErrors() {
        ErrorReporter reporter = new ErrorReporter();
        ValueFormatter[] formatters = {new NumberValueFormatter(null, reporter),
                new BooleanValueFormatter(null, reporter), new StringValueFormatter(null, reporter)};
        // The number formatter truncates toward zero: 2.9 gives "2" and -2.9 gives "-2".
        assertEquals("2", formatters[0].format(2.9));
        assertEquals("-2", formatters[0].format(-2.9));
        assertEquals("true", formatters[1].format(true));
        assertEquals("text", formatters[2].format("text"));
        try {
            // A boolean formatter given a String throws ClassCastException.
            formatters[1].format("yes");
            fail();
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void subscriptionHandleDetachesAndCloses() {
        ItemRegistry registry = new ItemRegistry();
        ObservedValue value = new ObservedValue();
        registry.observedValues.put("a", value);
        List<Object> seen = new ArrayList<>();
        Observer observer = seen::add;
        value.addObserver(observer);
        Disposable extra = () -> seen.add("closed");
        // The handle gets one name that exists in the registry and one ("gone") that does not.
        // Closing must detach the observer from "a", not fail on the missing name, and close the
        // extra disposable.
        new SubscriptionHandle(Arrays.asList("a", "gone"), new ArrayList<>(Collections.singletonList(extra)),
                registry, observer).close();
        // The notification after close reaches no observer, so seen holds only the closed marker.
        value.notifyObservers("change");
        assertEquals(Collections.singletonList("closed"), seen);
    }
}
