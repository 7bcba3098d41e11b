/*
 * Wraps many small callbacks in one function object that picks its behaviour from an integer kind
 * code. Each branch casts the captured target and argument, plus the value passed to invoke, to
 * the types that branch expects. If a kind is paired with the wrong types, the call fails with a
 * ClassCastException. Most branches change the target or a view and return Unit. Kinds 4 and 13
 * return booleans, kind 1 returns the variable, and any kind not listed enqueues argument on a
 * ViewEventQueue.
 */
package app.ui.callbacks

import a4.NameValuePair
import a4.ObservableHolder
import a4.VariableStore
import a6.DivStack
import a6.ExpressionPath
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import b2.Converters
import com.yandex.mobile.ads.R
import app.variables.ValueListener
import app.variables.VariableHolder
import f7.ViewEventQueue
import i4.ArrayVariable
import app.model.Variable
import j5.DivResolver
import app.expressions.ExpressionResolver as ExpressionContext
import kotlin.jvm.internal.Ref
import kotlin.math.max
import n3.ImageLoadEvent
import o3.TextValue
import org.json.JSONArray
import p5.RawJsonItem
import p5.RawJsonMode
import app.errors.ErrorReporter
import u3.ActionSink
import u3.ItemHolder
import u5.ConditionDiv
import u5.DivEvent
import u5.DivNode
import u5.DivWrapper
import u5.ImageScale
import u5.Orientation
import x3.DivTabsState
import x6.HandlerHolder
import y3.DivImageView
import y3.EditTextView
import y3.LinearLayout2
import y3.ReferenceTaggedView
import y3.TabsHost
import y3.WrapLayout

/**
 * target and argument are fixed for the life of an instance, and each kind reads them differently.
 * For example, kind 18 expects target to be a Ref.IntRef and argument a measuring function that
 * takes a LayoutManager and a View.
 */
