/* Stand-in for a library paint value that a styled element gives (or IntrinsicDefault). */
package unnamed

interface PaintValue
