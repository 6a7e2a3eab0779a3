/* Stand-ins for DataStore's cached states: a failed read, the final state after close, and a state that cannot happen. */
package unnamed

class ReadFailedState(@JvmField val readException: Throwable)

class FinalState(@JvmField val finalException: Throwable)

object UnexpectedState
