/*
 * Wraps a compact three-part token string and decodes its header and payload lazily on first
 * claims access, so a malformed token only fails then, with IllegalArgumentException. Equality,
 * hashing, toString and parceling use the raw string alone; the transient lazy fields are rebuilt
 * from it on the receiving side.
 */
package r10.one.auth.idtoken

import android.os.Parcel
import android.os.Parcelable
import app.auth.crypto.JsonDefaults
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.Base64

/** A class representing an ID token and exposing some properties from its claims / headers. */
@Serializable
class IDToken(/** Raw encoded form of the ID token. */ val raw: String) : Parcelable {

    /** Decoded dot-separated parts; exactly three are expected (header, payload, signature). */
    @Transient
    private val parts: Lazy<List<ByteArray>> = lazy {
        // Decodes all three segments with the URL-safe alphabet, the signature included; a
        // five-part encrypted token fails the size check.
        raw.split(".").map { Base64.getUrlDecoder().decode(it) }.apply {
            require(size == 3) { "Token is either nested, encrypted or both" }
        }
    }

    /** List of decoded headers and claims */
    @Transient private val decoded: Lazy<List<Map<String, *>>> = lazy {
        // Parses only the header and the payload, and each must be a JSON object, so index 0 is
        // the header and index 1 holds the claims.
        parts.value.take(2).map {
            (JsonDefaults.json.parseToJsonElement(String(it, Charsets.UTF_8)) as? JsonObject ?: throw IllegalArgumentException("Not a JSON object")).toPlainValue() as Map<String, *>
        }
    }

    /** Token claims (payload). */
    val claims: Map<String, *> get() = decoded.value[1]

    override fun describeContents(): Int = 0

    /**
     * Only raw decides equality, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IDToken) return false

        if (raw != other.raw) return false

        return true
    }

    override fun hashCode(): Int {
        return raw.hashCode()
    }

    override fun toString(): String = raw

    /**
     * Writes only raw; createFromParcel rebuilds the token from it and throws if the string read
     * back is null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(raw)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<IDToken> = object : Parcelable.Creator<IDToken> {
            override fun createFromParcel(parcel: Parcel): IDToken = IDToken(parcel.readString()!!)
            override fun newArray(size: Int): Array<out IDToken?> = arrayOfNulls(size)
        }

        /**
         * Primitives become their content strings and nulls inside arrays or objects are dropped;
         * for example {"exp":1700,"n":null} gives a map with exp = "1700".
         */
        private fun JsonElement.toPlainValue(): Any = when(this) {
            is JsonNull -> throw IllegalArgumentException("The token contains null values")
            is JsonPrimitive -> content
            is JsonArray -> filterNot { it == JsonNull }.map { it.toPlainValue() }
            is JsonObject -> filterValues { it != JsonNull }.mapValues { it.value.toPlainValue() }
        }
    }
}
