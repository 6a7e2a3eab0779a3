/*
 * Stand-in for kotlin.jvm.internal.FunctionReferenceImpl (a bound function reference): its
 * receiver and name; it hands its argument on to the receiver's method of that name.
 */
package unnamed;

public final class MethodRef implements UnaryFunction {
    public final Object receiver;
    public final String name;

    public MethodRef(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, byte kind) {
        this.receiver = receiver;
        this.name = name;
    }

    @Override
    public Object invoke(Object argument) {
        try {
            for (java.lang.reflect.Method method : receiver.getClass().getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == 1) {
                    return method.invoke(receiver, argument);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no method " + name);
    }
}
