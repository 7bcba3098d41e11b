package c1;

import android.graphics.Picture;
import android.graphics.RectF;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

/**
 * An SVG document (AndroidSVG's SVG), handing on to com.caverock.androidsvg.
 * root is the root element, null for a document without one.
 */
public final class SvgDocument {
    private final SVG svg;
    public final SvgRoot root;

    private SvgDocument(SVG svg) {
        this.svg = svg;
        SvgRoot root;
        try {
            RectF box = svg.getDocumentViewBox();
            root = new SvgRoot(box == null ? null : new SvgBox(box.left, box.top, box.width(), box.height()));
        } catch (IllegalArgumentException empty) {
            root = null;
        }
        this.root = root;
    }

    /** Parses a document (SVG.getFromInputStream). */
    public static SvgDocument getFromInputStream(InputStream in) throws SVGParseException {
        return new SvgDocument(SVG.getFromInputStream(in));
    }

    /** The document size: width and height (-1 when not given). */
    public SvgBox documentSize() {
        return new SvgBox(0.0f, 0.0f, svg.getDocumentWidth(), svg.getDocumentHeight());
    }

    /**
     * Renders the document (renderToPicture) with the root's view box as it is now, at that box's
     * size, or at its own size when the root has no view box.
     */
    public Picture renderToPicture() {
        SvgBox box = root == null ? null : root.viewBox;
        if (box != null) {
            svg.setDocumentViewBox(box.minX, box.minY, box.width, box.height);
            svg.setDocumentWidth(box.width);
            svg.setDocumentHeight(box.height);
        }
        return svg.renderToPicture();
    }
}
