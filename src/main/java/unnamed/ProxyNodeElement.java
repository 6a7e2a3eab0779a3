/*
 * Node element that creates ProxyNode instances with no callbacks. On update it detaches whatever
 * callbacks the node holds and leaves the field null. Every instance equals every other and hashes
 * to 0, so equality never tells two elements apart.
 */
package unnamed;

final class ProxyNodeElement extends NodeElementBase {
    @Override
    public final KeyInfo create() {
        ProxyNode proxyNode = new ProxyNode();
        proxyNode.callbacks = null;
        return proxyNode;
    }

    @Override
    public final void update(KeyInfo keyInfo) {
        ProxyNode proxyNode = (ProxyNode) keyInfo;
        LifecycleCallbacks lifecycleCallbacks = proxyNode.callbacks;
        // detach is called only when callbacks are present, and afterwards the node always ends
        // with null callbacks.
        if (lifecycleCallbacks != null) {
            proxyNode.detach(lifecycleCallbacks);
        }
        proxyNode.callbacks = null;
        proxyNode.callbacks = null;
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ProxyNodeElement);
    }

    public final int hashCode() {
        return 0;
    }

    public ProxyNodeElement() {}
}
