/*
 * Stand-in for the transform that DataStore's Preferences edit() hands to updateData: it copies
 * the snapshot into MutablePreferences, runs the edit block on it and returns the frozen result.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class UpdateBlock implements Function2<Preferences, Continuation<? super Preferences>, Object> {
    public final Function2<Object, Object, Object> edit;

    @SuppressWarnings("unchecked")
    public UpdateBlock(Object edit, Continuation<?> completion, int arity) {
        this.edit = (Function2<Object, Object, Object>) edit;
    }

    @Override
    public Object invoke(Preferences preferences, Continuation<? super Preferences> continuation) {
        MutablePreferences mutable = preferences.toMutablePreferences();
        // The edit blocks of this app write their values straight away and never suspend.
        if (edit.invoke(mutable, continuation) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            throw new IllegalStateException("A preferences edit block suspended");
        }
        return mutable.toPreferences();
    }
}
