/*
 * A builder that exposes the prototype message it was built with and clones itself through
 * cloneBuilder.
 */
package unnamed;

public final class LazyDescriptorHolder extends BuilderBase implements PrototypeSource {

	@Override
	public final LiteMessage getPrototype() {
		return prototype;
	}

	@Override
	public final Object clone() {
		return cloneBuilder();
	}

	public LazyDescriptorHolder(LiteMessage prototype) {
		super(prototype);
	}
}
