/*
 * Resolves a host name to a list of results and throws UnknownHostException on failure; wrap
 * combines this resolver with shared defaults and the given options.
 */
package unnamed;

import java.net.UnknownHostException;
import java.util.List;

public interface HostDns {
    public static final SystemDnsResolver DEFAULT_RESOLVER = new SystemDnsResolver();

    List lookup(String host) throws UnknownHostException;

    default WrappedResolver wrap(ResolverOptions options) {
        return new WrappedResolver(SharedInstances.resolverDefaults, this, options);
    }
}
