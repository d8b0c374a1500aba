/*
 * Static helpers that configure an ImageDecoder's allocator or memory-size policy with fixed
 * values, one setting per call.
 */
package unnamed;

import android.graphics.ImageDecoder;

public abstract class ImageDecoderConfig {
    public static void useDefaultMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(1);
    }

    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }
}
