/*
 * Holds a last-modified time, size, width and height as one value object, and stores it as a fixed
 * 24-byte binary record: two big-endian ints (width, height), then two longs (lastModified, size).
 * read must take the fields in the same order that write puts them down. equals and hashCode use
 * all four fields, so a stamp read back from a file equals the one written to it.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileStamp {
    public final int height;
    public final long lastModified;
    public final long size;
    public final int width;

    /**
     * The parameter order (lastModified, width, height, size) differs from the file order, so read
     * reorders the values it reads before calling this.
     */
    public FileStamp(long lastModified, int width, int height, long size) {
        this.width = width;
        this.height = height;
        this.lastModified = lastModified;
        this.size = size;
    }

    /**
     * A file shorter than 24 bytes makes DataInputStream throw EOFException. Any bytes after the
     * first 24 are ignored.
     */
    public static FileStamp read(File file) throws IOException {
        DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file));
        try {
            int readInt = dataInputStream.readInt();
            int readInt2 = dataInputStream.readInt();
            long readLong = dataInputStream.readLong();
            long readLong2 = dataInputStream.readLong();
            FileStamp fileStamp = new FileStamp(readLong, readInt, readInt2, readLong2);
            dataInputStream.close();
            return fileStamp;
        } catch (Throwable th) {
            try {
                dataInputStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }

    public final void write(File file) throws IOException {
        // The result of delete is ignored; FileOutputStream then creates the file or truncates it.
        file.delete();
        DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file));
        try {
            dataOutputStream.writeInt(this.width);
            dataOutputStream.writeInt(this.height);
            dataOutputStream.writeLong(this.lastModified);
            dataOutputStream.writeLong(this.size);
            dataOutputStream.close();
        } catch (Throwable th) {
            try {
                dataOutputStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof FileStamp)) {
            return false;
        }
        FileStamp fileStamp = (FileStamp) obj;
        return this.height == fileStamp.height && this.lastModified == fileStamp.lastModified && this.width == fileStamp.width && this.size == fileStamp.size;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(this.height), Long.valueOf(this.lastModified), Integer.valueOf(this.width), Long.valueOf(this.size));
    }
}
