/*
 * Holds the width breakpoints used for the paywall as a set built once, when the class is first
 * initialized, from five Dimension values.
 */
package unnamed;

import java.util.Set;

public abstract class WindowSizeBreakpoints {
   public static final Set breakpointsForPaywall;

   static {
      ArrayUtils.toSet(new Dimension[]{new Dimension(0.0F), new Dimension(600.0F), new Dimension(840.0F)});
      breakpointsForPaywall = ArrayUtils.toSet(new Dimension[]{new Dimension(0.0F), new Dimension(600.0F), new Dimension(840.0F), new Dimension(1200.0F), new Dimension(1600.0F)});
   }
}
