/*
 * Callable that runs ResponseLoader.load with a name, a context and a mode, with the kind deciding
 * how the payload becomes the request list. Kind 0 wraps a single LoadRequest in an unmodifiable
 * one-element list. Any other kind passes the payload as a List and turns any Throwable from the
 * load into a LoadResult with code -3.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ModelLoaderCall implements Callable {
    public final byte kind;
    public final String name;
    public final Context context;
    public final Object payload;
    public final int mode;

    public ModelLoaderCall(String name, Context context, Object payload, int mode, byte kind) {
        this.kind = kind;
        this.name = name;
        this.context = context;
        this.payload = payload;
        this.mode = mode;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        byte kind = this.kind;
        int mode = this.mode;
        Object payload = this.payload;
        Context context = this.context;
        String name = this.name;
        switch (kind) {
            case 0:
                Object[] requests = {(LoadRequest) payload};
                ArrayList list = new ArrayList<>(1);
                Object request = requests[0];
                // A null request throws NullPointerException here, before any load starts.
                Objects.requireNonNull(request);
                list.add(request);
                // Unlike the other branch, errors from this load reach the caller of call.
                return ResponseLoader.load(name, context, Collections.unmodifiableList(list), mode);
            default:
                LoadResult loadResult;
                try {
                    loadResult = ResponseLoader.load(name, context, (List) payload, mode);
                } catch (Throwable error) {
                    loadResult = new LoadResult(-3);
                }
                return loadResult;
        }
    }
}
