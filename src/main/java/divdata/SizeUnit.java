/*
 * Units a FixedSize may use; DivSizeUtils.toPixels reaches PX through its default branch and
 * returns it as raw pixels.
 */
package divdata;

public enum SizeUnit {
    DP, SP, PX
}
