package unnamed;

import com.solnezo.launcher.RotatingBackgroundFragment;

import io.ktor.server.routing.RoutingPipelineCall;

import java.util.ArrayList;

public final class DispatchCallable implements Supplier4 {
    public final byte tag;
    public final Object payload;

    @Override
    public final Object invoke() {
        Object result;
        switch (tag) {
            case 0:
                RotatingBackgroundFragment fragment = (RotatingBackgroundFragment) payload;
                fragment.showNextBackground();
                result = UnitValue.INSTANCE;
                break;
            case 1:
                result = RoutingPipelineCall.a((RoutingPipelineCall) payload);
                break;
            case 2:
                result = payload;
                break;
            case 3:
                result = PendingValue.resolve((PendingValue) payload);
                break;
            default:
                result = ListConverter.convert((ArrayList) payload);
                break;
        }

        return result;
    }

    public DispatchCallable(Object payload, byte tag) {
        this.tag = tag;
        this.payload = payload;
    }
}
