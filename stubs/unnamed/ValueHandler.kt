// Stands for compose-runtime's Saver (save through one function, restore through another).
package unnamed

interface ValueHandler {
    fun transform(value: Any?): Any?
    fun runBlock(scope: BlockScope?, value: Any?): Any?
}
