package app.image.fetch

import android.net.Uri
import androidx.core.net.toUri
import app.image.request.FetchOptions

class StringUriFetcher : Fetcher<String> {

    override fun fetch(data: String, options: FetchOptions): Uri {
        // Any string is parsed without validation, so malformed input still yields a Uri.
        return data.toUri()
    }
}
