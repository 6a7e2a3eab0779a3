// Stands for compose-runtime's SaverScope (whether a value can be saved).
package unnamed

interface BlockScope {
    fun canBeSaved(value: Any): Boolean
}
