package unnamed;

public final class DiagnosticStateCompanion {

    /**
     * Returns the shared DiagnosticRouteSerializer instance rather than a new serializer.
     */
    public final SerializerHandle serializer() {
        return DiagnosticRouteSerializer.INSTANCE;
    }
}
