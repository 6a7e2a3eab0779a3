/*
 * Stand-in for a pending coroutine call handle that a completion handler hands to a StateHolder.
 */
package unnamed

class PendingCall
