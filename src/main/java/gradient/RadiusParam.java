package gradient;

/**
 * A radial gradient's radius, as bound (backgrounds.FixedRadius/RelativeRadius) or as drawn
 * (drawables.FixedRadiusParam/RelativeRadiusParam).
 */
public interface RadiusParam {
}
