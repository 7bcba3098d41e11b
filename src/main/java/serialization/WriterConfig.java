package serialization;

/**
 * How a tree is written: indent per level and newline between lines (both empty for compact
 * output), lenient allows non-finite numbers, serializeNulls keeps object members whose value is null.
 */
public final class WriterConfig {
    public final String indent;
    public final String newline;
    public final boolean lenient;
    public final boolean serializeNulls;

    public WriterConfig(String indent, String newline, boolean lenient, boolean serializeNulls) {
        this.indent = indent;
        this.newline = newline;
        this.lenient = lenient;
        this.serializeNulls = serializeNulls;
    }
}
