// The app's shared okhttp3.OkHttpClient and the device's local IPv4 address (java.net.NetworkInterface).
package unnamed;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import okhttp3.OkHttpClient;

/**
 * One OkHttpClient for the whole app, so that every caller shares its connection pool and
 * threads; callers that need other timeouts derive from it with newBuilder().
 */
public final class HttpClientFactory {
    private static volatile OkHttpClient client;

    private HttpClientFactory() {
    }

    public static OkHttpClient getClient() {
        OkHttpClient current = client;
        if (current == null) {
            synchronized (HttpClientFactory.class) {
                current = client;
                if (current == null) {
                    current = new OkHttpClient();
                    client = current;
                }
            }
        }
        return current;
    }

    /** Replaces the shared client (for example one with its own Dns or TLS settings). */
    public static void setClient(OkHttpClient newClient) {
        client = newClient;
    }

    /**
     * The first non-loopback IPv4 address of an interface that is up, or null when there is none
     * (no network).
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
