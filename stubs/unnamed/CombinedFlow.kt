/*
 * Stand-in for a kotlinx.coroutines flow operator (onStart, dropWhile...) applied to its upstream;
 * the compiled operators capture the two in either order.
 */
package unnamed

class CombinedFlow(upstream: Flow, operator: (Flow) -> Flow) : Flow by operator(upstream) {
    constructor(operator: (Flow) -> Flow, upstream: Flow) : this(upstream, operator)
}
