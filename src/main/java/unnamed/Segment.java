package unnamed;

/**
 * A segment of a buffer: a byte array with a read position and a write limit,
 * linked to its neighbours in a circular list.
 *
 * A segment that owns its byte array may append to it. Shared segments use the
 * same byte array as other segments.
 */
public final class Segment {
   /**
    * The segment data.
    */
   public final byte[] data;

   /**
    * The next byte to read in this segment.
    */
   public int pos;

   /**
    * The first byte available to write in this segment.
    */
   public int limit;

   /**
    * True if other segments use the same byte array.
    */
   public boolean shared;

   /**
    * True if this segment owns the byte array and can append to it, extending `limit`.
    */
   public final boolean owner;

   /**
    * Next segment in the circularly-linked list.
    */
   public Segment next;

   /**
    * Previous segment in the circularly-linked list.
    */
   public Segment prev;

   /**
    * Initialize a new segment over the given byte array.
    */
   public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
      this.data = data;
      this.pos = pos;
      this.limit = limit;
      this.shared = shared;
      this.owner = owner;
   }

   public Segment() {
      // 8192 is the segment capacity that writeTo checks against.
      data = new byte[8192];
      owner = true;
      shared = false;
   }

   /**
    * Removes this segment of a circularly-linked list and returns its successor.
    * Returns null if the list is now empty.
    */
   public Segment pop() {
      // A segment linked to itself is the only one, so removing it leaves the list empty.
      Segment result = next != this ? next : null;
      prev.next = next;
      next.prev = prev;
      next = null;
      prev = null;
      return result;
   }

   /**
    * Appends `segment` after this segment in the circularly-linked list.
    */
   public void push(Segment segment) {
      // This segment must already be linked, since next is dereferenced.
      segment.prev = this;
      segment.next = next;
      next.prev = segment;
      next = segment;
   }

   /**
    * Moves some or all bytes from this segment to `sink`.
    *
    * @param sink the segment to write to.
    * @param byteCount the number of bytes to move.
    */
   public void writeTo(final Segment sink, int byteCount) {
      byte[] sinkData = sink.data;
      if(sink.owner) {
         // Example: limit 8000 with 500 bytes overflows 8192, but with pos 400 the data fits after
         // shifting: 8500 - 400 = 8100.
         if(sink.limit + byteCount > 8192) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if(sink.shared) {
               Failures.fail();
               return;
            }
            if(sink.limit + byteCount - sink.pos > 8192) {
               Failures.fail();
               return;
            }

            // Moves the unread bytes from pos up to limit to the start of the array.
            ArrayUtils.copyInto(sinkData, 0, sink.pos, sink.limit, sinkData);
            sink.limit -= sink.pos;
            sink.pos = 0;
         }
         // byteCount must not exceed this segment's readable bytes, limit - pos.
         ArrayUtils.copyInto(data, sink.limit, pos, pos + byteCount, sinkData);
         sink.limit += byteCount;
         pos += byteCount;
      } else {
         Errors2.fail("only owner can write");
      }
   }

   /**
    * Create a new shared copy of this segment.
    */
   public Segment sharedCopy() {
      // This segment is marked shared too, so neither can shift the array; the copy is not owner
      // and never writes to it.
      shared = true;
      return new Segment(data, pos, limit, true, false);
   }
}
