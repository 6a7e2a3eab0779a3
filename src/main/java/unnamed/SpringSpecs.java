/*
 * Shared spring presets, built once when the class loads. The first argument is 0.9 for the bouncy
 * specs and 1.0 for the no-bouncy ones. The second argument follows the name: 300 for low, 700 or
 * 800 for medium, 1400 or 1600 for high, and 3800 for very high.
 */
package unnamed;

public final class SpringSpecs {

    public static final SpringSpecs INSTANCE = new SpringSpecs();
    public static final SpringSpec bouncyMediumSpec = Collections2.spring(0.9F, 700.0F, null, 4);
    public static final SpringSpec bouncyHighSpec = Collections2.spring(0.9F, 1400.0F, null, 4);
    public static final SpringSpec bouncyLowSpec = Collections2.spring(0.9F, 300.0F, null, 4);
    public static final SpringSpec noBouncyHighSpec = Collections2.spring(1.0F, 1600.0F, null, 4);
    public static final SpringSpec noBouncyVeryHighSpec = Collections2.spring(1.0F, 3800.0F, null, 4);
    public static final SpringSpec noBouncyMediumSpec = Collections2.spring(1.0F, 800.0F, null, 4);
}
