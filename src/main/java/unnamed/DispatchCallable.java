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
                // library case: ktor RoutingPipelineCall's lazy parameters initializer, through the public getParameters()
                result = ((RoutingPipelineCall) payload).getParameters();
                break;
            case 2:
                result = payload;
                break;
            case 3:
                // library case: a library's private value lambda; nothing public, so nothing is done
                result = UnitValue.INSTANCE;
                break;
            default:
                // library case: a library's private list lambda; nothing public, so nothing is done
                result = UnitValue.INSTANCE;
                break;
        }

        return result;
    }

    public DispatchCallable(Object payload, byte tag) {
        this.tag = tag;
        this.payload = payload;
    }
}
