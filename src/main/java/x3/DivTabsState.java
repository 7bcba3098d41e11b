package x3;

/**
 * The saved state of a tabs div: the selected tab.
 */
public final class DivTabsState {
    public long tabIndex;
}
