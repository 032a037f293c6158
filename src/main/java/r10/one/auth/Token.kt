/*
 * An access token value paired with its expiry time, both parcelable and serializable.
 */
package r10.one.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Token(
    val value: String,
    val validUntil: Long,
) : Parcelable
