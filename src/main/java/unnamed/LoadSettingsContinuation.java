/*
 * Resumes driver.loadSettings: invokeSuspend stores the result, sets the sign bit of labelBits and
 * calls loadSettings again with itself.
 */
package unnamed;

public final class LoadSettingsContinuation extends Completion {
   public Object result;
   public int labelBits;
   public final PermissionManager driver;

   public LoadSettingsContinuation(PermissionManager driver, Completion completion) {
      super(completion);
      this.driver = driver;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.driver.loadSettings(this);
   }
}
