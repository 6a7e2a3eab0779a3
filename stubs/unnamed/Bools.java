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
        return (StateStore) Proxy.newProxyInstance(StateStore.class.getClassLoader(), new Class<?>[]{StateStore.class},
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
                        return (method.getDeclaringClass().isInstance(flow) ? method : method.getDeclaringClass().getInterfaces()[0].getMethod(method.getName(), method.getParameterTypes())).invoke(flow, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    public static StateStore createStateFlow(Object value) {
        return newState(value);
    }
}
