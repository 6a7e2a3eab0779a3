/*
 * One callback whose behaviour depends on kind. Kind 0 adds a listener to a session's callbacks
 * and returns a Disposable holding both; kind 1 draws a layer using a ValueHolder's number; any
 * other kind sets click and description semantics. target and extra are reused across kinds, so
 * they must hold the types the chosen branch casts to.
 */
package unnamed;

import java.util.List;

public final class DispatchFunction implements Callback1 {
    public final byte kind;
    public final Object target;
    public final boolean flag;
    public final Object extra;

    /**
     * Fixes kind to 2, so text, needComma and the settings holder feed the semantics branch.
     */
    public DispatchFunction(boolean needComma, String text, SettingsHolder ctx) {
        this.kind = 2;
        this.flag = needComma;
        this.target = text;
        this.extra = ctx;
    }

    public DispatchFunction(byte b, Object o, Object ctx, boolean flag) {
        this.kind = b;
        this.target = o;
        this.flag = flag;
        this.extra = ctx;
    }

    @Override
    public Object invoke(Object value) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        final Object extra = this.extra;
        final Object target = this.target;
        final boolean flag = this.flag;
        if (kind != 0) {
            if (kind != 1) {
                String text = (String) target;
                SettingsHolder holder = (SettingsHolder) extra;
                SemanticsReceiver receiver = (SemanticsReceiver) value;
                // With flag set, the marker is applied before the click action and description are
                // set.
                if (flag) {
                    SemanticsHelpers.applyMarker(receiver);
                }
                SettingsAction action = new SettingsAction(holder, (byte) 0);
                PropertyRef[] properties = SemanticsHelpers.properties;
                receiver.set(SemanticsActions.clickAction, new LabeledAction(null, action));
                PropertyKey descriptionKey = SemanticsKeys.descriptionKey;
                PropertyRef property = SemanticsHelpers.properties[2];
                receiver.set(descriptionKey, text);
                return unit;
            }
            ValueHolder offset = (ValueHolder) target;
            Layer drawLayer = (Layer) extra;
            ((Drawer) value).drawWith(drawLayer, 0, 0, ((Number) offset.getValue()).floatValue() + (flag ? 5.0f : 0.0f));
            return unit;
        }
        final NfcSession session = (NfcSession) target;
        final List list = (List) extra;
        final Scope scope = (Scope) value;
        // The listener is added to session.callbacks before the Disposable that holds it is built.
        final Listener callback = new Listener(flag, list, session);
        session.callbacks.add(callback);
        return new Disposable(session, callback, (byte) 1);
    }
}
