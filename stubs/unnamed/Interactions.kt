/* Stand-in for Compose's MutableInteractionSource: where a widget's press and focus interactions go. */
package unnamed

interface Interactions
