/*
 * Adapts a Kotlin no-argument function into a subclass of RecyclerView.i_2. Each of its six
 * overrides, a through f, runs the function and ignores any position, count or payload arguments
 * it is given.
 */
package app.observers;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecyclerAdapterObserver extends RecyclerView.i_2 {

    /**
     * The function is fixed when the observer is built and shared by all six overrides.
     */
    public final Function0<Unit> callback;

    public RecyclerAdapterObserver(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void a() {
        callback.invoke();
    }

    @Override
    public final void b() {
        callback.invoke();
    }

    @Override
    public final void c(int positionStart, int itemCount, Object payload) {
        b();
        callback.invoke();
    }

    @Override
    public final void d(int positionStart, int itemCount) {
        callback.invoke();
    }

    @Override
    public final void e(int positionStart, int itemCount) {
        callback.invoke();
    }

    @Override
    public final void f(int positionStart, int itemCount) {
        callback.invoke();
    }
}
