/*
 * Encoder whose mode picks the behaviour: mode 1 writes a Map.Entry's key under jl2.f and its
 * value under jl2.g, and every other mode throws hr0 naming the value's canonical class.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements na2 {
    public final byte mode;

    public MapEntryEncoder(byte mode) {
        this.mode = mode;
    }

    @Override
    public final void a(Object arg, Object arg2) throws IOException {
        switch (this.mode) {
            case 0:
                // Mode 0 and any unknown mode share this message; for example, a String value
                // reports java.lang.String.
                throw new hr0("Couldn't find encoder for type " + arg.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) arg;
                oa2 encoderContext = (oa2) arg2;
                encoderContext.a(jl2.f, entry.getKey());
                encoderContext.a(jl2.g, entry.getValue());
                return;
            default:
                throw new hr0("Couldn't find encoder for type " + arg.getClass().getCanonicalName());
        }
    }
}
