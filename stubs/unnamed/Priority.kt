/* Stand-in for Compose's MutatePriority. */
package unnamed

enum class Priority { Default, UserInput, PreventUserInput }
