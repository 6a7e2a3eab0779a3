/*
 * Stand-in for the receiver of TaskLambda tag 20 (nothing creates it): a request that a
 * TaskRunner executes, and the box its result comes in.
 */
package unnamed

interface PendingRequest

class ResultBox(@JvmField val value: Any?)
