/*
 * On every animation frame, invalidates the parent of the host view held by the holder's
 * AndroidViewHolder, so that parent redraws as the animation advances.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class InvalidateOnAnimationListener implements ValueAnimator.AnimatorUpdateListener {

   public final ViewHolder holder;

   public InvalidateOnAnimationListener(ViewHolder holder, View view) {
      this.holder = holder;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator){
      ((View) ((AndroidViewHolder)this.holder.view).host.getParent()).invalidate();
   }
}
