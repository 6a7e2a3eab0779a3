/*
 * Sets poolSize once, at class load, from the system property read below, parsed as an int. If the
 * property is absent, parses to null or throws when read, 2097152 is used.
 */
package unnamed;

public abstract class JsonPoolConfig {
    public static final int poolSize;

    static {
        Integer num;
        Object result;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            result = property != null ? StringParsing.toIntOrNull(property) : null;
        } catch (Throwable error) {
            result = new FailureResult(error);
        }
        if (result instanceof FailureResult) {
            result = null;
        }
        num = (Integer) result;
        poolSize = num != null ? num.intValue() : 2097152;
    }
}
