// Stand-in for commons-validator's shared validators: the DomainValidator rules (with local
// names allowed) and InetAddressValidator for a host given as an IPv4 or IPv6 address.
package unnamed;

import org.apache.commons.validator.routines.InetAddressValidator;

public final class HostValidators {
    public static final DomainRuleSet domainRules = new DomainRuleSet();

    private HostValidators() {
    }

    public static boolean isValidAddress(String host) {
        return InetAddressValidator.getInstance().isValid(host);
    }
}
