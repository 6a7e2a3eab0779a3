/*
 * Stand-in for Compose foundation's bring-into-view node: the request it is running.
 */
package unnamed

class ScrollRequestNode {
    @JvmField var pendingRequest: RequestHandle? = null
}
