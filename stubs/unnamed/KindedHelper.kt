/* Stand-in for a merged library class whose kind byte picks its behaviour; EqualityPolicy keeps instances of it that nothing here reads. */
package unnamed

class KindedHelper(@JvmField val kind: Byte)
