/*
 * Two-step state machine: the first resume invokes scope with body and this continuation, the
 * second only rethrows a failure, and any later resume is reported through ErrorLog and yields
 * null.
 */
package unnamed;

public final class DelegatingCoroutine extends Completion {
   public byte state;
   public final Continuation1 scope;
   public final Continuation2 body;

   @Override
   public final Object resume(Object value) {
      byte b = this.state;
      if (b == 0) {
         this.state = 1;
         Results.throwOnFailure(value);
         Continuation1 scope = this.scope;
         // scope must take two arguments, body and this continuation, before it is invoked.
         CommonHelpers.checkFunctionArity(2, scope);
         value = scope.invoke(this.body, this);
      } else if (b == 1) {
         this.state = 2;
         Results.throwOnFailure(value);
      } else {
         ErrorLog.failWithMessage("This coroutine had already completed");
         value = null;
      }
      return value;
   }

   public DelegatingCoroutine(final Continuation2 completion, final ContextHolder contextHolder, final Continuation1 scope, final Continuation2 body) {
      super(completion, contextHolder);
      this.scope = scope;
      this.body = body;
   }
}
