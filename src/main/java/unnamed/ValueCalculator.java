/*
 * Single-method interface that computes an int from a context, a time in nanoseconds and the
 * current value.
 */
package unnamed;

public interface ValueCalculator {

    int calculate(CalculationContext view, long nanos, int currentValue);
}
