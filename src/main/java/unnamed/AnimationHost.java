/*
 * Lets an implementer hand out its HostSurface and HostInsets.
 */
package unnamed;

public interface AnimationHost {
    HostSurface getSurface();

    HostInsets getInsets();
}
