/*
 * Runs a task that finishes a RemovableView once it has left the window, using the view's removing
 * flag to prevent re-entry.
 */
package app.ui.view;

/**
 * DetachedViewRemover - 分离视图移除任务
 *
 * 视图未附加到窗口时执行收尾；失败时从父容器移除该视图并重新抛出异常。
 */
public final class DetachedViewRemover implements Runnable {

    public final RemovableView view;

    public DetachedViewRemover(RemovableView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        RemovableView v = this.view;
        // Does nothing while the view is attached or already being removed, so a repeated run is a
        // no-op.
        if (!v.isAttachedToWindow()) {
            if (!v.removing) {
                try {
                    // The flag is set before finish so a nested run skips. On failure it is reset,
                    // the view is taken off its parent, and the exception propagates.
                    v.removing = true;
                    RemovableView.finish(v);
                } catch (Exception e) {
                    v.removing = false;
                    v.parent.removeView(v);
                    throw e;
                }
            }
        }
    }
}