class MultiActionCallback(
    val target: Any?,   // первый захваченный объект
    val kind: Int,      // код действия
    val argument: Any?, // вспомогательный аргумент
) : (Any?) -> Any? {

    /**
     * These casts to generic types are unchecked, so a list or function with the wrong type
     * parameters fails later, when an element is used, rather than at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // ── Простые мутации ─────────────────────────────────────────

            4 -> {
                // The node is pushed only if it is a DivWrapper, and its inner expression is
                // resolved against argument first.
                val div = value as DivNode
                if (div is DivWrapper) {
                    (target as DivStack).addLast(
                        div.inner.expression.resolve(argument as ExpressionContext)
                    )
                }
                // Returns true for every node, whether or not anything was pushed.
                true
            }

            // Inserts argument at index target, so target must be between 0 and the list size
            // inclusive.
            0 -> {
                (value as MutableList<Any?>).add(target as Int, argument)
            }

            19 -> {
                (value as MutableList<Any?>).add(RawJsonItem(argument as List<Any?>, RawJsonMode.INSTANCE))
                Unit
            }

            // Raises target's element to the largest measured child; the starting value comes from
            // the caller. For example, with an element of 0 and children measuring 40 and 120, it
            // ends at 120.
            18 -> {
                val recyclerView = value as RecyclerView
                val children = ViewUtils.getChildren(recyclerView)
                val maxValue = target as Ref.IntRef
                val measure = argument as (LayoutManager, View) -> Number
                for (child in children) {
                    // The layout manager is read again for each child, and a child is skipped
                    // while it is null.
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager != null) {
                        // toInt truncates fractional measures, so 12.7 counts as 12.
                        maxValue.element = max(maxValue.element, measure.invoke(layoutManager, child).toInt())
                    }
                }
                Unit
            }

            // ── apply(name, value, newValue) — ObservableHolder ──────────

            16 -> {
                // The pair supplies the name and the value passed before the new string, in that
                // order.
                val pair = argument as NameValuePair
                (target as ObservableHolder).callback.invoke(
                    pair.name,
                    pair.value,
                    value as String
                )
                Unit
            }

            // ── accessibility ────────────────────────────────────────────

            6 -> {
                ViewCompat.setStateDescription(argument as View, value as String)
                Unit
            }

            // ── Tab/pager ────────────────────────────────────────────────

            15 -> {
                // The index is stored in the tab state before the pager is touched, so the state
                // changes even when there is no slide layout.
                val idx = (value as Number).toLong()
                (target as DivTabsState).tabIndex = idx
                (argument as TabsHost).divTabsAdapter?.slideLayout?.let { controller ->
                    // приведение Long к Int с насыщением
                    val shifted = idx shr 31
                    // Shifting right by 31 gives 0 or -1 only when idx fits in an Int. For
                    // example, 3_000_000_000 shifts to 1 and is clamped to Int.MAX_VALUE, while -5
                    // shifts to -1 and is kept as -5.
                    val tabIndex = if (shifted != 0L && shifted != -1L) {
                        if (idx > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                    } else {
                        idx.toInt()
                    }
                    // The pager moves, with smooth scrolling, only when its current item differs,
                    // so repeating the same index does nothing.
                    controller.pager.let { page ->
                        if (page.currentItem != tabIndex) page.setCurrentItem(tabIndex, true)
                    }
                }
                Unit
            }

            // Appends all items of the resolver's current value; nothing already in the holder is
            // removed.
            12 -> {
                (target as ItemHolder).items.addAll((argument as DivResolver).current().items())
                Unit
            }

            14 -> {
                // The event is stored at the index taken from the ExpressionPath argument.
                val item = value as DivEvent
                (target as ActionSink).update((argument as ExpressionPath).index, item)
                Unit
            }

            // ── orientation / scale ──────────────────────────────────────

            7 -> {
                val orientation = value as Orientation
                (target as LinearLayout2).setOrientation(
                    when (orientation) {
                        // Every orientation other than HORIZONTAL maps to VERTICAL.
                        Orientation.HORIZONTAL -> LinearLayout.HORIZONTAL
                        else -> LinearLayout.VERTICAL
                    }
                )
                Unit
            }

            8 -> {
                val orientation = value as Orientation
                (target as WrapLayout).setWrapDirection(
                    when (orientation) {
                        // Wrap direction 0 means horizontal; every other orientation gives 1.
                        Orientation.HORIZONTAL -> 0
                        else -> 1
                    }
                )
                Unit
            }

            9 -> {
                // The scale is converted by Converters before it reaches the image view.
                val scale = value as ImageScale
                (argument as DivImageView).setImageScale(Converters.convertImageScale(scale))
                Unit
            }

            // ── text ─────────────────────────────────────────────────────

            10 -> {
                // The ref is updated even when the value is null, but the edit text is left
                // unchanged in that case.
                val textValue = value as TextValue?
                (target as Ref.ObjectRef<TextValue?>).element = textValue
                if (textValue != null) {
                    val editText = argument as EditTextView
                    editText.setText(textValue.text())
                    // The selection is applied after setText, so it refers to positions in the new
                    // text.
                    editText.setSelection(textValue.selection)
                }
                Unit
            }

            // ── bitmap → imageView ───────────────────────────────────────

            5 -> {
                // The load callback runs first, then the bitmap reference tag is cleared on the
                // view.
                val event = value as ImageLoadEvent
                (target as (ImageLoadEvent) -> Any?).invoke(event)
                (argument as ReferenceTaggedView).setTag(R.id.bitmap_load_references_tag, null)
                Unit
            }

            // ── variables ────────────────────────────────────────────────

            1 -> {
                val variable = value as Variable
                val view: ErrorReporter
                val error: IllegalArgumentException
                // There are three outcomes: a non-array variable is logged as an error, an array
                // whose value is not a JSONArray is logged as an error, and otherwise the array is
                // transformed and stored.
                if (variable !is ArrayVariable) {
                    view = (target as ErrorReporter).view
                    error = IllegalArgumentException("Action requires array variable")
                } else {
                    val array = variable.getValue() as? JSONArray
                    if (array != null) {
                        val updated = (argument as (JSONArray) -> JSONArray).invoke(array)
                        variable.updateValue(updated)
                        // Returning here skips the error logging below.
                        return variable
                    }
                    view = (target as ErrorReporter).view
                    error = IllegalArgumentException("Invalid variable value")
                }
                // Both error paths log on the reporter's view and return the variable without
                // changing it.
                ViewUtils.logError(view, error)
                variable
            }

            2 -> {
                val newValue = (value as Variable).getValue()
                val current = target as Ref.ObjectRef<Any?>
                // Compares with equals, so an equal value, or null followed by null, does not
                // notify the listener.
                if (current.element != newValue) {
                    current.element = newValue
                    (argument as ValueListener).onValueChanged(newValue)
                }
                Unit
            }

            3 -> {
                val variable = value as Variable
                // The function runs only when the holder has no entry for this name, or the entry
                // maps to null.
                if ((target as VariableHolder).items[variable.name] == null) {
                    (argument as (Variable) -> Any?).invoke(variable)
                }
                Unit
            }

            17 -> {
                val variable = value as Variable
                val store = target as VariableStore
                // Keyed by the argument string and the variable name, so storing the same pair
                // again replaces the earlier variable. notifyChanged is called after every store.
                store.variables[Pair(argument as String, variable.name)] = variable
                store.notifyChanged()
                Unit
            }

            // ── conditions ───────────────────────────────────────────────

            13 -> {
                val item = value as ConditionDiv
                // Returns whether the condition's resolved id equals argument.
                item.id.resolve(target as ExpressionContext) == argument as String
            }

            11 -> {
                val newValue = value as String
                val name = (target as Ref.ObjectRef<*>).element
                // Nothing is reported until the ref holds a name.
                if (name != null) {
                    (argument as ErrorReporter).composeAndReport(name as String, newValue)
                }
                Unit
            }

            // ── cancellation ─────────────────────────────────────────────

            20 -> {
                (target as HandlerHolder).handler.removeCallbacks(argument as Runnable)
                // Only callbacks for this exact Runnable are removed from the handler; other
                // pending posts stay queued.
                Unit
            }

            else -> {
                (target as ViewEventQueue).enqueue(argument)
                // Any kind not matched above, including negative kinds and kinds over 20, enqueues
                // argument and ignores the value.
                Unit
            }
        }
    }
}
