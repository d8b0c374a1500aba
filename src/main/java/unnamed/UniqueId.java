/*
 * Builds an upper-case identifier from the current time, a process-wide counter and the process
 * id, hex-encoded and followed by a seed hash computed once per class load.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class UniqueId {
    /**
     * Hashed from a random UUID and the current time; its first 12 characters end every id.
     */
    public static final String SEED = HashUtils.hash(UUID.randomUUID().toString() + System.currentTimeMillis());
    public static final AtomicLong counter = new AtomicLong(0L);
    public final String value;

    public UniqueId() {
        long time = new Date().getTime();
        // 5123 ms splits into 5 seconds and 123 millis, and the seconds are truncated to an int.
        long seconds = time / 1000;
        long millis = time % 1000;
        ByteBuffer secondsBuffer = ByteBuffer.allocate(4);
        secondsBuffer.putInt((int) seconds);
        secondsBuffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) secondsBuffer).position(0);
        byte[] secondsBytes = secondsBuffer.array();
        byte[] millisBytes = toShortBytes(millis);
        // Counter and pid keep only their low 16 bits, so a counter of 65537 encodes as bytes 0
        // and 1.
        byte[] counterBytes = toShortBytes(counter.incrementAndGet());
        byte[] pidBytes = toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        String hex = HashUtils.toHex(new byte[]{secondsBytes[0], secondsBytes[1], secondsBytes[2], secondsBytes[3], millisBytes[0], millisBytes[1], counterBytes[0], counterBytes[1], pidBytes[0], pidBytes[1]});
        Locale locale = Locale.US;
        // The three hex slices are joined in order, giving the first 20 hex characters followed by
        // the first 12 of SEED.
        Object[] parts = {hex.substring(0, 12), hex.substring(12, 16), hex.subSequence(16, 20), SEED.substring(0, 12)};
        this.value = String.format(locale, "%s%s%s%s", parts).toUpperCase(locale);
    }

    public static byte[] toShortBytes(long j) {
        // ByteBuffer is big-endian by default, so the high byte comes first even though order is
        // set after the put.
        ByteBuffer byteBufferAllocate = ByteBuffer.allocate(2);
        byteBufferAllocate.putShort((short) (int) j);
        byteBufferAllocate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) byteBufferAllocate).position(0);
        return byteBufferAllocate.array();
    }

    public final String toString() {
        return this.value;
    }
}
