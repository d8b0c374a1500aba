/*
 * Walks the direct children of one directory and then returns the directory itself, listing the
 * children lazily on the first call.
 */
package unnamed;

import java.io.File;

public final class DirectoryIterator extends FileWalker {
    public boolean visited;
    public File[] children;
    public int index;
    public boolean listed;

    // Returns the children first, then the directory itself, then null
    @Override
    public final File next() {
        File file = null;
        // listFiles runs at most once. A null result, meaning the path is not a directory or could
        // not be read, sets listed so later calls go straight to returning the root.
        if (!this.listed && this.children == null && (this.children = root.listFiles()) == null) {
            this.listed = true;
        }
        File[] fileArr = this.children;
        if (fileArr != null && this.index < fileArr.length) {
            int i = this.index;
            this.index = i + 1;
            file = fileArr[i];
        } else if (!this.visited) {
            this.visited = true;
            file = root;
        }
        return file;
    }

    public DirectoryIterator(File file) {
        super(file);
    }
}
