package c1;

import android.graphics.Picture;
import android.graphics.RectF;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

/**
 * An SVG document (AndroidSVG's SVG under its R8 name), handing on to com.caverock.androidsvg.
 * a is the root element, null for a document without one.
 */
public final class t1_2 {
    private final SVG svg;
    public final g1_2 a;

    private t1_2(SVG svg) {
        this.svg = svg;
        g1_2 root;
        try {
            RectF box = svg.getDocumentViewBox();
            root = new g1_2(box == null ? null : new u_2(box.left, box.top, box.width(), box.height()));
        } catch (IllegalArgumentException empty) {
            root = null;
        }
        this.a = root;
    }

    /** Parses a document (SVG.getFromInputStream). */
    public static t1_2 d(InputStream in) throws d2_2 {
        try {
            return new t1_2(SVG.getFromInputStream(in));
        } catch (SVGParseException e) {
            throw new d2_2(e);
        }
    }

    /** The document size: c is the width, d the height (-1 when not given). */
    public u_2 a() {
        return new u_2(0.0f, 0.0f, svg.getDocumentWidth(), svg.getDocumentHeight());
    }

    /**
     * Renders the document (renderToPicture) with the root's view box as it is now, at that box's
     * size, or at its own size when the root has no view box.
     */
    public Picture e() {
        u_2 box = a == null ? null : a.o;
        if (box != null) {
            svg.setDocumentViewBox(box.a, box.b, box.c, box.d);
            svg.setDocumentWidth(box.c);
            svg.setDocumentHeight(box.d);
        }
        return svg.renderToPicture();
    }
}
