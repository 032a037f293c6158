/*
 * Runs queued tasks strictly one after another: scheduleNext takes the head of the deque as the
 * active task, and that task's finish calls back here for the next one.
 */
package app.task;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialExecutor implements BaseTask.Scheduler {

	public final ArrayDeque<BaseTask> tasks = new ArrayDeque<>();
	public final ThreadPoolExecutor executor;
	public BaseTask active = null;

	public final void scheduleNext() {
		if ((active = tasks.poll()) != null) {
			active.executeOnExecutor(executor);
		}
	}

	public SerialExecutor() {
		final LinkedBlockingQueue<Runnable> runnables = new LinkedBlockingQueue<Runnable>();
		// One core thread and one maximum thread, with an unbounded queue.
		executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, runnables);
	}
}
