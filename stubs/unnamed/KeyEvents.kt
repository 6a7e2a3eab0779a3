/*
 * Stand-in for Compose's key-event modifier tests (isAltPressed, isCtrlPressed, isMetaPressed,
 * isShiftPressed), packed into one mask: alt 1, ctrl 2, meta 4, shift 8.
 */
package unnamed

import android.view.KeyEvent

object KeyEvents {
    fun modifiers(event: KeyEvent): Int =
        (if (event.isAltPressed) 1 else 0) or (if (event.isCtrlPressed) 2 else 0) or
            (if (event.isMetaPressed) 4 else 0) or (if (event.isShiftPressed) 8 else 0)
}
