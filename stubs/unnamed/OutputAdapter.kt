// Stands for the output side of androidx.core's insets-animation adapter pair.
package unnamed

interface OutputAdapter
