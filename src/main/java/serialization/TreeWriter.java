/*
 * Serializes a tree of TreeNode values as JSON text by recursive descent. write chooses a branch
 * by the node's value type and recurses into maps and lists, while separate, close and newLine
 * place commas, brackets and indentation using the shared depth counter. depth rises at each
 * opening bracket and falls in close, so the indentation only lines up while the nesting stays
 * balanced. written records that a value was emitted, and finish checks it.
 */
package serialization;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Map;

import tree.TreeNode;

/**
 * Writes a TreeNode as JSON to output (see WriterConfig for the options). finish() checks that a
 * value was written; output is neither flushed nor closed here.
 */
public final class TreeWriter {
    public final Writer output;
    private final String indent;
    private final String newline;
    private final boolean lenient;
    private final boolean serializeNulls;
    private int depth;
    private boolean written;

    public TreeWriter(Writer output, String indent, String newline, boolean lenient, boolean serializeNulls) {
        this.output = output;
        this.indent = indent;
        this.newline = newline;
        this.lenient = lenient;
        this.serializeNulls = serializeNulls;
    }

    public void write(TreeNode node) throws IOException {
        // A null node and a node holding null both reach the branch that writes the literal null.
        Object value = node == null ? null : node.value;
        if (value instanceof Map) {
            output.write('{');
            depth++;
            boolean first = true;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                TreeNode child = (TreeNode) entry.getValue();
                // With serializeNulls off, a member whose node or node value is null is skipped
                // with its key, and it leaves the first flag untouched, so no stray comma is
                // written.
                if (!serializeNulls && (child == null || child.value == null)) {
                    continue;
                }
                first = separate(first);
                // Keys go through toString, so a key that is not a String still becomes a JSON
                // string.
                string(entry.getKey().toString());
                // Compact mode (empty indent and newline) writes a bare colon, and any pretty
                // setting adds a space after it.
                output.write(indent.isEmpty() && newline.isEmpty() ? ":" : ": ");
                write(child);
            }
            // If first is still true here, nothing was written inside, so the bracket follows the
            // opening one directly, giving {} or [].
            close(first, '}');
        } else if (value instanceof List) {
            output.write('[');
            depth++;
            boolean first = true;
            for (Object child : (List<?>) value) {
                first = separate(first);
                write((TreeNode) child);
            }
            close(first, ']');
        } else if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            // NaN and infinities are rejected unless lenient is set; in lenient mode they are
            // written as Java prints them, for example NaN or Infinity.
            if (!lenient && (Double.isNaN(number) || Double.isInfinite(number))) {
                throw new IllegalArgumentException("Numeric values must be finite, but was " + value);
            }
            output.write(value.toString());
        } else if (value == null || value instanceof Boolean) {
            output.write(String.valueOf(value));
        } else {
            // Any other value type, not only String, is written as the quoted, escaped text of its
            // toString.
            string(value.toString());
        }
        // Set at every level, recursive calls included.
        written = true;
    }

    public void finish() throws IOException {
        if (!written) {
            throw new IOException("Incomplete document");
        }
    }

    /**
     * Writes a comma before each element after the first, then starts its line. Returning false
     * lets the caller clear its first flag in the same assignment.
     */
    private boolean separate(boolean first) throws IOException {
        if (!first) {
            output.write(',');
        }
        newLine();
        return false;
    }

    /**
     * depth drops before the line break, so the closing bracket sits at its parent's indentation.
     * For example, with a two-space indent and a newline, [1] is written as [, a new line, two
     * spaces, 1, a new line, ].
     */
    private void close(boolean empty, char bracket) throws IOException {
        depth--;
        if (!empty) {
            newLine();
        }
        output.write(bracket);
    }

    private void newLine() throws IOException {
        // Output is compact only when both are empty. If just one is set, the other is still
        // written, so a newline with an empty indent gives unindented lines.
        if (indent.isEmpty() && newline.isEmpty()) {
            return;
        }
        output.write(newline);
        for (int i = 0; i < depth; i++) {
            output.write(indent);
        }
    }

    private void string(String text) throws IOException {
        output.write('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                    output.write('\\');
                    output.write(c);
                    break;
                case '\n':
                    output.write("\\n");
                    break;
                case '\r':
                    output.write("\\r");
                    break;
                case '\t':
                    output.write("\\t");
                    break;
                default:
                    // Other control characters and the separators U+2028 and U+2029 become a
                    // backslash-u escape with four lower-case hex digits. For example, character 1
                    // becomes backslash, u, 0001.
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        output.write(String.format("\\u%04x", (int) c));
                    } else {
                        output.write(c);
                    }
                    break;
            }
        }
        output.write('"');
    }
}
