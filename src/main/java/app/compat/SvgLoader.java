/*
 * Turns an SVG byte stream into a PictureDrawable and caches whether touch exploration is on.
 * decodeDrawable parses the stream and takes its size from the root view box when fitToViewBox is
 * set and a box exists, and otherwise from the document size. A document without a view box gets
 * one spanning that size before it is rendered. isTouchExplorationOn reads the accessibility
 * service once and stores the answer in a static field shared by every instance, so later calls
 * return that stored value.
 */
package app.compat;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;
import android.view.accessibility.AccessibilityManager;

import c1.SvgBox;
import c1.SvgDocument;
import c1.SvgRoot;

import com.caverock.androidsvg.SVGParseException;

import java.io.ByteArrayInputStream;

public final class SvgLoader {
    /**
     * Shared by all instances, where null means the setting has not been read yet.
     */
    public static Boolean touchExplorationCache;
    /**
     * Decides whether the view box or the document size sets the width and height; the no-argument
     * constructor sets it to true.
     */
    public final boolean fitToViewBox;

    public SvgLoader() {
        fitToViewBox = true;
    }

    /**
     * Returns null only when SVGParseException is thrown. A missing root throws
     * IllegalArgumentException instead.
     */
    public PictureDrawable decodeDrawable(ByteArrayInputStream inputStream) {
        // The root is checked for null before each access to document.root, so a missing root ends
        // in IllegalArgumentException rather than a NullPointerException.
        try {
            SvgDocument document = SvgDocument.getFromInputStream(inputStream);
            RectF viewBoxRect = null;
            SvgRoot root = document.root;
            if (root == null) {
                throw new IllegalArgumentException("SVG document is empty");
            }
            SvgBox viewBox = root.viewBox;
            if (viewBox != null) {
                // RectF takes left, top, right and bottom, so a box from (10,20) to (110,70) gives
                // a width of 100 and a height of 50.
                viewBoxRect = new RectF(viewBox.minX, viewBox.minY, viewBox.maxX(), viewBox.maxY());
            }
            float width;
            float height;
            // With fitToViewBox false, the document size is used even when a view box exists.
            if (this.fitToViewBox && viewBoxRect != null) {
                width = viewBoxRect.width();
                height = viewBoxRect.height();
            } else {
                if (document.root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                width = document.documentSize().width;
                if (document.root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                height = document.documentSize().height;
            }
            // Without a view box, use the document size as one so the picture scales.
            if (viewBoxRect == null && width > 0.0f && height > 0.0f) {
                SvgRoot root2 = document.root;
                if (root2 == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                // The new box starts at the origin, so a 200 by 100 document gets the box 0,0 to
                // 200,100; zero or negative sizes skip this step.
                root2.viewBox = new SvgBox(0.0f, 0.0f, width, height);
            }
            // Renders the document into a Picture and wraps it as a drawable.
            PictureDrawable pictureDrawable = new PictureDrawable(document.renderToPicture());
            return pictureDrawable;
        } catch (SVGParseException e) {
            return null;
        }
    }

    public boolean isTouchExplorationOn(Context context) {
        // A loader built with fitToViewBox false reports false without querying or filling the
        // cache.
        if (!fitToViewBox) return false;
        Boolean cached = touchExplorationCache;
        if (cached != null) return cached;
        if (cached == null) {
            // Runs only while the cache is empty, and a missing or differently typed service is
            // stored as false.
            Object obj = context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            AccessibilityManager accessibilityManager = obj instanceof AccessibilityManager ? (AccessibilityManager) obj : null;
            touchExplorationCache = accessibilityManager != null ? accessibilityManager.isTouchExplorationEnabled() : false;
        }
        Boolean result = touchExplorationCache;
        return result;
    }

    /**
     * Passing false makes decodeDrawable use the document size and makes isTouchExplorationOn
     * return false.
     */
    public SvgLoader(boolean fitToViewBox) {
        this.fitToViewBox = fitToViewBox;
    }

}
