/*
 * Stand-in for kotlinx.coroutines' EmptyFlow: completes without a value.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

object EmptyFlow : Flow<Any?> by emptyFlow()
