package backgrounds;

import divcore.DivView;

import drawables.NinePatchImageDrawable;

import image.loader.ImageCallback;
import image.loader.ImageResult;

/**
 * Puts a loaded nine-patch image and the spec's insets into its drawable. kind is the merged
 * callback's variant; 0 is the nine-patch background.
 */
public final class NinePatchImageCallback extends ImageCallback {
    public final DivView divView;
    public final NinePatchImageDrawable drawable;
    public final NinePatchSpec spec;
    public final int kind;

    public NinePatchImageCallback(DivView divView, NinePatchImageDrawable drawable, NinePatchSpec spec, int kind) {
        this.divView = divView;
        this.drawable = drawable;
        this.spec = spec;
        this.kind = kind;
    }

    @Override
    public void onSuccess(ImageResult imageResult) {
        drawable.setImage(imageResult.bitmap, spec.insets);
    }
}
