package app.image.fetch

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

class AndroidResourceUriFetcher : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: Options): Uri? {
        // Ensure the URI is valid.
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE ||
            data.authority.isNullOrBlank() ||
            data.pathSegments.size != 2
        ) {
            return null
        }

        // Resolve the resource type and name to a numeric id.
        val packageName = data.authority.orEmpty()
        // Throws NameNotFoundException if the package in the authority is not installed.
        val packageResources = options.context.packageManager.getResourcesForApplication(packageName)
        val id = packageResources.getIdentifier(
            data.pathSegments[1],
            data.pathSegments[0],
            packageName,
        )
        // getIdentifier returns 0 for an unknown name, which check turns into an
        // IllegalStateException.
        check(id != 0) { "Invalid android.resource URI: $data" }
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$id")
    }
}
