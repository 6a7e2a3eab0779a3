/*
 * Stand-in for a format's encoder seen through the shrunk Encoder interface: a proxy that hands
 * every call on to the real kotlinx.serialization encoder (which is both an Encoder and, inside a
 * structure, a CompositeEncoder), and wraps the structure encoder that beginStructure returns.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class EncoderView {
    private EncoderView() {
    }

    public static Encoder of(Object target) {
        if (target instanceof Encoder) {
            return (Encoder) target;
        }
        return (Encoder) Proxy.newProxyInstance(Encoder.class.getClassLoader(), new Class<?>[]{Encoder.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (method.getDeclaringClass() == Object.class) {
                        if (name.equals("equals")) {
                            return proxy == args[0];
                        }
                        if (name.equals("hashCode")) {
                            return System.identityHashCode(proxy);
                        }
                        return "EncoderView(" + target + ")";
                    }
                    if (name.equals("v0")) {
                        return invoke(target, "shouldEncodeElementDefault", new Class<?>[]{SerialDescriptor.class, int.class},
                                new Object[]{args[0], 0});
                    }
                    if (name.equals("w")) {
                        encodeElement(target, (SerialDescriptor) args[1], (Integer) args[0]);
                        return null;
                    }
                    Object result = invoke(target, name, method.getParameterTypes(), args);
                    return name.equals("beginStructure") || name.equals("beginCollection") ? of(result) : result;
                });
    }

    /** Starts element index on the real encoder (AbstractEncoder.encodeElement). */
    public static void encodeElement(Object encoder, SerialDescriptor descriptor, int index) {
        invoke(encoder, "encodeElement", new Class<?>[]{SerialDescriptor.class, int.class}, new Object[]{descriptor, index});
    }

    private static Object invoke(Object target, String name, Class<?>[] types, Object[] args) {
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
