/*
 * Stand-in for the holder of Material3's theme local under its shrunk name: a gives the theme's
 * colour scheme, typography and shapes (om2); nothing is provided from above, so it is the default.
 */
package unnamed;

public final class qm2 {
    public static final u01 a = new u01(composer -> new om2());

    private qm2() {
    }
}
