/*
 * Task that sends a changed payload to the devices of matching sessions and marks them visible; an
 * unchanged payload only advances the serial queue.
 */
package app.task;

import android.text.TextUtils;

import audio.AudioDevice;

import devices.DefaultVolumeDevices;
import devices.DeviceReflection;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import json.JsonUtils;

import org.json.JSONObject;

import session.AdSessionHandle;

import state.StateHolder;

public final class VisibleTask extends ViewTask {

	public VisibleTask(StateHolder owner, HashSet<String> ids, JSONObject payload, long timestamp) {
		super(owner, ids, payload, timestamp);
	}

	@Override
	public final Object doInBackground(Object[] args) {

		final StateHolder owner = (StateHolder)this.owner;
		final String encodedPayload;

		// The payload is compared with the owner's last one; a match returns null so that finish
		// skips sending, otherwise the payload becomes the new previous state.
		if (JsonUtils.isEqual(payload, owner.previousState)) {
			encodedPayload = null;
		} else {
			owner.previousState = payload;
			encodedPayload = payload.toString();
		}

		return encodedPayload;
	}

	@Override
	public final void finish(String result) {
		// result为空表示布局层级树不变
		if (TextUtils.isEmpty(result)) {
			super.finish(result);
			return;
		}

		final DefaultVolumeDevices finder = DefaultVolumeDevices.instance;
		if (finder != null) {
			final Collection<AdSessionHandle> sessions = Collections.unmodifiableCollection(finder.sessions);
			for (AdSessionHandle session : sessions) {
				if (ids.contains(session.id)) {
					final AudioDevice device = session.device;
					// Unlike the hidden case, a device already visible is updated again whenever
					// the timestamp is not older.
					if (timestamp >= device.lastUpdated) {
						device.state = AudioDevice.State.AD_STATE_VISIBLE;
						DeviceReflection.instance.invoke(device.getTarget(), "setNativeViewHierarchy", result);
					}
				}
			}
		}
		// The base finish then starts the next queued task.
		super.finish(result);
	}

	@Override
	public final void onPostExecute(Object result) {
		this.finish((String)result);
	}
}
