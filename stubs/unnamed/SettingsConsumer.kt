/*
 * Stand-in for the receiver of TaskLambda tag 1 (nothing creates it): a consumer of a settings
 * store's data, and the collector it hands each value to.
 */
package unnamed


interface SettingsConsumer {
    val repository: Repository

    interface Repository {
        val store: Store
    }

    interface Store {
        val data: Flow
    }
}

class SettingsFlowCollector(@JvmField val consumer: SettingsConsumer, @JvmField val kind: Int) : FlowCollector {
    override suspend fun emit(value: Any?) {
    }
}
