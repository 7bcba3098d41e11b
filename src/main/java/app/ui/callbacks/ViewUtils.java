package app.ui.callbacks;

import android.view.View;
import android.view.ViewGroup;

import app.errors.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * View helpers for the div callbacks.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The group's children, in drawing order, as they are now. */
    public static List<View> getChildren(ViewGroup group) {
        List<View> children = new ArrayList<>(group.getChildCount());
        for (int i = 0; i < group.getChildCount(); i++) {
            children.add(group.getChildAt(i));
        }
        return children;
    }

    public static void logError(ErrorReporter reporter, Throwable error) {
        reporter.errors.add(error);
    }
}
