/*
 * Builds a ColorStateList from a colour selector XML resource, adding alpha scaling and an
 * optional L* tone for each item. inflate moves the parser to the first start tag and hands off to
 * inflateSelector. inflateSelector reads each direct item child of the selector, resolves its
 * colour (recursing into inflate for referenced lists), applies alpha and lStar, and records the
 * colour with its state spec in two parallel growing arrays. The tone step uses Cam16 and
 * ColorMath to search for the most chromatic colour of the item's hue that reaches the requested
 * L*. typedValueCache gives each thread one TypedValue, reused across items and calls.
 */
package color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.yandex.mobile.ads.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import styleable.StyleableAttrs;

public abstract class ColorStateListInflater {

    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<TypedValue>();

    /**
     * Skips every event before the first start tag, and a document with no element throws. The
     * AttributeSet is a view of the parser itself, so it is made once here and reflects whichever
     * tag the parser is on later.
     */
    public static ColorStateList inflate(Resources resources, XmlResourceParser parser, Resources.Theme theme) throws IOException, XmlPullParserException {
        int next;
        AttributeSet attrs = Xml.asAttributeSet(parser);
        do {
            next = parser.next();
            if (next == XmlPullParser.START_TAG || next == XmlPullParser.END_DOCUMENT) {
                break;
            }
        } while (true);

        if (next == XmlPullParser.START_TAG) {
            return inflateSelector(resources, parser, attrs, theme);
        }
        throw new XmlPullParserException("No start tag found");
    }

    public static ColorStateList inflateSelector(Resources resources, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        if (! parser.getName().equals("selector"))
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + parser.getName());

