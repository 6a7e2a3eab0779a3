// Stand-in for the field offset of JobSupport.parentHandle.
package unnamed;

public final class ParentField {
    public static final long OFFSET;

    static {
        try {
            OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(ChildJob.class.getDeclaredField("parentHandle"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private ParentField() {
    }
}
