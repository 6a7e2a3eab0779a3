/*
 * Stand-in for the receiver of TaskLambda tag 18 (nothing creates it): a model whose signal a
 * scoped block waits on.
 */
package unnamed

interface WaitingModel {
    val signal: Any?
}

class MergedBlock(@JvmField val signal: Any?, @JvmField val completion: Any?, @JvmField val kind: Int)
