/*
 * The click of a card's button (kinds 1, 2): hands the profile's name to its callback.
 */
package unnamed;

public final class CardButtonClick implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 onClick;
    public final String name;
    public final byte kind;

    public CardButtonClick(kotlin.jvm.functions.Function1 onClick, String name, byte kind) {
        this.onClick = onClick;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return onClick.invoke(name);
    }
}
