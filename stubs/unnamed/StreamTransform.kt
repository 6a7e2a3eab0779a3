/*
 * Stand-in for the flow that kotlinx-coroutines' map() returns: collecting it collects the upstream
 * flow through the transforming collector that its kind picks. Kind 6 reads each stored
 * preferences snapshot into AppSettings (StatefulCollector's settings branch).
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StreamTransform<T>(@JvmField val upstream: Flow<Preferences>, @JvmField val kind: Int) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        @Suppress("UNCHECKED_CAST")
        val settings = StatefulCollector(collector as FlowCollector<Any?>, SETTINGS)
        upstream.collect { settings.emit(PreferencesSnapshot(it)) }
    }

    private companion object {
        /** StatefulCollector's state that maps a snapshot to AppSettings. */
        const val SETTINGS: Byte = 0x0C
    }
}
