// Stands for the input side of androidx.core's insets-animation adapter pair.
package unnamed

interface InputAdapter
