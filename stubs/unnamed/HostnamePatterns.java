// Stand-in for commons-validator's RegexValidator as a host-name check: its compiled patterns,
// case-sensitive, each matched against the whole host.
package unnamed;

import java.util.regex.Pattern;

public final class HostnamePatterns {
    public final Pattern[] patterns;

    public HostnamePatterns(String... regexs) {
        patterns = new Pattern[regexs.length];
        for (int i = 0; i < regexs.length; i++) {
            patterns[i] = Pattern.compile(regexs[i]);
        }
    }
}
