/*
 * Decodes a file's contents through a StreamDecoder and returns the decoder's default value when
 * the file is missing. After close has been called, load fails with an IllegalStateException.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileDecoder<T>(val file: File, val decoder: StreamDecoder<T>) : CloseableDecoder {
    private val closed = AtomicBoolean(false)

    open suspend fun load(): T {
        check(!closed.get()) { "This scope has already been closed." }
        return try {
            FileInputStream(file).use { stream -> decoder.decode(stream) }
        } catch (e: FileNotFoundException) {
            // The file may have been created meanwhile; otherwise fall back to the default.
            if (file.exists()) {
                FileInputStream(file).use { decoder.decode(it) }
            } else {
                // Reached only when opening the file failed and the file still does not exist.
                decoder.defaultValue
            }
        }
    }

    override fun close() {
        closed.set(true)
    }
}
