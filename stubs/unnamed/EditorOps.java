/*
 * Stands for Compose's SemanticsPropertiesKt setters: contentDescription (setName), role
 * (setFlag), disabled (reset), testTag (setHost), stateDescription, heading and the label of onClick;
 * PROPERTIES is their $$delegatedProperties.
 */
package unnamed;

import java.util.Collections;

public final class EditorOps {
    private EditorOps() {
    }

    public static final Key CONTENT_DESCRIPTION = new Key("ContentDescription");
    public static final Key ROLE = new Key("Role");
    public static final Key DISABLED = new Key("Disabled");
    public static final Key TEST_TAG = new Key("TestTag");
    public static final Key STATE_DESCRIPTION = new Key("StateDescription");
    public static final Key HEADING = new Key("Heading");
    public static final Key ON_CLICK_LABEL = new Key("OnClickLabel");

    public static final Property[] PROPERTIES = {
        new Property("contentDescription"), new Property("role"), new Property("stateDescription"), new Property("testTag")
    };

    public static void setName(Editor editor, String name) {
        editor.put(CONTENT_DESCRIPTION, Collections.singletonList(name));
    }

    public static void setFlag(Editor editor, int role) {
        editor.put(ROLE, role);
    }

    public static void reset(Editor editor) {
        editor.put(DISABLED, kotlin.Unit.INSTANCE);
    }

    public static void setHost(Editor editor, String tag) {
        editor.put(TEST_TAG, tag);
    }

    public static void setStateDescription(Editor editor, String description) {
        editor.put(STATE_DESCRIPTION, description);
    }

    public static void heading(Editor editor) {
        editor.put(HEADING, kotlin.Unit.INSTANCE);
    }

    /** onClick(label, action): the label a screen reader gives the node's click. */
    public static void onClickLabel(Editor editor, String label) {
        editor.put(ON_CLICK_LABEL, label);
    }
}
