/* Stand-in for a disposable handle (Compose's DisposableHandle): dispose releases it. */
package unnamed

fun interface Disposable {
    fun dispose()
}
