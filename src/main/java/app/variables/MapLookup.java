/*
 * Looks up values by name in a backing map and returns null for names that are absent or mapped to
 * null.
 */
package app.variables;

import app.lookup.ValueLookup;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MapLookup implements ValueLookup 
{
    public final Map values;

    public MapLookup(Map values) {
        this.values = values;
    }

    @Override
    public final Object get(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return values.get(name);
    }
}
