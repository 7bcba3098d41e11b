/*
 * Drives BackgroundBinder against real views and drawables. One test layers every background kind
 * and loads images through a recording proxy loader. Others rebuild focused state lists while
 * keeping an animation layer on top, set shadow elevation and delimiter properties, and subscribe
 * to expression variables. The last test covers two more constructors, one that removes HTTP
 * routes from a set and one that writes a TreeNode tree as indented JSON. All bindings share one
 * resolver and one DivView, so setting a resolver variable changes what the next bind or
 * subscription sees.
 */
package app.evsanix.background;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.view.View;

import kotlin.NoWhenBranchMatchedException;

import com.yandex.mobile.ads.R;

import divcore.BindingContext;
import divcore.DivView;
import divdata.*;
import drawables.*;
import expressions.Expression;
import expressions.ExpressionResolver;
import http.HttpRoute;
import image.loader.*;
import serialization.WriterConfig;
import subscriptions.SubscriptionCollector;
import tree.TreeNode;
import views.DelimiterView;

import java.io.BufferedWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundBindingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ExpressionResolver resolver = new ExpressionResolver();
    private final DivView divView = new DivView();
    private final BindingContext binding = new BindingContext(divView, resolver);
    /**
     * The map keeps insertion order, which lets the test check the order in which image loads were
     * started. It is keyed by URL, so loading the same URL again would replace the callback.
     */
    private final Map<String, ImageCallback> loads = new LinkedHashMap<>();
    // Records each load and hands back a request that does nothing when cancelled.
    private final ImageLoader loader = (ImageLoader) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {ImageLoader.class}, (proxy, method, args) -> {
                // args[0] is the image URL string and args[1] is the callback that the test later
                // completes by hand.
                loads.put((String) args[0], (ImageCallback) args[1]);
                return (CancelableRequest) () -> { };
            });

    /**
     * Wraps a fixed value as a constant expression, so only values bound to variables change on a
     * rebind.
     */
    private static <T> Expression<T> c(T value) {
        return Expression.constant(value);
    }

    private static Background solid(Expression<Integer> color) {
        return new BackgroundSolid(new BackgroundSolid.Value(color));
    }

    @Test
    public void defaultBackgroundLayersImagesAndRebinds() {
        View view = new View(context);
        resolver.set("color", Color.GREEN);
        List<Background> list = Arrays.asList(
                solid(Expression.variable("color")),
                new BackgroundLinearGradient(new BackgroundLinearGradient.Value(c(90L),
                        c(Arrays.asList(Color.RED, Color.BLUE)), null)),
                new BackgroundRadialGradient(new BackgroundRadialGradient.Value(
                        new RelativeRadialCenter(new RelativeRadialCenter.Value(c(0.5))),
                        new FixedRadialCenter(new FixedSize(c(SizeUnit.DP), c(10L))),
                        c(Arrays.asList(Color.RED, Color.BLUE)),
                        new RelativeRadialRadius(new RelativeRadialRadius.Value(c(RelativeRadiusType.FARTHEST_SIDE))))),
                new BackgroundImage(new BackgroundImage.Value(c(0.5), c(Uri.parse("https://x/i.png")),
                        c(HorizontalAlignment.CENTER), c(VerticalAlignment.BOTTOM), c(false), c(ImageScale.FIT), null)),
                new BackgroundNinePatch(new BackgroundNinePatch.Value(c(Uri.parse("https://x/n.png")),
                        new BackgroundNinePatch.Insets(c(2L), c(2L), c(2L), c(2L)))));
        BackgroundBinder binder = new BackgroundBinder(loader);
        // The list order becomes the layer order: solid, linear, radial, image, nine-patch.
        binder.bindDefaultBackground(null, view, binding, list);

        // The view's background is an outer LayerDrawable, and its first layer holds the layers
        // built from the list.
        LayerDrawable layers = (LayerDrawable) ((LayerDrawable) view.getBackground()).getDrawable(0);
        assertEquals(5, layers.getNumberOfLayers());
        assertEquals(Color.GREEN, ((ColorDrawable) layers.getDrawable(0)).getColor());
        assertTrue(layers.getDrawable(1) instanceof LinearGradientDrawable);
        assertTrue(layers.getDrawable(2) instanceof RadialGradientDrawable);
        ScalingImageDrawable image = (ScalingImageDrawable) layers.getDrawable(3);
        // FIT, CENTER and BOTTOM come out as 2, 2 and 3 on the image drawable.
        assertEquals(2, image.scaleMode);
        assertEquals(2, image.alignmentHorizontal);
        assertEquals(3, image.alignmentVertical);
        assertTrue(layers.getDrawable(4) instanceof NinePatchImageDrawable);
        assertEquals(Arrays.asList("https://x/i.png", "https://x/n.png"), new ArrayList<>(loads.keySet()));
        // The DivView keeps both image requests against this view.
        assertEquals(2, divView.loadReferences.get(view).size());

        // Both images are drawn once loaded; the background image at alpha 0.5.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Until its image arrives, the image layer draws nothing at the sampled pixel.
        assertEquals(0, drawnPixel(image));
        Uri uri = Uri.parse("https://x/i.png");
        loads.get("https://x/i.png").onSuccess(new ImageResult(red, null, uri, 0));
        // Alpha 0.5 of 255 is 127.5, so a tolerance of 1 accepts either rounding.
        assertEquals(127, Color.alpha(drawnPixel(image)), 1);
        // The nine-patch, a blue centre in a 2 px red border, keeps border and centre apart when stretched.
        Bitmap patch = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        patch.eraseColor(Color.RED);
        // Fills x and y from 2 to 5, which leaves a 2 px red border around a 4 by 4 blue centre.
        // This matches the insets of 2.
        for (int x = 2; x < 6; x++) {
            for (int y = 2; y < 6; y++) {
                patch.setPixel(x, y, Color.BLUE);
            }
        }
        loads.get("https://x/n.png").onSuccess(new ImageResult(patch, null, null, 0));
        Bitmap stretched = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        layers.getDrawable(4).setBounds(0, 0, 40, 20);
        layers.getDrawable(4).draw(new Canvas(stretched));
        // (1, 10) lies in the left border and (20, 19) in the bottom border. Both stay red at 40
        // by 20 because the borders keep 2 px.
        assertEquals(Color.RED, stretched.getPixel(1, 10));
        assertEquals(Color.RED, stretched.getPixel(20, 19));
        // Columns 2 to 37 make up the stretched centre, and none of them picks up red from the
        // borders.
        for (int x = 2; x < 38; x++) {
            assertEquals("x=" + x, Color.BLUE, stretched.getPixel(x, 10));
        }
        assertEquals(Color.BLUE, stretched.getPixel(20, 2));

        // Equal inputs keep the background and start no load; a changed value rebuilds it.
        Drawable background = view.getBackground();
        // Cleared so that any load started by the rebind would show up.
        loads.clear();
        binder.bindDefaultBackground(null, view, binding, list);
        assertSame(background, view.getBackground());
        assertTrue(loads.isEmpty());
        // Only the solid colour's variable changes, which is enough to make the next bind build a
        // new drawable.
        resolver.set("color", Color.YELLOW);
        binder.bindDefaultBackground(null, view, binding, list);
        assertNotSame(background, view.getBackground());

        // An unknown background kind is refused.
        try {
            // An anonymous Background matches none of the known kinds, so the Kotlin when branch
            // throws.
            binder.bindDefaultBackground(null, view, binding, Collections.singletonList(new Background() {}));
            fail();
        } catch (NoWhenBranchMatchedException expected) {
        }
    }

    /**
     * Draws at 16 by 16 and samples the centre pixel.
     */
    private static int drawnPixel(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 16, 16);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(8, 8);
    }

    @Test
    public void focusedBackgroundAndAnimationLayer() {
        View view = new View(context);
        // Marks the old background's layer with the animation id, so that it gets carried over.
        LayerDrawable old = new LayerDrawable(new Drawable[] {new ColorDrawable(0)});
        old.setId(0, R.drawable.native_animation_background);
        view.setBackground(old);
        // Red is the default list and blue the focused list.
        new BackgroundBinder(loader).bindFocusedBackground(view, binding, null,
                Collections.singletonList(solid(c(Color.RED))), Collections.singletonList(solid(c(Color.BLUE))));

        LayerDrawable background = (LayerDrawable) view.getBackground();
        // Layer 0 is the new state list and layer 1 is the animation layer taken from the old
        // background.
        assertEquals(2, background.getNumberOfLayers());
        assertEquals(R.drawable.native_animation_background, background.getId(1));
        StateListDrawable states = (StateListDrawable) background.getDrawable(0);
        states.setState(new int[] {android.R.attr.state_focused});
        // Each state holds its own LayerDrawable, so the colour is read from that drawable's first
        // layer.
        assertEquals(Color.BLUE, ((ColorDrawable) ((LayerDrawable) states.getCurrent()).getDrawable(0)).getColor());
        states.setState(new int[0]);
        assertEquals(Color.RED, ((ColorDrawable) ((LayerDrawable) states.getCurrent()).getDrawable(0)).getColor());

        // The animation layer stays on top through the next rebuild.
        BackgroundBinder.setBackgroundLayers(view, new ColorDrawable(Color.GREEN));
        background = (LayerDrawable) view.getBackground();
        assertEquals(2, background.getNumberOfLayers());
        assertEquals(R.drawable.native_animation_background, background.getId(1));
    }

    @Test
    public void shadowDelimiterAndSubscriptions() {
        View view = new View(context);
        // With the shadow flag true and the last argument null, the view takes the elevation
        // dimension from resources. With a non-null last argument it gets 0.
        BackgroundBinder.bindShadow(view, binding, new Border(null, c(true), null));
        assertEquals(context.getResources().getDimension(R.dimen.div_shadow_elevation), view.getElevation(), 0);
        BackgroundBinder.bindShadow(view, binding, new Border(null, c(true), new Object()));
        assertEquals(0, view.getElevation(), 0);

        List<Object> delimiter = new ArrayList<>();
        DelimiterView line = new DelimiterView(context) {
            @Override public void setDividerColor(int color) { delimiter.add(color); }
            @Override public void setHorizontal(boolean horizontal) { delimiter.add(horizontal); }
        };
        // A null delimiter still sets a default colour and marks the line horizontal. A VERTICAL
        // delimiter then calls setHorizontal(false).
        BackgroundBinder.bindDelimiter(line, null, resolver);
        BackgroundBinder.bindDelimiter(line, new Delimiter(c(Color.RED), c(DelimiterOrientation.VERTICAL)), resolver);
        assertEquals(Arrays.asList(335544320, true, Color.RED, false), delimiter);

        resolver.set("c", Color.RED);
        resolver.set("x", 0.5);
        List<Object> changes = new ArrayList<>();
        SubscriptionCollector subscriptions = new SubscriptionCollector();
        RelativeRadialCenter center = new RelativeRadialCenter(new RelativeRadialCenter.Value(Expression.variable("x")));
        BackgroundBinder.observeBackgrounds(Arrays.asList(solid(Expression.variable("c")),
                new BackgroundRadialGradient(new BackgroundRadialGradient.Value(center, center,
                        c(Arrays.asList(Color.RED, Color.BLUE)), null))), resolver, subscriptions, changes::add);
        // Three subscriptions: one for "c" and two for "x", because the same center object serves
        // as both the x and y center.
        assertEquals(3, subscriptions.subscriptions.size());
        resolver.set("c", Color.BLUE);
        resolver.set("x", 0.25);
        // Each subscription passes on the new value, so 0.25 arrives once for each use of the
        // center.
        assertEquals(Arrays.asList(Color.BLUE, 0.25, 0.25), changes);
    }

    @Test
    public void removeRouteAndWriteNode() throws Exception {
        BackgroundBinder routes = new BackgroundBinder(16);
        // With the argument 16 the binder's payload is a set of routes.
        Set<Object> set = (Set<Object>) routes.payload;
        set.add(new HttpRoute(new InetSocketAddress("localhost", 80)));
        // A new, equal route removes the stored one, so removal goes by equality and not by
        // identity.
        routes.removeRoute(new HttpRoute(new InetSocketAddress("localhost", 80)));
        assertTrue(set.isEmpty());

        Map<String, TreeNode> object = new LinkedHashMap<>();
        object.put("a", new TreeNode(1));
        object.put("b", new TreeNode(Arrays.asList(new TreeNode(true), new TreeNode("x\""))));
        object.put("n", new TreeNode(null));
        StringWriter out = new StringWriter();
        new BackgroundBinder(0, new WriterConfig("  ", "\n", false, false))
                .writeNode(new TreeNode(object), new BufferedWriter(out));
        // With this config the null-valued "n" member is left out, nested values are indented one
        // step deeper, and the quote inside the string is escaped.
        assertEquals("{\n  \"a\": 1,\n  \"b\": [\n    true,\n    \"x\\\"\"\n  ]\n}", out.toString());
    }
}
