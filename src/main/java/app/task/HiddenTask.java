/*
 * Task that marks the devices of matching sessions as not visible and sends them the payload text
 * as their view hierarchy.
 */
package app.task;

import audio.AudioDevice;

import devices.DefaultVolumeDevices;
import devices.DeviceReflection;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

import session.AdSessionHandle;

import state.StateHolder;

public final class HiddenTask extends ViewTask {

	public HiddenTask(StateHolder owner, HashSet<String> ids, JSONObject payload, long timestamp) {
		super(owner, ids, payload, timestamp);
	}

	@Override
	public final Object doInBackground(Object[] args) {
		return payload.toString();
	}

	@Override
	public final void finish(String result) {
		final DefaultVolumeDevices finder = DefaultVolumeDevices.instance;
		if (finder != null) {
			final Collection<AdSessionHandle> sessions = Collections.unmodifiableCollection(finder.sessions);
			for (AdSessionHandle session : sessions) {
				if (ids.contains(session.id)) {
					final AudioDevice device = session.device;
					// A device changes only if it was not updated after this task's timestamp and
					// is not already hidden; equal timestamps still apply.
					if (timestamp >= device.lastUpdated && device.state != AudioDevice.State.AD_STATE_NOTVISIBLE) {
						device.state = AudioDevice.State.AD_STATE_NOTVISIBLE;
						// setNativeViewHierarchy is called by reflection on the device's target,
						// with the payload string.
						DeviceReflection.instance.invoke(device.getTarget(), "setNativeViewHierarchy", result);
					}
				}
			}
		}
		// Calling the base finish last lets the serial executor start its next task.
		super.finish(result);
	}

	@Override
	public final void onPostExecute(Object result) {
		this.finish((String)result);
	}
}
