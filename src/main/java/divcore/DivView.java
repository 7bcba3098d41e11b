package divcore;

import android.view.View;

import image.loader.CancelableRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The root of a bound div layout: keeps the image loads started for its views, and the errors met
 * while binding.
 */
public class DivView {
    public final Map<View, List<CancelableRequest>> loadReferences = new WeakHashMap<>();
    public final List<Throwable> errors = new ArrayList<>();

    public void addLoadReference(CancelableRequest reference, View view) {
        loadReferences.computeIfAbsent(view, key -> new ArrayList<>()).add(reference);
    }

    public void logError(Throwable error) {
        errors.add(error);
    }
}
