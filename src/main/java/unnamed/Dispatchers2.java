package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

// Hands on to kotlinx.coroutines.Dispatchers.IO, the dispatcher for blocking network and file work.
public final class Dispatchers2 {
    public static final CoroutineDispatcher background = Dispatchers.getIO();

    private Dispatchers2() {
    }
}
