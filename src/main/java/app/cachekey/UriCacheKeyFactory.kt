package app.cachekey

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

/**
 * To change the cache key of the same image depending on the light and dark modes.
 */
class UriCacheKeyFactory : Keyer<Any> {
    /**
     * Generate a cache key from Uri
     *
     * For android.resource URIs, the night mode bits of the UI mode are added to the key.
     *
     * @param obj Uri object
     * @param options Options
     * @return a cache key
     */
    override fun key(obj: Any, options: Options): String {
        // Throws ClassCastException when obj is not a Uri.
        val uri = obj as Uri
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val key = uri.toString()
            val config: Configuration = options.context.resources.configuration
            // Masking keeps only the night bits, so other uiMode changes leave the key as is; with
            // night mode on (UI_MODE_NIGHT_YES, 0x20) a key ends in "-32".
            val nightMode: Int = config.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$key-$nightMode"
        } else {
            // Other schemes do not vary with the theme, so the plain URI string is the key.
            uri.toString()
        }
    }
}
