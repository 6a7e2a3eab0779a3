/*
 * Stand-in for the state-flow helpers under a shrunk holder name: MutableStateFlow(value) and
 * MutableStateFlow.asStateFlow(), handed on to kotlinx.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateFlows {
    private StateFlows() {
    }

    public static StateStore mutableOf(Object value) {
        return Bools.newState(value);
    }

    public static ReadOnlyState readOnly(MutableStateFlow<Object> store) {
        Object view = FlowKt.asStateFlow(store);
        return (ReadOnlyState) Proxy.newProxyInstance(ReadOnlyState.class.getClassLoader(), new Class<?>[]{ReadOnlyState.class},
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
                        return (method.getDeclaringClass().isInstance(view) ? method : method.getDeclaringClass().getInterfaces()[0].getMethod(method.getName(), method.getParameterTypes())).invoke(view, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }
}
