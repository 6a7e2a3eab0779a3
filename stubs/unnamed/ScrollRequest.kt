/*
 * Stand-in for a bring-into-view request: the continuation that resumes its caller.
 */
package unnamed

class ScrollRequest {
    @JvmField var completion: Completion? = null
}
