/*
 * Supplies schema info for lite message classes. Mode 0 serves them and rejects other classes; any
 * other mode reports no class as supported and throws if asked for info.
 */
package unnamed;

public final class MessageInfoFactory implements MessageInfoProvider {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory((byte) 0);
    public final byte mode;

    public MessageInfoFactory(byte b) {
        this.mode = b;
    }

    @Override
    public final MessageInfo getMessageInfo(Class cls) {
        switch (this.mode) {
            case 0:
                if (LiteMessage.class.isAssignableFrom(cls)) {
                    try {
                        // Gets the info by calling dynamicMethod(3) on the class's default
                        // instance; any exception is wrapped together with the class name.
                        return (MessageInfo) LiteMessage.defaultInstance(cls.asSubclass(LiteMessage.class)).dynamicMethod(3);
                    } catch (Exception e) {
                        throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e);
                    }
                } else {
                    Failures.illegalArgument("Unsupported message type: ".concat(cls.getName()));
                    return null;
                }
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }

    @Override
    public final boolean isSupported(Class cls) {
        switch (this.mode) {
            case 0:
                // Mode 0 supports exactly the classes that getMessageInfo accepts in that mode.
                return LiteMessage.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }
}
