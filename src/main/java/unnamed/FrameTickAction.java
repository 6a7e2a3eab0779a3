/*
 * Per-frame callback for an AnimationDriver, given the frame time in nanoseconds. Mode 0 only
 * records the time. Any other mode advances the running animations and the pending one by the time
 * since the last frame, scaled by the driver's durationScale. It then removes finished entries
 * from the list, asks the invalidator to redraw, and applies the pending animation's progress to
 * the driver.
 */
package unnamed;

public final class FrameTickAction implements UnaryFunction {
    public final byte mode;
    public final AnimationDriver driver;

    public FrameTickAction(AnimationDriver driver, byte mode) {
        this.mode = mode;
        this.driver = driver;
    }

    @Override
    public final Object invoke(Object obj) {
        AnimationDriver driver = this.driver;
        long frameTimeNanos = (Long) obj;
        switch (this.mode) {
            case 0:
                driver.lastFrameNanos = frameTimeNanos;
                return UnitValue.INSTANCE;
            default:
                long last = driver.lastFrameNanos;
                GrowableArray animations = driver.animations;
                long scaledElapsed = 0L;
                // Long.MIN_VALUE marks that no frame has been seen yet, so the first tick advances
                // by zero.
                long elapsed = last == Long.MIN_VALUE ? 0L : frameTimeNanos - last;
                driver.lastFrameNanos = frameTimeNanos;
                float durationScale = driver.durationScale;
                // Elapsed time is divided by the scale and rounded, so 16,000,000 ns at scale 2.0
                // gives 8,000,000. A scale of zero, a negative scale or NaN leaves it at 0, so
                // nothing moves.
                if (!(durationScale <= 0.0f) && !Float.isNaN(durationScale)) {
                    scaledElapsed = MathUtils.roundToLong((double) elapsed / driver.durationScale);
                }
                if (animations.isNotEmpty()) {
                    Object[] content = animations.content;
                    int size = animations.size;
                    int removed = 0;
                    for (int index = 0; index < size; index++) {
                        RunningAnimation animation = (RunningAnimation) content[index];
                        AnimationDriver.advance(animation, scaledElapsed);
                        // An advanced animation is flagged finished once its progress reaches 1.0,
                        // so the compaction below removes only completed ones.
                        animation.finished = animation.progress == 1.0f;
                    }
                    Invalidator invalidator = driver.invalidator;
                    if (invalidator != null) {
                        invalidator.invalidate();
                    }
                    int count = animations.size;
                    Object[] items = animations.content;
                    // Compact the array, dropping finished animations.
                    IntRangeValue range = CommonFactories.until(0, count);
                    int index = range.first;
                    int lastIndex = range.last;
                    if (index <= lastIndex) {
                        while (true) {
                            // Each entry moves left by the number of finished entries before it;
                            // with flags [done, live, done, live] the live ones end up at 0 and 1
                            // and removed is 2.
                            items[index - removed] = items[index];
                            if (((RunningAnimation) items[index]).finished) {
                                removed++;
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                    // Slots from count minus removed up to count are nulled so dropped animations
                    // are not kept reachable, then size shrinks to match.
                    ArrayUtils.fillRange(count - removed, count, null, items);
                    animations.size -= removed;
                }
                RunningAnimation pending = driver.pendingAnimation;
                if (pending != null) {
                    // The pending animation always restarts from the driver's current value before
                    // it is advanced.
                    pending.startValue = driver.currentValue;
                    AnimationDriver.advance(pending, scaledElapsed);
                    driver.applyProgress(pending.progress);
                    // It is cleared only once its progress reaches exactly 1.0.
                    if (pending.progress == 1.0f) {
                        driver.pendingAnimation = null;
                    }
                    driver.afterFrame();
                }
                return UnitValue.INSTANCE;
        }
    }
}
