/*
 * A composable lambda that renders ComposableSingletons.content with the stored condition and a
 * null modifier when the composer allows execution for the given flags, and otherwise skips to the
 * group end; both paths return Unit.
 */
package unnamed;

public final class ConditionalLambda implements ComposeFunction {
   public final boolean condition;

   public ConditionalLambda(boolean condition) {
      this.condition = condition;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      Composer composer = (Composer) composerArg;
      int flags = ((Number) flagsArg).intValue();
      // Passes bit 1 of the flags, and whether the low two bits differ from 2, to shouldExecute.
      if(composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
         ComposableSingletons singletons = ComposableSingletons.INSTANCE;
         boolean condition = this.condition;
         singletons.content(condition, (Modifier)null, composer, 3072);
         return Unit.INSTANCE;
      } else {
         composer.skipToGroupEnd();
         return Unit.INSTANCE;
      }
   }
}
