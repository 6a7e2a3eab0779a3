/*
 * Computes an alpha for a given time from public timing fields. The result is zero before
 * startTime, then a linear fade-in that tops out at half. Once fadeOutStart is non-negative and
 * has been reached, it becomes a linear ramp over fadeOutDuration.
 */
package unnamed;

import androidx.core.math.MathUtils;

public final class FadeTiming {

    public float peakAlpha;
    public long startTime;
    public long endTime;
    public long fadeOutStart;
    public float fadeOutFraction;
    public short fadeDuration;
    public short pauseDuration;
    public int fadeOutDuration;

    public final float alphaAt(long now) {
        if (now < this.startTime) return 0f;
        
        // Check if we're in the fade-out phase
        if (this.fadeOutStart >= 0 && now >= this.fadeOutStart) {
            long fadeOutElapsed = now - this.fadeOutStart;
            float linear = MathUtils.clamp((float) fadeOutElapsed / (float) this.fadeOutDuration, 0.0f, 1.0f);
            float normalized = linear;
            float peak = this.fadeOutFraction;
            // Rises from (1 - fadeOutFraction) to 1.0
            return normalized * peak + (1.0f - peak);
        }
        
        // Fade-in phase, rising to half
        long elapsed = now - this.startTime;
        float cycle = (float) this.fadeDuration;
        float linear = MathUtils.clamp((float) elapsed / cycle, 0.0f, 1.0f);
        float easeInOut = linear;
        return 0.5f * easeInOut;
    }
}
