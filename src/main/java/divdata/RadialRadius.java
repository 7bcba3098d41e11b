package divdata;

/**
 * A radial gradient's radius: fixed (a size) or relative (to the view's sides or corners).
 */
public abstract class RadialRadius {
}
