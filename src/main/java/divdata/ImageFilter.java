package divdata;

/**
 * A filter applied to a background image once it is loaded.
 */
public abstract class ImageFilter {
}
