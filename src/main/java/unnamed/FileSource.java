package unnamed;

import java.io.File;

public abstract class FileSource {
    public final File file;

    public FileSource(File file) {
        this.file = file;
    }

    /**
     * Left to subclasses, so it need not return file.
     */
    public abstract File getFile();
}
