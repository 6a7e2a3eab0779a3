/* Stand-in for a composable lambda slot of a text field (label, icon, text), as it is passed on. */
package unnamed

interface ComposableFn
