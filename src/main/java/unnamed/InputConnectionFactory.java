/*
 * Contract for objects that build an InputConnection from an EditorInfo supplied by the caller.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public interface InputConnectionFactory {
    /**
     * Creates and returns an InputConnection for the given editor info.
     */
    InputConnection onCreateInputConnection(EditorInfo outAttrs);
}
