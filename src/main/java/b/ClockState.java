package b;

/** Widget configuration state: the preview's second-hand flag and the display flag. */
public final class ClockState {
    public static boolean secondHand;
    public static boolean showDisplay;
}
