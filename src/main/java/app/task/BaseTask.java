/*
 * Base for async tasks run through a SerialExecutor: onPostExecute passes the result to finish,
 * which frees the executor's active slot and starts the next queued task.
 */
package app.task;

import android.os.AsyncTask;

public abstract class BaseTask extends AsyncTask {

	public interface Host {}
	public interface Scheduler {}

	/** 持有者 */
	public final Host owner;

	/** 调度器 */
	public Scheduler current;

	public BaseTask(Host owner) {
		this.owner = owner;
	}

	public void finish(String result) {
		final Scheduler scheduler = current;
		if (scheduler != null) {
			SerialExecutor executor = (SerialExecutor)scheduler;
			executor.active = null;
			executor.scheduleNext();
		}
	}

	@Override
	public void onPostExecute(Object result) {
		finish((String)result);
	}
}
