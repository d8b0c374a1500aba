/*
 * Reads and writes whole files as UTF-8 text and deletes a file or directory tree, through static
 * methods that pass straight to Kotlin's file helpers.
 */
package unnamed;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

// Hands on to kotlin.io.FilesKt (readText, writeText with UTF-8, deleteRecursively).
public final class FileIO {
    private FileIO() {
    }

    public static String readText(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }

    public static void writeText(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }

    public static boolean deleteDirectory(File file) {
        return FilesKt.deleteRecursively(file);
    }
}
