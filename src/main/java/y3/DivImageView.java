package y3;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image view of an image div; the image scale sets how the picture fills it.
 */
public class DivImageView extends ImageView {
    public DivImageView(Context context) {
        super(context);
    }

    public void setImageScale(ImageView.ScaleType scale) {
        setScaleType(scale);
    }
}
