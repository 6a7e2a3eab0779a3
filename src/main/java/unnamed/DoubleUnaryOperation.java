/*
 * Single-method interface mapping one double to another.
 */
package unnamed;

public interface DoubleUnaryOperation {
    double applyAsDouble(double d);
}
