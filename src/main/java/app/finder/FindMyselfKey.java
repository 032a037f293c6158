/*
 * Event key provider whose value is a fixed string assigned in the constructor.
 */
package app.finder;

import app.events.ValueProvider;

public final class FindMyselfKey implements ValueProvider {
	public final String key;

	public FindMyselfKey() {
		key = "native_find_myself";
	}

	@Override
	public final String getValue() {
		return key;
	}
}
