/* Stand-in for kotlinx.coroutines' Flow as a view model's source; hands collection on to the flow it wraps. */
package unnamed

import kotlinx.coroutines.flow.Flow

class DataFlow(flow: Flow<Any?>) : Flow<Any?> by flow
