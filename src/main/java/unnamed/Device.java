/*
 * What a profile card of the start list shows (ProfileCardKt.Screen): the profile's name, a
 * subtitle (kind and server), its kind, and the detail chips.
 */
package unnamed;

import java.util.List;

public final class Device {
    public final String name;
    public final String subtitle;
    public final ActionForMethod type;
    public final List<String> details;

    public Device(String name, String subtitle, ActionForMethod type, List<String> details) {
        this.name = name;
        this.subtitle = subtitle;
        this.type = type;
        this.details = details;
    }
}
