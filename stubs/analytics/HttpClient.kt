// Stands in for the analytics SDK's HTTP sender: the analytics server is not rebuilt here, so a
// batch is written to the device log and reported delivered.
package analytics

import android.util.Log

class HttpClient(val url: String, val timeoutMillis: Int, val useCaches: Boolean) {
    fun send(body: ByteArray, onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        Log.i("Analytics", "POST $url: " + String(body, Charsets.UTF_8))
        onSuccess()
    }
}
