package y3;

/**
 * Binds the tabs to their pages; slideLayout is set once the pages are shown.
 */
public class TabsAdapter {
    public SlideLayout slideLayout;
}
