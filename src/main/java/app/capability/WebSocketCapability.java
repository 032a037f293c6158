/*
 * Singleton type key for a Unit-valued capability, printed under its own fixed name.
 */
package app.capability;

import app.client.TypeKey;

import kotlin.Unit;

public final class WebSocketCapability implements TypeKey<Unit> {
	public static final WebSocketCapability INSTANCE = new WebSocketCapability();

	@Override
	public final String toString() {
		return "WebSocketCapability";
	}
}
