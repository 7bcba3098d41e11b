package divdata;

/**
 * A div background; each kind (solid, image, linear or radial gradient, nine-patch) is a subclass.
 */
public abstract class Background {
}
