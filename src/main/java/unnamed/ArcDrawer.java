package unnamed;

public final class ArcDrawer implements Transform {
   public final float scale;
   public final long color;

   /**
    * scale is in units that toPx converts to pixels, and it sets both the stroke width and the
    * line offset.
    */
   public ArcDrawer(float scale, long color) {
      this.scale = scale;
      this.color = color;
   }

   // draws a full-width horizontal line whose centre sits half a stroke below the top edge
   @Override
   public final Object invoke(Object target) {
      DrawScope scope = (DrawScope)target;
      float scale = this.scale;
      float strokeWidth = scope.toPx(scale);
      float startY = scope.toPx(scale) / 2.0F;
      // offsets are packed as x in the high 32 bits and y in the low 32 bits
      long start = (long)Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(startY) & 0xffffffffL;
      // The width is read from the high 32 bits of the packed size.
      float width = Float.intBitsToFloat((int)(scope.getSize() >> 32));
      float endY = scope.toPx(scale) / 2.0F;
      long widthBits = Float.floatToRawIntBits(width);
      // The end point sits at full width with the same y. For example, a 300 px width and a 4 px
      // stroke give a line from (0,2) to (300,2).
      long end = Float.floatToRawIntBits(endY) & 0xffffffffL | widthBits << 32;
      DrawScope.R(scope, this.color, start, end, strokeWidth, 0, 496);
      return Unit.INSTANCE;
   }
}
