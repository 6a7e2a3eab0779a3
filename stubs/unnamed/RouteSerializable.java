/*
 * Stand-in for kotlinx.serialization's @Serializable on a navigation route; the route writes its
 * own serializer.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RouteSerializable {
}
