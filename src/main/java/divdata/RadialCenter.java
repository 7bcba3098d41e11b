package divdata;

/**
 * One coordinate of a radial gradient's centre: fixed (a size) or relative (a fraction of the view).
 */
public abstract class RadialCenter {
}
