/*
 * Downloads one image URL into a Bitmap synchronously, on whatever thread runs the Callable. Each
 * call builds its own Picasso instance, backed by its own OkHttp client.
 */
package push

import android.graphics.Bitmap

import com.valvilio.tech.mobile.push.RichPushNotification
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * Provides a callable which performs a network call to download a bitmap for
 * the notification media image.
 */
class BitmapLoadTask(private val notification: RichPushNotification, private val url: String?) :
    Callable<Bitmap?> {

    @Throws(IOException::class)
    override fun call(): Bitmap? {
        // Timeouts are 10 s for connect and write and 30 s for read, so a stalled download ends in
        // an exception from get.
        val client = OkHttpClient.Builder().also {
            it.connectTimeout(10L, TimeUnit.SECONDS)
            it.writeTimeout(10L, TimeUnit.SECONDS)
            it.readTimeout(30L, TimeUnit.SECONDS)
        }.build()
        val piccasoBuilder = Picasso.Builder(notification.context)
        piccasoBuilder.downloader(OkHttp3Downloader(client))
        val picasso = piccasoBuilder.build()
        try {
            return picasso.load(url).get()
        } finally {
            // The Picasso instance exists only for this call, so finally shuts it down whether the
            // load returns or throws.
            picasso.shutdown()
        }
    }
}
