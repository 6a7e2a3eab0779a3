/*
 * Two pointer-input helpers that run inside a PointerScope. DragGestureCoroutine waits up to
 * timeoutMillis for a drag and classifies the gesture as Drag, Up or Cancel.
 * AwaitAfterTimeoutCoroutine skips pointer changes until the view configuration's timeout has
 * passed since the down event.
 */
package unnamed

import kotlin.jvm.internal.Ref

class DragGestureCoroutine(
    val timeoutMillis: Long,
    val offset: Ref.LongRef,
) : suspend PointerScope.() -> TxType {
    override suspend fun invoke(scope: PointerScope): TxType {
        val change = scope.withTimeoutOrNull(timeoutMillis) { awaitDragChange(offset) }
        // The offset is packed; the masked value equals the unspecified marker until a drag was seen
        return if (change != null && (offset.element and 0x7fffffff7fffffffL) != 9205357640488583168L) {
            TxType.Drag
        } else {
            // Without a drag, the latest event decides: a release is consumed and reported as Up,
            // and anything else counts as Cancel.
            val first = scope.currentEvent.changes.first()
            if (first.changedToUp()) {
                first.consume()
                TxType.Up
            } else {
                TxType.Cancel
            }
        }
    }
}

class AwaitAfterTimeoutCoroutine(
    val down: PointerChange,
) : suspend PointerScope.() -> PointerChange {
    override suspend fun invoke(scope: PointerScope): PointerChange {
        // Example: a down at 1000 ms with a 500 ms timeout returns the first change at or after
        // 1500 ms.
        val deadline = scope.viewConfiguration.timeoutMillis + down.uptimeMillis
        var change: PointerChange
        do {
            change = scope.awaitPointerChange()
        } while (change.uptimeMillis < deadline)
        return change
    }
}
