package analytics

import java.net.HttpCookie

/**
 * Plain copy of an [HttpCookie] that Gson can write and read by its own fields, where it cannot
 * reach the fields of [HttpCookie] itself.
 */
class SerializableHttpCookie(
    val name: String,
    val value: String?,
    val comment: String?,
    val commentURL: String?,
    val discard: Boolean,
    val domain: String?,
    val maxAge: Long,
    val path: String?,
    val portlist: String?,
    val secure: Boolean,
    val httpOnly: Boolean,
    val version: Int
) {
    constructor(cookie: HttpCookie) : this(
        cookie.name, cookie.value, cookie.comment, cookie.commentURL, cookie.discard, cookie.domain,
        cookie.maxAge, cookie.path, cookie.portlist, cookie.secure, cookie.isHttpOnly, cookie.version
    )

    fun toHttpCookie(): HttpCookie = HttpCookie(name, value).also {
        it.comment = comment
        it.commentURL = commentURL
        it.discard = discard
        it.domain = domain
        it.maxAge = maxAge
        it.path = path
        it.portlist = portlist
        it.secure = secure
        it.isHttpOnly = httpOnly
        it.version = version
    }
}
