/*
 * Concrete final subclass of BaseConfigDatabase that adds no members of its own.
 */
package unnamed;

public final class ConfigDatabaseImpl extends BaseConfigDatabase {
}
