/*
 * Converts DiagnosticRoute values to and from a structure with one string element, index 0,
 * holding the nickname. The static block builds the descriptor once and getDescriptor returns that
 * same object to both directions. deserialize asks the decoder for element indices in a loop until
 * -1 ends the structure.
 */
package unnamed;

public final class DiagnosticRouteSerializer implements RouteSerializer {
    public static final DiagnosticRouteSerializer INSTANCE = new DiagnosticRouteSerializer();
    private static final Descriptor descriptor;

    @Override
    public final ValueSerializer[] childSerializers() {
        // One child serializer, for the nickname string at element 0.
        return new ValueSerializer[] { StringSerializers.INSTANCE };
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        Descriptor descriptor2 = getDescriptor();
        StructureDecoder compositeDecoder = (StructureDecoder) decoder.beginStructure(descriptor2);
        String nickname = null;
        boolean decodeStringElement = true;
        int index = 0;
        while (decodeStringElement) {
            int elementIndex = compositeDecoder.decodeElementIndex(descriptor2);
            switch (elementIndex) {
                case -1:
                    decodeStringElement = false;
                    break;
                case 0:
                    nickname = compositeDecoder.decodeStringElement(0, descriptor2);
                    // Bit 0 of index records that element 0 was read, and the whole mask goes to
                    // the DiagnosticRoute constructor along with the nickname.
                    index |= 1;
                    break;
                default:
                    // Any index other than -1 or 0 throws, so an unexpected element fails the
                    // whole decode.
                    throw new UnknownFieldIndexException(elementIndex);
            }
        }
        // endStructure runs only after the loop has seen -1.
        compositeDecoder.endStructure(descriptor2);
        return new DiagnosticRoute(index, nickname);
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(StructureEncoder encoder, Object value) {
        DiagnosticRoute diagnosticRoute = (DiagnosticRoute) value;
        // getClass() throws NullPointerException for a null value before the structure is opened.
        diagnosticRoute.getClass();
        StructureEncoder beginStructure = (StructureEncoder) encoder.beginStructure(getDescriptor());
        beginStructure.encodeStringElement(getDescriptor(), 0, diagnosticRoute.nickname);
        beginStructure.endStructure(getDescriptor());
    }

    static {
        ObjectDescriptor objectSerialDescriptor = new ObjectDescriptor("fr.dalrevia.fwknop.presentation.ui.navigation.DiagnosticRoute", INSTANCE, 1);
        // This registers the name of element 0, the index used by both encodeStringElement and
        // decodeStringElement.
        objectSerialDescriptor.addElement("nickname", false);
        descriptor = objectSerialDescriptor;
    }
}
