package output;

/**
 * Marks a writer of TreeNodes (BackgroundBinder.writeNode).
 */
public interface NodeSerializer {
}
