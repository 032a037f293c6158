package app.image.fetch

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

class ResourceIdFetcher : Mapper<Int, Uri> {

    override fun map(data: Int, options: Options): Uri? {
        // Verify that the id is valid.
        val context = options.context
        fun isValidResId() = try {
            // getResourceEntryName throws NotFoundException for unknown ids, so the catch turns
            // that case into false.
            context.resources.getResourceEntryName(data) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
        if (!isValidResId()) return null
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$data")
    }
}
