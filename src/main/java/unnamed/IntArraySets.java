/*
 * Static helper that obtains a new set of int arrays from SetFactory.
 */
package unnamed;

import java.util.Set;

public abstract class IntArraySets {
  public static Set<int[]> createSet() {
    return SetFactory.createIntArraySet();
  }
  
}
