/*
 * Context element that records which store an update is running on and links to the element of the
 * enclosing update, so a nested update on the same store can be detected. checkNestedUpdate walks
 * from this element up through its chain of parents.
 */
package unnamed;

public final class DataStoreUpdateScope implements ContextElement {
    public final DataStoreUpdateScope parent;
    public final UpdatableStore scope;

    public DataStoreUpdateScope(DataStoreUpdateScope dataStoreUpdateScope, UpdatableStore store) {
        this.parent = dataStoreUpdateScope;
        this.scope = store;
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return ContextElements.plus(this, context);
    }

    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        return ContextElements.minusKey(this, key);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return ContextElements.get(this, key);
    }

    /**
     * Folding applies the function exactly once, with this element as the only entry.
     */
    @Override
    public final Object fold(ComposeFunction composeFunction, Object obj) {
        return composeFunction.invoke(obj, this);
    }

    /**
     * Fails when the given store is this scope's store or any ancestor's store; reaching a null
     * parent without a match returns normally.
     */
    public final void checkNestedUpdate(UpdatableStore store) {
        if (this.scope != store) {
            DataStoreUpdateScope dataStoreUpdateScope = this.parent;
            if (dataStoreUpdateScope == null) {
                return;
            }
            dataStoreUpdateScope.checkNestedUpdate(store);
            return;
        }
        Failures.illegalState("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
    }

    @Override
    public final ContextKey getKey() {
        return EqualityPolicy.UPDATE_SCOPE_KEY;
    }
}
