/*
 * Stand-in for Compose foundation's MappedKeys (the keys the text-field key mapping looks for), a
 * key being its Android key code, and Key equality (matches).
 */
package unnamed

import android.view.KeyEvent

object EditKeys {
    const val SelectAllShortcut = KeyEvent.KEYCODE_A
    const val CopyShortcut = KeyEvent.KEYCODE_C
    const val DeletePrevShortcut = KeyEvent.KEYCODE_H
    const val PasteShortcut = KeyEvent.KEYCODE_V
    const val CutShortcut = KeyEvent.KEYCODE_X
    const val RedoShortcut = KeyEvent.KEYCODE_Y
    const val UndoShortcut = KeyEvent.KEYCODE_Z
    const val DeselectShortcut = KeyEvent.KEYCODE_BACKSLASH
    const val Left = KeyEvent.KEYCODE_DPAD_LEFT
    const val Right = KeyEvent.KEYCODE_DPAD_RIGHT
    const val Up = KeyEvent.KEYCODE_DPAD_UP
    const val Down = KeyEvent.KEYCODE_DPAD_DOWN
    const val Center = KeyEvent.KEYCODE_DPAD_CENTER
    const val PageUp = KeyEvent.KEYCODE_PAGE_UP
    const val PageDown = KeyEvent.KEYCODE_PAGE_DOWN
    const val Home = KeyEvent.KEYCODE_MOVE_HOME
    const val End = KeyEvent.KEYCODE_MOVE_END
    const val Insert = KeyEvent.KEYCODE_INSERT
    const val Enter = KeyEvent.KEYCODE_ENTER
    const val Backspace = KeyEvent.KEYCODE_DEL
    const val Delete = KeyEvent.KEYCODE_FORWARD_DEL
    const val Paste = KeyEvent.KEYCODE_PASTE
    const val Cut = KeyEvent.KEYCODE_CUT
    const val Copy = KeyEvent.KEYCODE_COPY
    const val Tab = KeyEvent.KEYCODE_TAB

    // The number pad's keys with num lock off.
    const val LeftAlternate = KeyEvent.KEYCODE_NUMPAD_4
    const val RightAlternate = KeyEvent.KEYCODE_NUMPAD_6
    const val UpAlternate = KeyEvent.KEYCODE_NUMPAD_8
    const val DownAlternate = KeyEvent.KEYCODE_NUMPAD_2
    const val PageUpAlternate = KeyEvent.KEYCODE_NUMPAD_9
    const val PageDownAlternate = KeyEvent.KEYCODE_NUMPAD_3
    const val HomeAlternate = KeyEvent.KEYCODE_NUMPAD_7
    const val EndAlternate = KeyEvent.KEYCODE_NUMPAD_1
    const val InsertAlternate = KeyEvent.KEYCODE_NUMPAD_0
    const val EnterAlternate = KeyEvent.KEYCODE_NUMPAD_ENTER

    fun matches(key: Int, other: Int): Boolean = key == other
}
