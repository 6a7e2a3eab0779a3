/*
 * Measure policy that sizes a container from its children. Each intrinsic query returns the
 * largest answer among the children, or 0 when there are none. measure measures enabled children
 * first and all other children after. The lookahead pass then takes the size of the last enabled
 * child; the main pass takes the largest width and height among children that are not locked. The
 * placeables and size for each pass are stored in separate fields and passed to the matching
 * MeasureBlock. Only the main-pass size is also written to the LayoutState.
 */
package unnamed;

import java.util.List;

public final class MaxIntrinsicMeasurePolicy implements MeasurePolicy {

   /**
    * Set by measure during lookahead passes, together with lookaheadWidth and lookaheadHeight.
    */
   public Placeable[] lookaheadPlaceables;
   /**
    * Set by measure during main passes, together with width and height.
    */
   public Placeable[] placeables;
   public int lookaheadWidth;
   public int width;
   public int lookaheadHeight;
   public int height;
   /**
    * Its sizeState receives the packed main-pass size.
    */
   public final LayoutState state;

   public final MeasureBlock lookaheadMeasureBlock;
   public final MeasureBlock measureBlock;

   public MaxIntrinsicMeasurePolicy(LayoutState row) {
      this.state = row;
      // Both blocks are built around this policy. Tag 1 is passed to layout in lookahead passes
      // and tag 0 in main passes.
      this.lookaheadMeasureBlock = new MeasureBlock(this, (byte) 1);
      this.measureBlock = new MeasureBlock(this, (byte) 0);
   }

