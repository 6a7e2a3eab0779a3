/*
 * Node element that builds ListEntryNode instances bound to one EntryRegistry and rebinds existing
 * nodes to it. attachNode moves a node from its previous registry's entry collection into the
 * owner's, so a node is listed in at most one registry. equals and hashCode depend only on the
 * owner, so factories with equal owners are interchangeable.
 */
package unnamed;

final class ListEntryFactory extends NodeElement {
   public final EntryRegistry owner;

   public ListEntryFactory(EntryRegistry owner) {
      this.owner = owner;
   }

   public Node createNode() {
      return new ListEntryNode(this.owner);
   }

   /**
    * The node is removed from its old registry before being added to the new one. With a null
    * owner it is only removed, and its registry field becomes null.
    */
   public void attachNode(Node node) {
      ListEntryNode entryNode = (ListEntryNode)node;
      EntryRegistry previous = entryNode.registry;
      if (previous != null) {
         previous.entries.remove(entryNode);
      }

      EntryRegistry current = this.owner;
      if (current != null) {
         current.entries.add(entryNode);
      }

      entryNode.registry = current;
   }

   public boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         boolean matches;
         if (other instanceof ListEntryFactory) {
            if (Util.areEqual(this.owner, ((ListEntryFactory)other).owner)) {
               matches = true;
            } else {
               matches = false;
            }
         } else {
            matches = false;
         }

         result = matches;
      }

      return result;
   }

   public int hashCode() {
      return this.owner == null ? 0 : this.owner.hashCode();
   }
}
