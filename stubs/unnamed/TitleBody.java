/*
 * Stand-in for kotlin.Pair as the NFC-write status builds it: a title and a body.
 */
package unnamed;

public final class TitleBody {
    public final Object title;
    public final Object body;

    public TitleBody(Object title, Object body) {
        this.title = title;
        this.body = body;
    }
}