   @Override
   public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int n) {
      Object elem;
      // Keeps the largest maxIntrinsicWidth seen so far; children answering 40, 90 and 60 give 90.
      // An empty list leaves elem null, and the method then returns 0.
      if(list.isEmpty()){
         elem = (Object) null;
      }else{
         elem = (Object) ((IntrinsicMeasurable) list.get(0)).maxIntrinsicWidth(n);
         int last = list.size();
         Object nextElem;
         int i = 1;
         // The loop runs only when there are at least two children; with a single child, its
         // answer is returned as it is.
         if(1 <= last - 1) {
            while(true) {
               nextElem = (Object) ((IntrinsicMeasurable) list.get(i)).maxIntrinsicWidth(n);
               if(((Comparable<? super Integer>)(Integer) nextElem).compareTo(((Integer)elem)) > 0){
                  elem = nextElem;
               }
               if(i == last - 1){
                  break;
               }
               ++i;
            }
         }
      }
      return elem != null ? (Integer) elem : 0;
   }

   @Override
   public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int n) {
      Object elem;
      if(list.isEmpty()){
         elem = (Object) null;
      }else{
         // Same largest-of-children walk as maxIntrinsicWidth, applied to maxIntrinsicHeight.
         elem = (Object) ((IntrinsicMeasurable) list.get(0)).maxIntrinsicHeight(n);
         int last = list.size();
         Object nextElem;
         int i = 1;
         if(1 <= last - 1){
            while(true){
               nextElem = (Object) ((IntrinsicMeasurable) list.get(i)).maxIntrinsicHeight(n);
               if(((Comparable<? super Integer>)(Integer) nextElem).compareTo(((Integer)elem)) > 0){
                  elem = nextElem;
               }
               if(i == last - 1){
                  break;
               }
               ++i;
            }
         }
      }
      return elem != null ? (Integer)elem : 0;
   }

   @Override
   public final MeasureResult measure(MeasureScope measureScope, List list, long n) {
      int size = list.size();
      // Slots stay null until filled. The first loop measures enabled children and the second
      // measures the ones still missing.
      Placeable[] placeableArr = new Placeable[size];

      // size of the last enabled child, packed as width << 32 | height
      long lookaheadSize = 0L;
      for(int i = 0, last = list.size(); i < last; ++i) {
         IntrinsicMeasurable measurable = (IntrinsicMeasurable)list.get(i);
         Object parentData = measurable.parentData();

         BooleanStateHolder holder;
         if(parentData instanceof BooleanStateHolder){
            holder = (BooleanStateHolder) parentData;
         }else{
            holder = null;
         }
         // A child whose parent data is not a BooleanStateHolder counts as not enabled here.
         if(holder != null && (Boolean)holder.enabledState.getValue()) {
            Placeable placeable = measurable.measure(n);
            // Packs the width into the high 32 bits and the height into the low 32 bits; width 100
            // and height 40 give 100<<32 | 40. Each enabled child overwrites the value, so the
            // last one wins. With no enabled child it stays 0, giving a 0 by 0 lookahead size.
            lookaheadSize = placeable.height & 4294967295L | (long) placeable.width << 32;
            placeableArr[i] = placeable;
         }
      }

      for(int i = 0, last = list.size(); i < last; ++i) {
         IntrinsicMeasurable measurable = (IntrinsicMeasurable)list.get(i);
         if(placeableArr[i] == null) {
            placeableArr[i] = measurable.measure(n);
         }
      }

      Pair sizePair;
      if(measureScope.isLookahead()){
         // Unpacks the same layout: the high half is the width and the masked low half is the
         // height.
         sizePair = new Pair((int) (lookaheadSize >> 32), (int) (lookaheadSize & 4294967295L));
      }else{
         int maxWidth = 0, maxHeight = 0;

         for(int i = 0; i < size; ++i) {
            Placeable placeable = placeableArr[i];
            if(placeable != null){
               Object parentData = ((IntrinsicMeasurable) list.get(i)).parentData();

               BooleanStateHolder holder;

               if(parentData instanceof BooleanStateHolder){
                  holder = (BooleanStateHolder) parentData;
               }else{
                  holder = null;
               }

               // Children without a BooleanStateHolder always count; children whose lockState is
               // true are left out of the maximum. For example, unlocked children of 80x30 and
               // 50x60 give 80x60. If every child is left out, the size is 0 by 0.
               if(holder == null || !(Boolean) holder.lockState.getValue()) {
                  if(placeable.width > maxWidth){
                     maxWidth = placeable.width;
                  }
                  if(placeable.height > maxHeight) {
                     maxHeight = placeable.height;
                  }
               }
            }
         }
         sizePair = new Pair(maxWidth, maxHeight);
      }

      int width = ((Number) sizePair.first).intValue();
      int height = ((Number) sizePair.second).intValue();
      boolean isLookahead = measureScope.isLookahead();
      EmptyMap emptyMap = EmptyMap.INSTANCE;
      if(!isLookahead){
         // Only the main pass publishes its size, packed the same way as lookaheadSize.
         this.state.sizeState.setValue(new IntSize((long)width << 32 | (long)height & 4294967295L));
         this.placeables = placeableArr;
         this.width = width;
         this.height = height;
         return measureScope.layout(width, height, emptyMap, this.measureBlock);
      }else{
         // Lookahead results go to their own fields, so they never overwrite the main-pass
         // placeables or size.
         this.lookaheadPlaceables = placeableArr;
         this.lookaheadWidth = width;
         this.lookaheadHeight = height;
         return measureScope.layout(width, height, emptyMap, this.lookaheadMeasureBlock);
      }
   }

   @Override
   public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int n) {
      Object elem;
      // Minimum intrinsic width also takes the largest child answer, just as the max queries do;
      // an empty list gives 0.
      if(list.isEmpty()){
         elem = null;
      }else{
         elem = ((IntrinsicMeasurable) list.get(0)).minIntrinsicWidth(n);
         int last = list.size();
         Object nextElem;
         int i = 1;
         if(1 <= last - 1) {
            while(true){
               nextElem = ((IntrinsicMeasurable) list.get(i)).minIntrinsicWidth(n);
               if(((Comparable<? super Integer>)(Integer) nextElem).compareTo(((Integer)elem)) > 0){
                  elem = nextElem;
               }
               if(i == last - 1){
                  break;
               }
               ++i;
            }
         }
      }
      return elem != null ? (Integer) elem : 0;
   }

   @Override
   public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int n) {
      Object elem;
      // Same largest-of-children walk over minIntrinsicHeight.
      if(list.isEmpty()){
         elem = null;
      }else{
         elem = ((IntrinsicMeasurable) list.get(0)).minIntrinsicHeight(n);
         int last = list.size();
         Object nextElem;
         int i = 1;
         if(1 <= last - 1) {
            while(true){
               nextElem = ((IntrinsicMeasurable) list.get(i)).minIntrinsicHeight(n);
               if(((Comparable<? super Integer>)(Integer) nextElem).compareTo(((Integer)elem)) > 0){
                  elem = nextElem;
               }
               if(i == last - 1){
                  break;
               }
               ++i;
            }
         }
      }
      return elem != null ? (Integer) elem : 0;
   }
}
