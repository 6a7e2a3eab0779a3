/*
 * Single shared Marker instance; the class carries no state or behaviour of its own.
 */
package unnamed;

public final class SingletonHolder implements Marker {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
