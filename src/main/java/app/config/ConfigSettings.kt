/*
 * Groups an API key, a map of module versions and shared preferences.
 */
package app.config

import android.content.SharedPreferences
import java.util.HashMap

class ConfigSettings(val apiKey: String, val moduleVersions: HashMap<String, Any>,
                     val sharedPreferences: SharedPreferences)
