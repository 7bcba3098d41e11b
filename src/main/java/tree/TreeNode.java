package tree;

/**
 * A JSON-like tree node. value is null, a Boolean, Number or String, a List of TreeNode (array) or a
 * Map of String to TreeNode (object, written in the map's order).
 */
public final class TreeNode {
    public final Object value;

    public TreeNode(Object value) {
        this.value = value;
    }
}
