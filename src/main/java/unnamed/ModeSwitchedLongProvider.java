/*
 * Supplies a position from the source's handles, chosen by mode: 0 reads primaryHandle(true), 1
 * reads handle(true, true), and any other value reads handle(false, true).
 */
package unnamed;

public final class ModeSwitchedLongProvider implements LongProvider {
    public final byte mode;
    public final HandleSource source;

    public ModeSwitchedLongProvider(HandleSource source, byte mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final long getValue() {
        switch (this.mode) {
            case 0:
                return this.source.primaryHandle(true).position;
            case 1:
                return this.source.handle(true, true).position;
            default:
                return this.source.handle(false, true).position;
        }
    }
}
