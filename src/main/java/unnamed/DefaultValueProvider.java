package unnamed;

// Node that reports one shared static value for every instance.
public final class DefaultValueProvider extends NodeBase implements KeyedNode {
    /**
     * Created once when the class loads and shared by every instance.
     */
    public static final NfcKeyWriter DEFAULT = new NfcKeyWriter((byte) 11);

    public final NodeHandler source;

    public DefaultValueProvider(NodeHandler source) {
        this.source = source;
    }

    @Override
    public final Object getDefaultValue() {
        // Returns the same object regardless of source.
        return DEFAULT;
    }
}
