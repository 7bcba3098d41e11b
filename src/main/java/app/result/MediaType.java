package app.result;

/** Picker media-type filter: IMAGE_ONLY = images only. */
public final class MediaType {
    public static final MediaType IMAGE_ONLY = new MediaType("image/*");
    public final String mimeType;

    public MediaType(String mimeType) {
        this.mimeType = mimeType;
    }
}
