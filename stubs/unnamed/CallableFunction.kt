// Stands for kotlin.Function (what a function reference delegates to), as a marker.
package unnamed

interface CallableFunction
