package app.image.fetch

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options
import java.io.File

class FileUriFetcher : Mapper<Uri, File> {

    override fun map(data: Uri, options: Options): File? {
        val pathSegments = data.pathSegments

        // file:///sdcard/image.jpg
        // file:///android_asset/image.jpg
        // /sdcard/image.jpg (implicit file scheme)
        return when {
            // Checked first because asset URIs would otherwise match the file branch below.
            data.scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset" -> null // Android asset files are not supported.
            (data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) &&
                data.path.orEmpty().contains('/') &&
                data.pathSegments.firstOrNull() != null -> File(
                    if (data.scheme != null) {
                        // The decoded path is used so that File receives a path rather than a URI
                        // string.
                        data.path.orEmpty()
                    } else {
                        data.toString()
                    },
                )
            else -> null
        }
    }
}
