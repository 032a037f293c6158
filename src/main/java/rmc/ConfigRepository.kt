package rmc

import app.config.ConfigLoader
import app.config.ConfigSettings

/**
 * What one configure run works with: the settings (api key, module versions, cache) and the loader.
 */
internal class ConfigRepository(val settings: ConfigSettings, val loader: ConfigLoader)
