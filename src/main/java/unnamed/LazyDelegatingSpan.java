/*
 * Type descriptor that forwards every query to a descriptor built on first use. The initializer
 * runs through LazyHolder when getDelegate is first called, so nothing is built until a name, kind
 * or element is requested.
 */
package unnamed;

import java.util.List;

public final class LazyDelegatingSpan implements TypeDescriptor {
    public final LazyHolder lazyDelegate;

    public LazyDelegatingSpan(NullaryFunction initializer) {
        this.lazyDelegate = new LazyHolder(initializer);
    }

    @Override
    public final int indexOf(String name) {
        return getDelegate().indexOf(name);
    }

    @Override
    public final String getName() {
        return getDelegate().getName();
    }

    @Override
    public final DescriptorKind getKind() {
        return getDelegate().getKind();
    }

    @Override
    public final int getElementCount() {
        return getDelegate().getElementCount();
    }

    @Override
    public final String getElementName(int index) {
        return getDelegate().getElementName(index);
    }

    /**
     * Every override goes through here, so none of them touches the delegate before it has been
     * built.
     */
    public final TypeDescriptor getDelegate() {
        return (TypeDescriptor) this.lazyDelegate.getValue();
    }

    @Override
    public final List getElementAnnotations(int index) {
        return getDelegate().getElementAnnotations(index);
    }

    @Override
    public final TypeDescriptor getElementDescriptor(int index) {
        return getDelegate().getElementDescriptor(index);
    }

    @Override
    public final boolean isElementOptional(int index) {
        return getDelegate().isElementOptional(index);
    }
}
