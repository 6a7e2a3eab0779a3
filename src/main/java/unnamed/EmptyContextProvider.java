/*
 * Singleton ContextProvider whose getContext returns the shared EmptyExecutionContext instance on
 * every call.
 */
package unnamed;

public final class EmptyContextProvider implements ContextProvider {
   public static final EmptyContextProvider INSTANCE = new EmptyContextProvider();

   @Override
   public final ExecutionContext getContext() {
      return EmptyExecutionContext.INSTANCE;
   }
}
