package app.parcel;

import app.result.MediaType;

/** Request for the image picker (app.result.PickImageContract): a media-type filter and a default tab. */
public final class PickImageRequest {
    public MediaType mediaType;
    public d.PickerTab tab;
}
