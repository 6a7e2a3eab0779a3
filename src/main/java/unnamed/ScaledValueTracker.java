/*
 * Forwards alpha and scale from its ConstraintHost and writes constraint values into the host's
 * ConstraintValues table, which it creates on first use and in which each entry carries a change
 * state.
 */
package unnamed;

import java.util.Arrays;

public final class ScaledValueTracker implements ScaleProvider {
   public final ConstraintHost owner;
   public long minCached;
   public long maxCached;
   public boolean dirty;

   public ScaledValueTracker(ConstraintHost owner) {
      this.owner = owner;
      this.minCached = 9223372034707292159L;
      this.maxCached = 0L;
   }

   /**
    * Inserts or updates one key: a lookup finds the key's slot, and a missing key is appended,
    * after the table grows if it is full.
    */
   public final void setConstraintValue(ConstraintKey key, float value) {
      ConstraintHost host = this.owner;
      ConstraintValues table = host.constraintValues;
      if (table == null) {
         table = new ConstraintValues();
         host.constraintValues = table;
      }

      // keys, values and states are parallel arrays; a new entry gets state 3, a changed one state 1
      int valueIndex = ArrayHelpers.indexOf((ConstraintKey[]) table.keys, key);
      if (valueIndex < 0) {
         int count = table.size;
         ConstraintKey[] keys = (ConstraintKey[]) table.keys;
         if (count == keys.length) {
            // A full table doubles its capacity, for example from 8 slots to 16, and all three
            // arrays grow together so they stay parallel.
            int newCapacity = count * 2;
            table.keys = (ConstraintKey[]) Arrays.copyOf(keys, newCapacity);
            table.values = Arrays.copyOf((float[]) table.values, newCapacity);
            table.states = Arrays.copyOf((byte[]) table.states, newCapacity);
         }

         ((ConstraintKey[]) table.keys)[count] = key;
         ((byte[]) table.states)[count] = (byte) 3;
         ((float[]) table.values)[count] = value;
         ++table.size;
      } else {
         float[] storedValues = (float[]) table.values;
         // Writing an unchanged value moves state 2 to 0 and leaves any other state alone. For
         // example, a new key set to 0.5 gets state 3 and keeps it when 0.5 is written again,
         // while a later 0.7 gives state 1.
         if (storedValues[valueIndex] == value) {
            byte[] states = (byte[]) table.states;
            if (states[valueIndex] == 2) {
               states[valueIndex] = 0;
            }
         } else {
            storedValues[valueIndex] = value;
            ((byte[]) table.states)[valueIndex] = (byte) 1;
         }
      }
   }

   @Override
   public final float getAlpha() {
      return this.owner.getAlpha();
   }

   @Override
   public final float getScale() {
      return this.owner.getScale();
   }
}
