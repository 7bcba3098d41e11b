package app.parcel;

/** Request for the image picker (app.result.f_2): a media-type filter or a default tab. */
public final class n_2 {
    public Object a;
}
