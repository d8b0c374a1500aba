/*
 * A dispatcher subclass whose getRandom returns the SecureRandom supplied at construction.
 */
package unnamed;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.Random;

public final class SecureRandomSource extends CoroutineDispatcher implements Serializable {
    public final SecureRandom secureRandom;

    public SecureRandomSource(SecureRandom secureRandom) {
        super(0);
        this.secureRandom = secureRandom;
    }

    @Override
    public final Random getRandom() {
        return this.secureRandom;
    }
}
