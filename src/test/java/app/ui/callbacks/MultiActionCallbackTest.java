/*
 * Exercises MultiActionCallback, one callback class whose behaviour is chosen by an integer kind
 * given with a target and an argument at construction. invoke then applies that behaviour to a
 * value. The run helper builds a new callback for every call, so state carries over only through
 * the target, argument and value objects, which the assertions then inspect. The kinds are grouped
 * into list and div kinds, view kinds and variable kinds.
 */
package app.ui.callbacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a4.*;
import a4.VariableStore;
import a6.*;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.errors.ErrorReporter;
import app.expressions.Expression;
import app.expressions.ExpressionResolver;
import app.model.Variable;
import app.variables.*;
import com.yandex.mobile.ads.R;
import f7.ViewEventQueue;
import i4.ArrayVariable;
import j5.DivResolver;
import kotlin.Pair;
import kotlin.jvm.functions.*;
import kotlin.jvm.internal.Ref;
import n3.ImageLoadEvent;
import o3.TextValue;
import org.json.JSONArray;
import p5.*;
import u3.*;
import u5.*;
import x3.DivTabsState;
import x6.HandlerHolder;
import y3.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiActionCallbackTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns whatever invoke returns; tests that only check side effects ignore it.
     */
    private static Object run(Object target, int kind, Object argument, Object value) {
        return new MultiActionCallback(target, kind, argument).invoke(value);
    }

    @Test
    public void listAndDivKinds() {
        // The resolver looks names up in a one-entry map, so the expression named "v" resolves to
        // "resolved".
        ExpressionResolver resolver = new ExpressionResolver(new MapLookup(Collections.singletonMap("v", "resolved")));
        DivStack stack = new DivStack();
        DivNode node = new DivNode(new Expression(null, "v"));
        // Both calls return true, one with a wrapped node and one with a bare node, yet the
        // assertion below expects the stack to hold a single resolved value afterwards.
        assertEquals(true, run(stack, 4, resolver, new DivWrapper(node)));
        assertEquals(true, run(stack, 4, resolver, node));
        assertEquals(Collections.singletonList("resolved"), stack.items);

        List<Object> list = new ArrayList<>(Arrays.asList("a", "c"));
        // Kind 0 puts the argument at the index given as target, so "b" lands at 1 between "a" and
        // "c"; kind 19 with a null target then adds a RawJsonItem of [1, 2] at index 3.
        run(1, 0, "b", list);
        run(null, 19, Arrays.asList(1, 2), list);
        // subList(0, 3) leaves out the item kind 19 added at index 3, which is checked on its own
        // below.
        assertEquals(Arrays.asList("a", "b", "c"), list.subList(0, 3));
        assertEquals(Arrays.asList(1, 2), ((RawJsonItem) list.get(3)).values);

        ItemHolder holder = new ItemHolder();
        // Kind 12 is expected to leave the holder with the same items, x and y, that the
        // DivResolver was built with.
        run(holder, 12, new DivResolver(Arrays.asList("x", "y")), null);
        assertEquals(Arrays.asList("x", "y"), holder.items);
        ActionSink sink = new ActionSink();
        // Two null placeholders make index 1 exist, so kind 14 with ExpressionPath(1) can place
        // the event at that position.
        sink.events.addAll(Arrays.asList(null, null));
        DivEvent event = new DivEvent("click", null);
        run(sink, 14, new ExpressionPath(1), event);
        assertSame(event, sink.events.get(1));

        ConditionDiv condition = new ConditionDiv(new Expression(null, "v"));
        // Kind 13 compares the condition's resolved value with the argument: "resolved" matches
        // and gives true, "other" gives false.
        assertEquals(true, run(resolver, 13, "resolved", condition));
        assertEquals(false, run(resolver, 13, "other", condition));

        ViewEventQueue queue = new ViewEventQueue();
        // Kind 21 with a null value adds the argument to the queue's events.
        run(queue, 21, "event", null);
        assertEquals(Collections.singletonList("event"), queue.events);
    }

    @Test
    public void viewKinds() {
        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The ids go in out of order (10, 30, 20), so the expected 30 can only come from comparing
        // all the children, not from taking the first or last.
        for (int id : new int[] {10, 30, 20}) {
            View child = new View(context);
            child.setId(id);
            recycler.addView(child, new RecyclerView.LayoutParams(1, 1));
        }
        Ref.IntRef max = new Ref.IntRef();
        // Kind 18 applies the function to the children with the layout manager, and the IntRef is
        // expected to end at the largest result, 30.
        run(max, 18, (Function2<RecyclerView.LayoutManager, View, Number>) (manager, child) -> child.getId(), recycler);
        assertEquals(30, max.element);

        View view = new View(context);
        // Kind 6 sets the value as the view's state description.
        run(null, 6, view, "on");
        assertEquals("on", view.getStateDescription());

        DivTabsState state = new DivTabsState();
        TabsHost tabs = new TabsHost(context);
        // No adapter is attached yet, and kind 15 still stores index 2 in the state.
        run(state, 15, tabs, 2);
        assertEquals(2, state.tabIndex);
        tabs.divTabsAdapter = new TabsAdapter();
        tabs.divTabsAdapter.slideLayout = new SlideLayout(context);
        // 3_000_000_000 is above Integer.MAX_VALUE (2_147_483_647), so the pager is expected to
        // clamp to Integer.MAX_VALUE rather than wrap to a negative int.
        run(state, 15, tabs, 3_000_000_000L);
        assertEquals(Integer.MAX_VALUE, tabs.divTabsAdapter.slideLayout.pager.getCurrentItem());

        LinearLayout2 linear = new LinearLayout2(context);
        // Kind 7 maps OVERLAP to vertical and HORIZONTAL to horizontal orientation.
        run(linear, 7, null, Orientation.OVERLAP);
        assertEquals(LinearLayout.VERTICAL, linear.getOrientation());
        run(linear, 7, null, Orientation.HORIZONTAL);
        assertEquals(LinearLayout.HORIZONTAL, linear.getOrientation());
        WrapLayout wrap = new WrapLayout(context);
        // Laying the view out first clears any pending request, so isLayoutRequested then shows
        // whether kind 8 asked for a new layout: not for HORIZONTAL, yes for VERTICAL.
        wrap.layout(0, 0, 10, 10);
        run(wrap, 8, null, Orientation.HORIZONTAL);
        assertFalse(wrap.isLayoutRequested());
        run(wrap, 8, null, Orientation.VERTICAL);
        assertTrue(wrap.isLayoutRequested());
        DivImageView image = new DivImageView(context);
        // Kind 9 maps the FILL image scale to CENTER_CROP.
        run(null, 9, image, u5.ImageScale.FILL);
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());

        Ref.ObjectRef<TextValue> text = new Ref.ObjectRef<>();
        EditTextView edit = new EditTextView(context);
        // Kind 10 writes the text and cursor position 2 into the edit view. The null value that
        // follows clears the ObjectRef but leaves the edit view's text and selection as they were.
        run(text, 10, edit, new TextValue("hello", 2));
        run(text, 10, edit, null);
        assertNull(text.element);
        assertEquals("hello", edit.getText().toString());
        assertEquals(2, edit.getSelectionStart());

        List<Object> events = new ArrayList<>();
        ReferenceTaggedView tagged = new ReferenceTaggedView(context);
        // The tag is set first so that the assertion below can show that kind 5 clears it after
        // handing the event to the function.
        tagged.setTag(R.id.bitmap_load_references_tag, "loading");
        ImageLoadEvent loaded = new ImageLoadEvent(null);
        run((Function1<ImageLoadEvent, Object>) events::add, 5, tagged, loaded);
        assertEquals(Collections.singletonList(loaded), events);
        assertNull(tagged.getTag(R.id.bitmap_load_references_tag));

        Handler handler = new Handler(Looper.getMainLooper());
        Runnable action = () -> events.add("ran");
        // The runnable is posted with a 100 ms delay and kind 20 is given that same runnable.
        // After one idle second, events still holds only the loaded event, so the delayed runnable
        // never ran.
        handler.postDelayed(action, 100);
        run(new HandlerHolder(handler), 20, action, null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, events.size());
    }

    @Test
    public void variableKinds() throws Exception {
        List<Object> seen = new ArrayList<>();
        // Kind 16 calls the listener with the pair's name and value and then the new value; string
        // concatenation gives "n" + 1 + "2" = "n12".
        run(new ObservableHolder((name, value, newValue) -> seen.add("" + name + value + newValue)), 16,
                new NameValuePair("n", 1), "2");
        assertEquals(Collections.singletonList("n12"), seen);

        ErrorReporter reporter = new ErrorReporter();
        ArrayVariable array = new ArrayVariable("a", new JSONArray("[1]"));
        Function1<JSONArray, JSONArray> append = value -> value.put(2);
        // Kind 1 applies the function to an ArrayVariable's JSON array and returns the same
        // variable; [1] becomes [1,2].
        assertSame(array, run(reporter, 1, append, array));
        assertEquals("[1,2]", array.getValue().toString());
        Variable plain = new Variable("p", 5);
        // A plain Variable comes back unchanged but adds the "requires array" error (index 0). An
        // ArrayVariable with a null value adds "Invalid variable value" (index 1).
        assertSame(plain, run(reporter, 1, append, plain));
        run(reporter, 1, append, new ArrayVariable("b", null));
        assertEquals("Action requires array variable", reporter.errors.get(0).getMessage());
        assertEquals("Invalid variable value", reporter.errors.get(1).getMessage());

        Ref.ObjectRef<Object> current = new Ref.ObjectRef<>();
        ValueListener listener = new ValueListener() {
            @Override public void onValueChanged(Object value) { seen.add(value); }
            @Override public void registerListener(Listener l) { }
        };
        // Two calls with the same variable notify the listener once, with the value 5.
        run(current, 2, listener, plain);
        run(current, 2, listener, plain);
        assertEquals(Arrays.asList("n12", 5), seen);

        VariableHolder declared = new VariableHolder();
        Function1<Variable, Object> declare = variable -> declared.items.put(variable.name, variable);
        // A second variable with the same name "p" does not replace the first one in the holder.
        run(declared, 3, declare, plain);
        run(declared, 3, declare, new Variable("p", 6));
        assertSame(plain, declared.items.get("p"));

        VariableStore store = new VariableStore();
        store.observers.addObserver(seen::add);
        // Kind 17 stores the variable under the (owner, name) pair and notifies the store's
        // observers with the store itself, which becomes the third entry in seen.
        run(store, 17, "owner", plain);
        assertSame(plain, store.variables.get(new Pair<>("owner", "p")));
        assertSame(store, seen.get(2));

        Ref.ObjectRef<String> name = new Ref.ObjectRef<>();
        // The first call adds no error because the name is still null. Once the name is "size",
        // the same bad value adds a third error that names both.
        run(name, 11, reporter, "bad");
        name.element = "size";
        run(name, 11, reporter, "bad");
        assertEquals(3, reporter.errors.size());
        assertEquals("Invalid value 'bad' for variable 'size'", reporter.errors.get(2).getMessage());
    }
}
