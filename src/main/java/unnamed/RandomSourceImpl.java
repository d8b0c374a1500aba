/*
 * Gives random ints in the range [from, until) from the current thread's ThreadLocalRandom, which
 * requires from to be less than until.
 */
package unnamed;

import java.util.concurrent.ThreadLocalRandom;

public final class RandomSourceImpl extends RandomSource {
    @Override
    public final int nextRandom(int from, int until) {
        return (ThreadLocalRandom.current()).nextInt(from, until);
    }

    public RandomSourceImpl() {
        super(0);
    }
}
