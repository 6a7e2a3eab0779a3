/*
 * An IntrinsicOption subtype with a shared object exposed through the static INSTANCE field.
 */
package unnamed;

public final class IntrinsicDefault extends IntrinsicOption {
    public static final IntrinsicDefault INSTANCE = new IntrinsicDefault();
}
