/*
 * Stand-in for kotlinx.serialization's @Serializable: marks a class whose serializer is written
 * beside it. It carries no behaviour here.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerialType {
}
