/*
 * Holds a named feature list in memory together with its directory, config file, optional
 * key-value store and an ObjectFileStore.
 */
package app.auth2

import app.core.KeyValueStore
import app.feature.Feature
import java.io.File
import java.util.Collections

class FeatureStore(
    val name: String,
    val dataStore: KeyValueStore?,
    val directory: File,
    val configFile: File) {

	val tag : String = FeatureStore::class.java.name
	lateinit var features : MutableList<Feature>
	val fileStore = ObjectFileStore()

	fun storeFeatures(content: List<Feature>) {
		// The list is created as a synchronized list on first store; reading features before that
		// throws.
		if (!::features.isInitialized) {
			features = Collections.synchronizedList(mutableListOf<Feature>())
		}
		features.apply {
			val oldSize = size
			toString()
			// Clearing and refilling keeps the same list object, so existing holders see the new
			// contents.
			clear()
			if (content.isNotEmpty()) {
				addAll(content)
			}
			val newSize = size
			toString()
		}
	}


	/** Replaces the features with [content], as [storeFeatures]. */
	fun updateFeatures(content: List<Feature>) = storeFeatures(content)
}
