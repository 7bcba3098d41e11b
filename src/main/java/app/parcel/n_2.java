package app.parcel;

import app.result.c_2;

/** Request for the image picker (app.result.f_2): a media-type filter and a default tab. */
public final class n_2 {
    public c_2 a;
    public d.d_2 b;
}
