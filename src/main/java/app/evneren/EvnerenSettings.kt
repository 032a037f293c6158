/*
 * Holds the shared RemoteConfig instance plus a mutable string value.
 */
package app.evneren

import experiment.RemoteConfig

class EvnerenSettings {
	val evneren: RemoteConfig = RemoteConfig.instance
	var value: String = ""
}
