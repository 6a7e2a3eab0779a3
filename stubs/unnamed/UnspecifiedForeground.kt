/* Stand-in for Compose's TextForegroundStyle.Unspecified. */
package unnamed

object UnspecifiedForeground
