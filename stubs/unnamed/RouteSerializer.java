// Stand-in for kotlinx.serialization's GeneratedSerializer as the shrunk route serializers are
// written: serialize and deserialize take the shrunk encoder and decoder types. The bridges let
// kotlinx (navigation's toRoute, Json) call them with its own encoders and decoders, seen through
// proxies of the shrunk interfaces.
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

public interface RouteSerializer extends SerializerHandle, GeneratedSerializer<Object> {
    Object deserialize(ValueDecoder decoder);

    void serialize(StructureEncoder encoder, Object value);

    @Override
    default Object deserialize(Decoder decoder) {
        return deserialize(decoder instanceof ValueDecoder ? (ValueDecoder) decoder : (ValueDecoder) view(ValueDecoder.class, decoder));
    }

    @Override
    default void serialize(Encoder encoder, Object value) {
        serialize(encoder instanceof StructureEncoder ? (StructureEncoder) encoder : (StructureEncoder) view(StructureEncoder.class, encoder), value);
    }

    @Override
    default kotlinx.serialization.KSerializer<?>[] typeParametersSerializers() {
        return new kotlinx.serialization.KSerializer<?>[0];
    }

    /** target seen as the shrunk interface; the structure it begins is seen the same way. */
    static Object view(Class<?> type, Object target) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "view of " + target;
                }
            }
            if (method.isDefault() && method.getDeclaringClass().getName().startsWith("unnamed.")) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (result instanceof CompositeDecoder && !(result instanceof StructureDecoder)) {
                return view(StructureDecoder.class, result);
            }
            if (result instanceof CompositeEncoder && !(result instanceof StructureEncoder)) {
                return view(StructureEncoder.class, result);
            }
            return result;
        });
    }
}
