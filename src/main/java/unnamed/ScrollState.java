/*
 * Scroll state with an integer offset, bounds and a limit held in IntState fields. Scroll work is
 * handed to a ScrollableEngine whose callback is built from this object. The backward and forward
 * flags are derived states computed from this object, and the scroll methods forward to the
 * engine.
 */
package unnamed;

import kotlin.Unit;

public final class ScrollState implements ScrollableState {
   public float lastDelta;
   public final IntState animatedOffset;
   public final IntState minBound;
   public final IntState maxBound;
   public final ObservableState isScrollable;
   public final MutableState mutex;
   public final IntState maxLimit;
   public final ScrollableEngine scrollState;
   public final DerivedState canBackwardState;
   public final DerivedState canForwardState;
   /**
    * A static pair of a SaveFunction and a RestoreFunction, shared by all instances.
    */
   public static final TaggedWorker defaultSpec = new TaggedWorker(new SaveFunction((byte)7), new RestoreFunction((byte)23), (byte)0);

   public ScrollState(int initialOffset) {
      this.animatedOffset = new IntState(initialOffset);
      this.minBound = new IntState(0);
      this.maxBound = new IntState(0);
      this.isScrollable = StateFactory.createState(Boolean.FALSE);
      this.mutex = new MutableState();

      // maxLimit starts at Integer.MAX_VALUE, so there is no limit until it is set.
      this.maxLimit = new IntState(Integer.MAX_VALUE);
      ScrollEngineCallback callback = new ScrollEngineCallback(this, (byte)26);
      this.scrollState = new ScrollableEngine(callback);
      // Tag 0 builds the backward check and tag 1 the forward check; both are wrapped in derived
      // states.
      this.canBackwardState = SharedCaches.derivedStateOf(new ScrollStateComputation(this, (byte)0));
      this.canForwardState = SharedCaches.derivedStateOf(new ScrollStateComputation(this, (byte)1));
   }

   @Override
   public final float dispatchRawDelta(float delta) {
      return this.scrollState.dispatchRawDelta(delta);
   }

   @Override
   public final boolean canScrollForward() {
      boolean areEqual;
      // Unboxes the derived value, so it must be a non-null Boolean.
      if(((Boolean)this.canForwardState.getValue())){
         areEqual = true;
      }else{
         areEqual = false;
      }
      return areEqual;
   }

   @Override
   public final boolean isScrollInProgress() {
      return this.scrollState.isScrollInProgress();
   }

   @Override
   public final boolean canScrollBackward() {
      boolean areEqual;
      if(((Boolean)this.canBackwardState.getValue())){
         areEqual = true;
      }else{
         areEqual = false;
      }
      return areEqual;
   }

   @Override
   public final Object scroll(MutatePriority priority, ComposeFunction sc, Completion completion){
      Object result;
      // Any result other than the suspension marker is replaced by Unit, so callers only ever see
      // COROUTINE_SUSPENDED or Unit.
      if((result = this.scrollState.scroll(priority, sc, completion)) != CoroutineState.COROUTINE_SUSPENDED) {
         result = Unit.INSTANCE;
      }

      return result;
   }
}
