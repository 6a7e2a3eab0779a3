/*
 * Stands for the icon of a profile entry (Profile.icon); ConfigOperation kind 1 only clears it.
 */
package unnamed;

public final class Icon {
}
