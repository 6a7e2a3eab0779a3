/* Stand-in for the library base of IntrinsicDefault: a paint value. */
package unnamed

open class IntrinsicOption : PaintValue
