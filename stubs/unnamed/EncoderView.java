/*
 * Stand-in for a format's encoder seen through the shrunk Encoder interface (see SerialViews);
 * w(index, descriptor) starts an element on the real encoder (AbstractEncoder.encodeElement).
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class EncoderView {
    private EncoderView() {
    }

    public static Encoder of(Object target) {
        return SerialViews.view(Encoder.class, target);
    }

    public static void encodeElement(Object encoder, SerialDescriptor descriptor, int index) {
        Object target = SerialViews.target(encoder);
        SerialViews.invoke(target, "encodeElement", new Class<?>[]{SerialDescriptor.class, int.class}, new Object[]{descriptor, index});
    }
}
