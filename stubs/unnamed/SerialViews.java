/*
 * Stand-in for a format's decoder or encoder seen through one of the shrunk interfaces (Encoder,
 * ValueEncoder, ValueDecoder): a proxy that runs the interface's own default members and hands
 * every other call on to the real kotlinx.serialization object, wrapping the structure decoder or
 * encoder that beginStructure returns in the same interface.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class SerialViews {
    private SerialViews() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T view(Class<T> type, Object target) {
        if (type.isInstance(target)) {
            return (T) target;
        }
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new View(type, target));
    }

    /** The real object behind a view, or the object itself. */
    public static Object target(Object object) {
        if (Proxy.isProxyClass(object.getClass()) && Proxy.getInvocationHandler(object) instanceof View) {
            return ((View) Proxy.getInvocationHandler(object)).target;
        }
        return object;
    }

    private static final class View implements InvocationHandler {
        final Class<?> type;
        final Object target;

        View(Class<?> type, Object target) {
            this.type = type;
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String name = method.getName();
            if (method.getDeclaringClass() == Object.class) {
                if (name.equals("equals")) {
                    return proxy == args[0];
                }
                if (name.equals("hashCode")) {
                    return System.identityHashCode(proxy);
                }
                return type.getSimpleName() + "(" + target + ")";
            }
            Method own = ownDefault(type, method);
            if (own != null) {
                return InvocationHandler.invokeDefault(proxy, own, args);
            }
            Object result = SerialViews.invoke(target, name, method.getParameterTypes(), args);
            // A structure encoder is viewed through the same interface when that interface is one.
            boolean structure = name.equals("beginStructure") || name.equals("beginCollection");
            return structure && method.getReturnType().isAssignableFrom(type) ? view(type, result) : result;
        }
    }

    /** A default member that the shrunk interface itself (not the kotlinx one) declares. */
    private static Method ownDefault(Class<?> type, Method method) {
        if (!method.isDefault() || method.getDeclaringClass().getName().startsWith("kotlinx.")) {
            return null;
        }
        return method;
    }

    public static Object invoke(Object target, String name, Class<?>[] types, Object[] args) {
        try {
            Method method = findMethod(target.getClass(), name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Method findMethod(Class<?> type, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        return type.getMethod(name, types);
    }
}
