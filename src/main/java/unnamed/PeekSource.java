/*
 * Reads ahead from a buffered upstream without consuming it, copying out of upstream's own buffer
 * from a private offset pos. The head segment and its start position are remembered so each read
 * can detect that upstream's buffer changed underneath, which makes the peek invalid. Closing only
 * flags this reader and leaves upstream open; timeouts come from upstream.
 */
package unnamed;

public final class PeekSource implements Source {
   public boolean closed;
   public long pos;
   public final BufferedSource upstream;
   public final Buffer buffer;
   public Segment head;
   public int headPos;

   public PeekSource(BufferedSource upstream) {
      this.upstream = upstream;
      this.buffer = upstream.a();
      Segment first = this.buffer.head;
      this.head = first;
      // headPos -1 marks that the buffer had no segment yet; read captures head once data arrives.
      this.headPos = first != null ? first.pos : -1;
   }

   @Override
   public final long read(Buffer sink, long byteCount) {
      sink.getClass();
      if (byteCount < 0L) {
         Checks.failArgument(CommonUtils.concatLongString(byteCount, "byteCount < 0: "));
         return 0L;
      } else {
         if (!this.closed) {
            if (this.head != null) {
               Segment current = this.buffer.head;
               // A different head segment or start position means upstream's buffer changed under
               // this reader, so pos no longer lines up with its bytes.
               if (this.head != current) {
                  Checks.failState("Peek source is invalid because upstream source was used");
                  return 0L;
               }

               if (this.headPos != current.pos) {
                  Checks.failState("Peek source is invalid because upstream source was used");
                  return 0L;
               }
            }

            if (byteCount == 0L) {
               return 0L;
            } else {
               // Asks upstream for at least one byte past pos; false means upstream ended first,
               // reported as -1. Zero-byte reads return above, so they never request data.
               long required = this.pos + 1L;
               if (!this.upstream.request(required)) {
                  return -1L;
               } else {
                  if (this.head == null) {
                     Segment first = this.buffer.head;
                     if (first != null) {
                        this.head = first;
                        this.headPos = first.pos;
                     }
                  }

                  // Example: buffer size 10, pos 4, byteCount 100 gives toCopy 6 and pos 10, so
                  // the next read requests 11 bytes.
                  long toCopy = Math.min(byteCount, this.buffer.size - this.pos);
                  this.buffer.m(this.pos, sink, toCopy);
                  this.pos += toCopy;
                  return toCopy;
               }
            }
         } else {
            Checks.failState("closed");
            return 0L;
         }
      }
   }

   @Override
   public final Timeout timeout() {
      return this.upstream.timeout();
   }

   @Override
   public final void close() {
      this.closed = true;
   }
}
