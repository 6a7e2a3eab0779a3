/* Stand-in for Compose's ColorProducer over a property reference: reads the colour when asked. */
package unnamed

class ColorSupplier(@JvmField val source: BoundPropertyRef)
