/*
 * Validates network rule form text, returning a ValidResult with the parsed value or an
 * InvalidResult with an error singleton. Targets are chosen by the ordinal of the form's type, a
 * protocol spec must be tcp or udp followed by a slash and a digit, and port text is accepted only
 * when Validators.isValidPort allows it.
 */
package unnamed;

public abstract class NetworkRuleParser {
    /**
     * "tcp/80" and "udp/5x" match; "tcp/" and "icmp/1" do not.
     */
    public static final PatternMatcher PROTOCOL_PATTERN = new PatternMatcher("^(tcp|udp)/\\d.*");

    public static final ValidationResult parseTarget(SourceIpForm form) {
        // Ordinals 0 to 3 give the default, local, host and all targets; any other ordinal throws
        // UnmatchedBranchException.
        switch(form.type.ordinal()) {
            case 0: {
                return new ValidResult(DefaultTarget.INSTANCE);
            }
            case 1: {
                return new ValidResult(LocalTarget.INSTANCE);
            }
            case 2: {
                String host = StringOps.trim(form.hostText).toString();
                PatternMatcher pattern = Validators.DEFAULT_PATTERN;
                if(!HostValidator.isValid(host)) {
                    return new InvalidResult(InvalidHostError.INSTANCE);
                }
                return new ValidResult(new HostTarget(host));
            }
            case 3: {
                return new ValidResult(AllTargets.INSTANCE);
            }
            default: {
                throw new UnmatchedBranchException();
            }
        }
    }

    public static final ValidationResult parseProtocol(AccessForm form, boolean required) {
        String spec = StringOps.trim(form.protocolSpec).toString();
        // An empty spec is accepted only when not required: "" passes with required false and
        // fails with required true.
        if(!required && spec.length() == 0 || NetworkRuleParser.PROTOCOL_PATTERN.matches(spec)) {
            String countText = StringOps.trim(form.countText).toString();
            Integer count = null;
            if(countText.length() != 0) {
                Integer parsed = NumberParsing.toIntOrNull(countText);
                if(parsed == null) {
                    return new InvalidResult(InvalidNumberError.INSTANCE);
                }
                // Zero and negative counts leave count null and fail like unparsable text, so "0"
                // and "-3" are rejected while "5" gives 5.
                if(parsed.intValue() > 0) {
                    count = parsed;
                }
                if(count == null) {
                    return new InvalidResult(InvalidNumberError.INSTANCE);
                }
            }
            // The rule is enabled only when the form is enabled and a count was given; an empty
            // count text leaves count null and the rule disabled.
            return new ValidResult(new ProtocolRule(spec, count, form.enabled && count != null));
        }
        return new InvalidResult(InvalidProtocolError.INSTANCE);
    }

    public static final ValidationResult parsePort(AccessForm form) {
        String s = StringOps.trim(form.portText).toString();
        if(Validators.isValidPort(s)) {
            return new ValidResult(Integer.parseInt(s));
        }
        return new InvalidResult(InvalidPortError.INSTANCE);
    }
}
