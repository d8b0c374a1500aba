/*
 * Writer that keeps only the current unfinished line, because each newline clears the buffer.
 */
package unnamed;

import java.io.Writer;

public final class LineBufferWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);

    /**
     * Closing or flushing also clears the buffer, which discards any partial line.
     */
    @Override
    public final void close() {
        reset();
    }

    public final void reset() {
        StringBuilder sb = buffer;
        if (sb.length() > 0) {
            sb.delete(0, sb.length());
        }
    }

    @Override
    public final void flush() {
        reset();
    }

    @Override
    public final void write(char[] chars, int offset, int length) {
        // For example, writing "ab\ncd" leaves "cd"; characters up to the last newline are
        // dropped.
        int index = 0;
        while (index < length) {
            char ch = chars[offset + index];
            if (ch == '\n') {
                reset();
            } else {
                buffer.append(ch);
            }
            index++;
        }
    }
}
