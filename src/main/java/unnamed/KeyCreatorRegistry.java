/*
 * Process-wide map from parameter class to KeyCreator. The first registration for a class wins; a
 * later creator that is not equal to it is only reported through WarningLog and is never stored.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyCreatorRegistry {
    public static final KeyCreatorRegistry instance = new KeyCreatorRegistry();
    public final ConcurrentHashMap keyCreators = new ConcurrentHashMap();

    public final void register(KeyCreator keyCreator, Class paramsClass) {
        KeyCreator existing = (KeyCreator) this.keyCreators.putIfAbsent(paramsClass, keyCreator);
        if (existing != null && !existing.equals(keyCreator)) {
            WarningLog.report("Different key creator for parameters class already inserted");
        }
    }
}
