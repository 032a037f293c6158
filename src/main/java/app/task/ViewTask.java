/*
 * Holds the session ids, payload and timestamp shared by view-visibility tasks.
 */
package app.task;

import java.util.HashSet;

import org.json.JSONObject;

import state.StateHolder;

public abstract class ViewTask extends BaseTask {

	public final HashSet<String> ids;
	public final JSONObject payload;
	public final long timestamp;

	public ViewTask(StateHolder owner, HashSet<String> ids, JSONObject payload, long timestamp) {
		super(owner);
		// The ids are copied, so later edits to the caller's set are not seen.
		this.ids = new HashSet<String>(ids);
		this.payload = payload;
		this.timestamp = timestamp;
	}
}
