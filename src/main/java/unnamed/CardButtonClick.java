/*
 * The click of a card's button (kinds 1, 2): hands the profile's name to its callback.
 */
package unnamed;

public final class CardButtonClick implements fg1 {
    public final qg1 onClick;
    public final String name;
    public final byte kind;

    public CardButtonClick(qg1 onClick, String name, byte kind) {
        this.onClick = onClick;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Object a() {
        return onClick.f(name);
    }
}
