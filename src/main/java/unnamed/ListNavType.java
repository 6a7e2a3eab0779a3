/*
 * A navigation argument type for lists of one element class. Values are parsed through an
 * ElementNavType and stored in a Bundle as a serializable ArrayList, and merge appends newly
 * parsed string values to an existing list.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ListNavType extends NavType {
   public final ElementNavType elementType;

   public ListNavType(Class type) {
      super(true);
      this.elementType = new ElementNavType(type);
   }

   @Override
   public final void put(Bundle bundle, String key, Object value) {
      List list = (List) value;
      // Copying into an ArrayList stores a Serializable snapshot, so later changes to the caller's
      // list do not reach the Bundle; null is stored as null.
      bundle.putSerializable(key, list != null ? new ArrayList<>(list) : null);
   }

   @Override
   public final Object parseValue(String value) {
      ElementNavType elementType = this.elementType;
      // The element type parses the string, and the result goes through Collections2.wrap.
      return Collections2.wrap(elementType.parse(value));
   }

   @Override
   public final String getTypeName() {
      StringBuilder builder = new StringBuilder("List<");
      Class elementClass = this.elementType.clazz;
      String elementName = elementClass.getName();
      StringBuilder withName = builder.append(elementName);
      return withName.append("}>").toString();
   }

   @Override
   public final boolean equals(Object obj) {
      // Equality is delegated to the element types of the two instances.
      return this == obj || obj instanceof ListNavType && this.elementType.equals(((ListNavType)obj).elementType);
   }

   @Override
   public final int hashCode() {
      return this.elementType.javaType.hashCode();
   }

   @Override
   public Object merge(Object oldValue, String value)
   {
      List<?> list = (List<?>) oldValue;
      ElementNavType elementType = this.elementType;
      // With an existing list, the parsed elements are appended after the old ones through
      // Lists.concat; with null, the result is only the parsed value.
      if (list != null)
      {
         List<?> elementList = Collections2.wrap(elementType.parse(value));

         List<?> merged = Lists.concat(list, elementList);
         return merged;
      }

      List<?> result = Collections2.wrap(elementType.parse(value));

      return result;
   }
}
