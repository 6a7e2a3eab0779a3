/*
 * Value record pairing an animation vector with an easing for one keyframe. Equality and hash use
 * both fields, and toString also prints a fixed arc mode of 0.
 */
package unnamed;

public final class VectorizedKeyframeSpecElementInfo {
   public final AnimationVector vectorValue;
   public final Easing easing;

   public VectorizedKeyframeSpecElementInfo(AnimationVector value, Easing easing) {
      this.vectorValue = value;
      this.easing = easing;
   }

   @Override
   public final boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof VectorizedKeyframeSpecElementInfo)) {
         return false;
      } else {
         VectorizedKeyframeSpecElementInfo other = (VectorizedKeyframeSpecElementInfo)o;
         // Both fields are compared through Objects2.areEqual.
         if(!Objects2.areEqual(this.vectorValue, other.vectorValue)) {
            return false;
         } else if(!Objects2.areEqual(this.easing, other.easing)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // hashCode dereferences both fields, so they must be non-null here. Integer.hashCode(0) is
      // 0, so the result reduces to (vectorHash*31 + easingHash)*31, with the 0 matching the arc
      // mode shown in toString.
      int vectorHash = this.vectorValue.hashCode();
      int easingHash = this.easing.hashCode();
      return Integer.hashCode(0) + (easingHash + vectorHash * 31) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("VectorizedKeyframeSpecElementInfo(vectorValue=");
      builder.append(this.vectorValue);
      builder.append(", easing=");
      builder.append(this.easing);
      builder.append(", arcMode=");
      builder.append("ArcMode(value=0)");
      builder.append(')');
      return builder.toString();
   }
}
