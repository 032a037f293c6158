package state;

import org.json.JSONObject;

import app.task.BaseTask;

/**
 * Owner of the view-hierarchy tasks: keeps the last payload pushed, so an unchanged hierarchy is
 * not pushed again.
 */
public class StateHolder implements BaseTask.Host {

	/** The last payload pushed, or null when none is kept. */
	public JSONObject previousState;
}
