/*
 * Stand-in for the MutableStateFlow(value) factory under a shrunk holder name: the StateStore it
 * gives hands every call on to a real kotlinx MutableStateFlow.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import kotlinx.coroutines.flow.StateFlowKt;

public final class Bools {
    private Bools() {
    }

    public static StateStore newState(Object value) {
        Object flow = StateFlowKt.MutableStateFlow(value);
        return handOn(StateStore.class, flow);
    }

    public static StateStore createStateFlow(Object value) {
        return newState(value);
    }

    /** A [type] that hands every call on to [target], which implements [type]'s library interface. */
    static <T> T handOn(Class<T> type, Object target) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        if (method.getName().equals("equals")) {
                            return proxy == args[0];
                        }
                        if (method.getName().equals("hashCode")) {
                            return System.identityHashCode(proxy);
                        }
                    }
                    try {
                        return (method.getDeclaringClass().isInstance(target) ? method : method.getDeclaringClass().getInterfaces()[0].getMethod(method.getName(), method.getParameterTypes())).invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }));
    }
}
