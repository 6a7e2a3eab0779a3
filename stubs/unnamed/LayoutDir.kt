/* Stand-in for Compose's LayoutDirection. */
package unnamed

enum class LayoutDir { Ltr, Rtl }
