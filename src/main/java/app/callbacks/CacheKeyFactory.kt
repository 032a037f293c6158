package app.callbacks

/** Bitmap cache keys of rich push views: the template type followed by the notification id. */
object CacheKeyFactory {

    fun createKey(type: String, notificationId: String): String = type + notificationId
}
