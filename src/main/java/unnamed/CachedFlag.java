package unnamed;

public final class CachedFlag {

    public final ElementTracker cache;

    public boolean initialized;

    public CachedFlag(TypeDescriptor descriptor) {
        super();
        descriptor.getClass();
        // The tracker calls readIfAbsent(descriptor, index) on this instance for each element.
        this.cache = new ElementTracker(descriptor, new MethodReference(2, this, CachedFlag.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0, (byte) 3));
    }
}
