/*
 * Contract for starting image loads by URL, each call returning a CancelableRequest handle, with
 * loadFlags overloads and an SVG support query.
 */
package image.loader;

public interface ImageLoader {

    CancelableRequest loadImage(String imageUrl, ImageCallback callback);

    CancelableRequest loadImage(String imageUrl, ImageCallback callback, int loadFlags);

    CancelableRequest loadImageBytes(String imageUrl, ImageCallback callback);

    CancelableRequest loadImageBytes(String imageUrl, ImageCallback callback, int loadFlags);

    Boolean hasSvgSupport();
}