        // Only tags exactly one level below the selector are treated as items.
        int innerDepth = parser.getDepth() + 1;
        int icount = 0;
        // Colours and state specs are kept in parallel arrays indexed by icount, with room for 20
        // items at the start.
        int[] colorIntArray = new int[20];
        int[][] intStateArray = new int[colorIntArray.length][];
        while (true) {
            int type = parser.next();
            if (type == XmlPullParser.END_DOCUMENT)
                break;
            int depth = parser.getDepth();
            // An end tag shallower than the items is the selector's own closing tag, so reading
            // stops there.
            if (depth < innerDepth && type == XmlPullParser.END_TAG) {
                break;
            }
            // Skips text, end tags, deeper nested tags and any element other than item.
            if (type != XmlPullParser.START_TAG || depth > innerDepth || !parser.getName().equals("item")) {
                continue;
            }

            TypedArray typedArray;
            // Without a theme, obtainAttributes reads the raw attributes, and theme references are
            // not resolved.
            if (theme == null)
                typedArray = resources.obtainAttributes(attrs, StyleableAttrs.colorStateListItem);
            else
                typedArray = theme.obtainStyledAttributes(attrs, StyleableAttrs.colorStateListItem, 0, 0);

            {
                int colorIntValue;
                // -1 marks an item whose first attribute is not a resource reference.
                int colorResId = typedArray.getResourceId(0, -1);
                // A referenced color-int resource is read directly. Any other resource is inflated
                // as a nested list, and its default color is used. On any failure, getColor is
                // tried, with Color.MAGENTA when nothing resolves.
                if (colorResId != -1) {
                    TypedValue androidColorValue = typedValueCache.get();
                    if (androidColorValue == null) {
                        androidColorValue = new TypedValue();
                        typedValueCache.set(androidColorValue);
                    }

                    // Resolving references (the true flag) leaves a final type that says whether
                    // the target is a plain colour or something to parse as XML.
                    resources.getValue(colorResId, androidColorValue, true);
                    int androidColor = androidColorValue.type;
                    if (androidColor >= TypedValue.TYPE_FIRST_COLOR_INT && androidColor <= TypedValue.TYPE_LAST_COLOR_INT) {
                        colorIntValue = typedArray.getColor(0, Color.MAGENTA);
                    } else {
                        // try-with-resources closes the nested parser even when inflation fails.
                        try (XmlResourceParser subParser = resources.getXml(colorResId)) {
                            ColorStateList subList = inflate(resources, subParser, theme);
                            colorIntValue = subList.getDefaultColor();
                        } catch (Exception e) {
                            colorIntValue = typedArray.getColor(0, Color.MAGENTA);
                        }
                    }
                } else {
                    colorIntValue = typedArray.getColor(0, Color.MAGENTA);
                }

                // Alpha comes from index 1, else from index 3, else it is 1.0, which leaves the
                // colour's alpha unchanged.
                float alphaMod;
                if (typedArray.hasValue(1)) {
                    alphaMod = typedArray.getFloat(1, 1.0f);
                } else if (typedArray.hasValue(3)) {
                    alphaMod = typedArray.getFloat(3, 1.0f);
                } else {
                    alphaMod = 1.0f;
                }
                float lightnessStar;
                // On API 31 and later, index 2 is preferred for lStar when present; otherwise
                // index 4 is read. The default of -1 lies outside 0..100 and so turns the tone
                // step off.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && typedArray.hasValue(2)) {
                    lightnessStar = typedArray.getFloat(2, -1.0f);
                } else {
                    lightnessStar = typedArray.getFloat(4, -1.0f);
                }
                // Recycled here because only attrs is read from this point on.
                typedArray.recycle();

                // Each attribute other than the colour, alpha and lStar ones becomes a state: its
                // id when true, its negated id when false. For example, state_pressed="true" with
                // state_enabled="false" gives {pressed, -enabled}. trimStateSet then cuts the
                // array to the filled length. An item with no state attributes gets an empty spec.
                int j = attrs.getAttributeCount();
                int[] stateSpec = new int[j];
                int stateSpecIndex = 0;
                for (int i = 0; i < j; i++) {
                    int attrResId = attrs.getAttributeNameResource(i);
                    if (attrResId != android.R.attr.color && attrResId != android.R.attr.alpha
                            && attrResId != R.attr.alpha && attrResId != R.attr.lStar) {
                        stateSpec[stateSpecIndex++] = attrs.getAttributeBooleanValue(i, false) ? attrResId : -attrResId;
                    }
                }
                stateSpec = StateSet.trimStateSet(stateSpec, stateSpecIndex);

                boolean checkL = lightnessStar >= 0.0f && lightnessStar <= 100.0f;
                if (alphaMod != 1.0f || checkL) {
                    // The new alpha is the old one times alphaMod, rounded and clamped. For
                    // example, 255 × 0.5 = 127.5, and adding 0.5 gives 128.
                    int alpha = (int)(android.graphics.Color.alpha(colorIntValue) * alphaMod + 0.5f);
                    if (alpha < 0) {
                        alpha = 0;
                    } else if (alpha > 255) {
                        alpha = 255;
                    }

                    // The tone search works on RGB only, and alpha is rejoined at the end.
                    int rgb = 0xffffff & colorIntValue;

                    if (checkL) {
                        Cam16 cam = Cam16.fromInt(rgb);
                        ViewingConditions conditions = ViewingConditions.DEFAULT;
                        float hue = cam.hue;
                        float chroma = cam.chroma;
                        // Near-grey colours (chroma under 1) and targets that round to 0 or 100
                        // skip the search and take ColorMath.intFromLStar directly. For example,
                        // an lStar of 99.6 rounds to 100.
                        if (chroma < 1.0 || Math.round(lightnessStar) <= 0.0 || Math.round(lightnessStar) >= 100.0) {
                            rgb = ColorMath.intFromLStar(lightnessStar);
                        } else {
                            // The hue is clamped into 0..360 and then held fixed for the whole
                            // search.
                            hue = hue < 0.0f ? 0.0f : Math.min(360.0f, hue);
                            float low = 0.0f;
                            boolean isFirstIteration = true;
                            Cam16 answer = null;
                            float previousChroma = chroma;
                            // binary search on chroma, with an inner binary search on lightness
                            while (Math.abs(low - chroma) >= 0.4f) {
                                float bestLightness = 1000.0F;
                                float bestDeltaE = 1000.0F;
                                Cam16 bestLine3E = null;
                                float now = 0.0f;
                                float high = 100.0f;
                                // Bisects J between 0 and 100 until the interval is 0.01 wide,
                                // rendering each midpoint at the candidate chroma and this hue.
                                // The search assumes that L* rises with J.
                                while (Math.abs(now - high) > 0.01f) {
                                    float tryL = now + (high - now) / 2.0f;
                                    int tryRgb = Cam16.fromJch(tryL, previousChroma, hue).toInt(conditions);
                                    float redL = ColorMath.linearized(Color.red(tryRgb));
                                    float greenL = ColorMath.linearized(Color.green(tryRgb));
                                    float blueL = ColorMath.linearized(Color.blue(tryRgb));
                                    // Relative luminance Y on a 0..1 scale is converted to CIELAB
                                    // L*, with the linear branch used for very dark values.
                                    float y = (redL * ColorMath.SRGB_TO_XYZ[1][0] + greenL * ColorMath.SRGB_TO_XYZ[1][1] + blueL * ColorMath.SRGB_TO_XYZ[1][2]) / 100.0f;
                                    float triedL = y <= 0.008856452f ? 903.2963f * y : 116.0f * (float)Math.cbrt(y) - 16.0f;
                                    float deltaLightness = Math.abs(lightnessStar - triedL);
                                    // A candidate within 0.2 of the target L* is then checked for
                                    // hue drift. The rendered colour is read back into CAM16 and
                                    // compared in J*, a* and b* with the same J and C at the
                                    // wanted hue, using deltaE = 1.41·d^0.63. A later accepted
                                    // candidate replaces an earlier one.
                                    if (deltaLightness < 0.2f) {
                                        Cam16 line3E = Cam16.fromInt(tryRgb);
                                        Cam16 line3T = Cam16.fromJch(line3E.lightness, line3E.chroma, hue);
                                        float deltaJ = line3E.jStar - line3T.jStar;
                                        float deltaA = line3E.aStar - line3T.aStar;
                                        float deltaB = line3E.bStar - line3T.bStar;
                                        float deltaE = (float)(Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)), 0.63) * 1.41);
                                        if (deltaE <= 1.0f) {
                                            bestDeltaE = deltaE;
                                            bestLine3E = line3E;
                                            bestLightness = deltaLightness;
                                        }
                                    }
                                    // Stops early only on an exact match of both L* and colour.
                                    if (bestLightness == 0.0f && bestDeltaE == 0.0f)
                                        break;

                                    // Moves the lower bound up when the rendered colour is too
                                    // dark, and otherwise moves the upper bound down.
                                    if (triedL < lightnessStar)
                                        now = tryL;
                                    else
                                        high = tryL;
                                }
                                // The first pass uses the source chroma. If it succeeds, that
                                // colour is the answer and no chroma search takes place.
                                if (isFirstIteration) {
                                    if (bestLine3E != null) {
                                        answer = bestLine3E;
                                        break;
                                    }
                                    isFirstIteration = false;
                                } else if (bestLine3E == null) {
                                    chroma = previousChroma;
                                } else {
                                    answer = bestLine3E;
                                    low = previousChroma;
                                }
                                previousChroma = low + (chroma - low) / 2.0f;
                            }
                            // If no chroma succeeded, the colour falls back to
                            // ColorMath.intFromLStar of the target.
                            if (answer != null)
                                rgb = answer.toInt(conditions);
                            else
                                rgb = ColorMath.intFromLStar(lightnessStar);
                        }
                    }

                    // & binds tighter than |, so this puts the 24 RGB bits under the new alpha in
                    // the top byte.
                    colorIntValue = 0xffffff & rgb | (alpha << 24);
                }

                {
                    // Both arrays grow by the same rule (8 when icount is at most 4, else twice
                    // icount), so they stay the same length. From the starting 20, the first
                    // growth is to 40.
                    if (icount + 1 > colorIntArray.length) {
                        int[] colors = new int[icount <= 4 ? 8 : icount * 2];
                        System.arraycopy(colorIntArray, 0, colors, 0, icount);
                        colorIntArray = colors;
                    }
                    colorIntArray[icount] = colorIntValue;
                    if (icount + 1 > intStateArray.length) {
                        int[][] states = (int [][]) Array.newInstance(intStateArray.getClass().getComponentType(), icount <= 4 ? 8 : icount * 2);
                        System.arraycopy(intStateArray, 0, states, 0, icount);
                        intStateArray = states;
                    }
                    intStateArray[icount] = stateSpec;
                    icount++;
                }
            }
        }

        // Copies into arrays of exact size and keeps item order, so the first item whose spec
        // matches a state wins.
        int[] colors = new int[icount];
        int[][] stateSpecs = new int[icount][];
        System.arraycopy(colorIntArray, 0, colors, 0, icount);
        System.arraycopy(intStateArray, 0, stateSpecs, 0, icount);
        return new ColorStateList(stateSpecs, colors);
    }

}
