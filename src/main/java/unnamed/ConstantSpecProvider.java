/*
 * Returns the same shared SpringMotionSpec for every index and ignores the argument.
 */
package unnamed;

public final class ConstantSpecProvider implements SpecProvider {
    public static final ConstantSpecProvider INSTANCE = new ConstantSpecProvider();
    public static final SpringMotionSpec spec = new SpringMotionSpec(1.0f, 1500.0f);

    @Override
    public final MotionSpec get(int i) {
        return spec;
    }
}
