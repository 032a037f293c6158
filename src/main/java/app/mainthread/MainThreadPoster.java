/*
 * Holds one process-wide instance that posts work to the Android main thread. The static executor
 * looks up that instance on each call and hands the runnable to its holder's executor, while
 * postToMainThread lazily builds one async Handler on the main Looper and posts to it.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadPoster {

    public static volatile MainThreadPoster instance;

    public static final Executor mainThreadExecutor = new Executor() {
        @Override
        public final void execute(Runnable runnable) {
            // Resolved on each execute call, so the singleton is created on first use, not at
            // class load.
            MainThreadPoster.getInstance().holder.executor.execute(runnable);
        }
    };

    public final MainThreadHolder holder = new MainThreadHolder();

    /**
     * Double-checked locking on the class; the volatile field lets the fast path skip the lock
     * once set.
     */
    public static MainThreadPoster getInstance() {
        MainThreadPoster i = instance;
        if (i != null) {
            return i;
        }

        synchronized (MainThreadPoster.class) {
            MainThreadPoster existing = instance;
            if (existing != null) {
                return existing;
            }

            MainThreadPoster created = new MainThreadPoster();
            instance = created;

            return created;
        }
    }

    public final void postToMainThread(Runnable action) {
        MainThreadHolder holder = this.holder;
        if (holder.handler == null) {
            synchronized (holder.lock) {
                if (holder.handler == null) {
                    // An async handler's messages are not held back by sync barriers; it is
                    // created once under holder.lock.
                    holder.handler = Handler.createAsync(Looper.getMainLooper());
                }
            }
        }
        holder.handler.post(action);
    }
}
