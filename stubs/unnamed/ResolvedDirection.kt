/* Stand-in for Compose's ResolvedTextDirection. */
package unnamed

enum class ResolvedDirection { Ltr, Rtl }
