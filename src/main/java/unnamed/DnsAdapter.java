package unnamed;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

/** OkHttp's name lookup over a NetworkQrEncoder route: its resolveHost (on its network, then the fallback). */
public final class DnsAdapter implements okhttp3.Dns {
    public final NetworkQrEncoder route;

    public DnsAdapter(NetworkQrEncoder route) {
        this.route = route;
    }

    @Override
    public List<InetAddress> lookup(String hostname) {
        return Arrays.asList(route.resolveHost(hostname));
    }
}
