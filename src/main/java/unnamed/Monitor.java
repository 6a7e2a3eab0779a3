/*
 * Lockable subtype that declares no members of its own.
 */
package unnamed;

public interface Monitor extends Lockable {

}
