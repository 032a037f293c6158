/*
 * Wraps a Kotlin no-argument function so that it runs on every change notification, after the base
 * onChanged.
 */
package app.observers;

import android.database.DataSetObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DataSetObserverCallback extends DataSetObserver {

    public final Function0<Unit> callback;

    public DataSetObserverCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged() {
        // The base handler runs first, and only then the wrapped callback.
        super.onChanged();
        this.callback.invoke();
    }
}
