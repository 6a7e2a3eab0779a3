/*
 * Stand-in for Compose's Modifier under its shrunk name; every modifier object here (the empty
 * ones and each chain) is an up2 as well as a UiModifier and Modifier2.
 */
package unnamed;

public interface up2 extends UiModifier {
    @Override
    default up2 then(Object other) {
        return (up2) UiModifier.super.then(other);
    }
}
