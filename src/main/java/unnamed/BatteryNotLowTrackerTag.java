/*
 * Holds a tag string made once by dj2.i from a fixed label.
 */
package unnamed;

public abstract class BatteryNotLowTrackerTag {
    public static final String a = dj2.i("BatteryNotLowTracker");

}
