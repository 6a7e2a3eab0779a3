/* Stand-in for a Compose state object that a collected flow writes into. */
package unnamed

interface ObservedState {
    var value: Any?
}
