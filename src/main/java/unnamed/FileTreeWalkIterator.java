/*
 * Walks files lazily from a starting File, using a stack of per-directory walkers. The constructor
 * seeds the stack with a walker for a directory or a single-file node for a plain file. If the
 * start is neither, it marks iteration as finished. computeNext peeks at the top source and pops
 * it once it is exhausted. It pushes a new walker when it meets a subdirectory and yields anything
 * else, so deeper directories are finished before their parents resume.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;

public final class FileTreeWalkIterator extends AbstractIterator {
   public final FileWalkOptions options;
   public final ArrayDeque stack;

   public FileTreeWalkIterator(FileWalkOptions options) {
      this.options = options;
      this.stack = new ArrayDeque();
      File start = (File)options.start;
      if(start.isDirectory()) {
         this.stack.push(this.createWalker(start));
      } else if(start.isFile()) {
         this.stack.push(new SingleFileNode(start));
      } else {
         // Nothing to walk: the iteration is done.
         this.state = 2;
      }

   }

   public final FileWalker createWalker(File file) {
      FileWalker walker;
      // The walker class comes from the direction's ordinal: 0 gives TopDownWalker and 1 gives
      // DirectoryIterator.
      switch(((WalkDirection)this.options.direction).ordinal()) {
      case 0:
         walker = new TopDownWalker(file);
         break;
      case 1:
         walker = new DirectoryIterator(file);
         break;
      default:
         Errors2.throwUnreachable();
         walker = null;
      }

      return walker;
   }

   @Override
   public void computeNext() {
      ArrayDeque stack = this.stack;

      File file;
      while(true) {
         FileSource source = (FileSource)stack.peek();
         if(source == null) {
            file = null;
            break;
         }

         File candidate = source.getFile();
         if(candidate == null) {
            stack.pop();
         } else if(!candidate.equals(source.root) && candidate.isDirectory() && stack.size() < Integer.MAX_VALUE) {
            stack.push(this.createWalker(candidate));
         } else {
            file = candidate;
            break;
         }
      }

      // A null file means every source on the stack has been popped, so iteration ends with state
      // 2.
      if(file != null) {
         this.nextValue = file;
         this.state = 1;
      } else {
         this.state = 2;
      }

   }
}
