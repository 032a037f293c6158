/*
 * Links a presenter host and an adapter, keeps a pool of reusable items, and tears the link down
 * on destroy. The constructor registers this presenter with both sides, and destroy clears the
 * adapter's reference and then runs the optional callback.
 */
package app.imagepicker;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import logging.Logger2;

public final class InAppMessagePresenter implements PooledItem.Pool {
    public final PooledItem.Adapter adapter;
    public final Function0<Unit> onDestroy;
    public final LinkedList<PooledItem> pool;
    public final PresenterHost view;

    public InAppMessagePresenter(EditDataUpdate editDataUpdate, BaseDialogFragment baseDialogFragment, Function0<Unit> function0) {
        this.view = editDataUpdate;
        this.adapter = baseDialogFragment;
        this.onDestroy = function0;
        this.pool = new LinkedList<>();
        baseDialogFragment.setAdapter(this);
        editDataUpdate.setPresenter(this);
    }

    @Override
    public final PooledItem acquire() {
        PooledItem pollLast;
        LinkedList<PooledItem> linkedList = this.pool;
        synchronized (linkedList) {
            // pollLast takes the most recently added item, so the pool is last-in first-out, and
            // it yields null when the pool is empty.
            pollLast = linkedList.pollLast();
        }
        return pollLast;
    }

    public final void destroy(boolean z) {
        Logger2.debug("Karte.IAMPresenter", "destroy");
        this.view.setClosable(z);
        this.adapter.setAdapter(null);
        Function0<Unit> function0 = this.onDestroy;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
