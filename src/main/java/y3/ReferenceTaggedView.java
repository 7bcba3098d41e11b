package y3;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image view that keeps its pending bitmap loads under R.id.bitmap_load_references_tag.
 */
public class ReferenceTaggedView extends ImageView {
    public ReferenceTaggedView(Context context) {
        super(context);
    }
}
