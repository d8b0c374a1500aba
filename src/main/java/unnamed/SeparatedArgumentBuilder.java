/*
 * Collects visited integers as comma-separated text and turns the buffer into a segment on flush.
 * The firstArgument flag serves two purposes. It decides whether the next integer needs a ", "
 * prefix. At flush time, it picks a ListSegment when true and a LiteralSegment when false.
 */
package unnamed;

public final class SeparatedArgumentBuilder implements ArgumentVisitor {
    public final StringBuilder buffer;
    public boolean firstArgument;

    public SeparatedArgumentBuilder() {
        this.buffer = new StringBuilder();
        this.firstArgument = true;
    }

    public SeparatedArgumentBuilder(StringBuilder sb) {
        this.buffer = sb;
        this.firstArgument = true;
    }

    public final TextSegment flushIfNeeded(TextSegment segment, SourcePosition position, int i) {
        TextSegment none = TextSegments.NONE;
        // For marker, list and group segments, the buffer is flushed with the flag as it stands,
        // and the flag is then reset to true. For any other segment, the flag is cleared first, so
        // the flush yields a LiteralSegment.
        if ((segment instanceof MarkerSegment) || (segment instanceof ListSegment) || (segment instanceof GroupSegment)) {
            TextSegment flushBuffer = flushBuffer(i, position);
            if (!this.firstArgument) {
                this.firstArgument = true;
            }
            return flushBuffer;
        }
        this.firstArgument = false;
        return flushBuffer(i, position);
    }

    public final TextSegment flushBuffer(int i, SourcePosition position) {
        StringBuilder sb = this.buffer;
        // An empty buffer yields null and leaves the flag unchanged.
        if (sb.length() <= 0) {
            return null;
        }
        TextSegment segment;
        if (this.firstArgument) {
            SourcePosition shifted = position.shift(i);
            String text = sb.toString();
            TextSegment none = TextSegments.NONE;
            segment = new ListSegment(shifted, text);
        } else {
            SourcePosition shifted = position.shift(i);
            String text = sb.toString();
            TextSegment none = TextSegments.NONE;
            segment = new LiteralSegment(shifted, text);
        }
        // The buffer is emptied so it can collect the next run of arguments.
        sb.setLength(0);
        return segment;
    }

    @Override
    public final void visitInteger(ArgumentSource source, int i) {
        // Visiting 3 and then 7 leaves "3, 7" in the buffer and the flag false.
        if (this.firstArgument) {
            this.firstArgument = false;
        } else {
            this.buffer.append(", ");
        }
        this.buffer.append(i);
    }
}
