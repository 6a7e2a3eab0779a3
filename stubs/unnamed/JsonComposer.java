/*
 * Stand-in for kotlinx.serialization.json's Composer: the writer a JSON encoder prints to.
 */
package unnamed;

public final class JsonComposer {
    public final TextWriter writer;

    public JsonComposer(TextWriter writer) {
        this.writer = writer;
    }
}
