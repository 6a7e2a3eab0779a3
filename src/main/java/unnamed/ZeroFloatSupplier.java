/*
 * getFloatValue returns 0.0F for either variant; the no-argument constructor sets variant 1 and
 * the ListProvider constructor sets 0.
 */
package unnamed;

public final class ZeroFloatSupplier implements FloatSupplier {
   public final byte variant;

   public ZeroFloatSupplier() {
      this.variant = 1;
   }

   @Override
   public final float getFloatValue() {
      switch(this.variant) {
         case 0:
            return 0.0F;
         default:
            return 0.0F;
      }
   }

   public ZeroFloatSupplier(ListProvider provider) {
      this.variant = 0;
   }
}
