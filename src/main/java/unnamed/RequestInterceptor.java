package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The speed test client's interceptor: every request goes out with a browser User-Agent, like the
 * app's other fetches of public sites (EarthquakeFetcher, WeatherRepository).
 */
public final class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request().newBuilder().header("User-Agent", "Mozilla/5.0").build();
        return chain.proceed(request);
    }
}
