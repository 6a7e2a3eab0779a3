/*
 * Abstract node holding a raw item list; subclasses define adding, removing and copying.
 */
package unnamed;

import java.util.ArrayList;

public abstract class CompositeNode {
   public ArrayList items;

   public abstract boolean addItem(NodeItem item);

   public abstract CompositeNode copy();

   public abstract boolean removeItem(NodeItem item);
}
