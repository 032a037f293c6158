/*
 * Task that clears the owner's remembered previous payload in the background; the owner must be a
 * StateHolder.
 */
package app.task;

import state.StateHolder;

public final class ResetTask extends BaseTask {

	public ResetTask(BaseTask.Host owner) {
		super(owner);
	}

	@Override
	public final Object doInBackground(Object[] args) {
		final StateHolder owner = (StateHolder)this.owner;
		owner.previousState = null;
		return null;
	}
}
