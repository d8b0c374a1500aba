/*
 * InputStream that reads from the FileInputStream held in wrapper.value and returns end of stream
 * once the starting byte budget in remaining is used up. Both read methods take only actual bytes
 * read from the budget.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
   public final TaggedHolder wrapper;
   public long remaining;

   public LimitedInputStream(long remaining, TaggedHolder wrapper) {
      this.wrapper = wrapper;
      this.remaining = remaining;
   }

   @Override
   public final int read() throws IOException {
      if(this.remaining <= 0L) {
         return -1;
      } else {
         FileInputStream stream = (FileInputStream)this.wrapper.value;
         int result = stream.read();
         // An end-of-file result of -1 leaves the budget unchanged.
         if(result != -1) {
            --this.remaining;
         }

         return result;
      }
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      // getClass() checks the buffer for null before anything is read.
      buffer.getClass();
      long left = this.remaining;
      if(left <= 0L) {
         return -1;
      } else {
         // Caps each request at the bytes left. For example, with 10 remaining, a 4096-byte
         // request reads at most 10.
         length = (int)Math.min((long)length, left);
         FileInputStream stream = (FileInputStream)this.wrapper.value;
         int count = stream.read(buffer, offset, length);
         if(count != -1) {
            this.remaining -= (long)count;
         }

         return count;
      }
   }
}
