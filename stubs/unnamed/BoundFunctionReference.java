/*
 * Stands for kotlin.jvm.internal.FunctionReferenceImpl (a bound function reference: arity, receiver,
 * owner, name, signature); it is the real one, so equality compares receiver, name and signature.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public class BoundFunctionReference extends FunctionReferenceImpl implements CallableFunction {
    public BoundFunctionReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
