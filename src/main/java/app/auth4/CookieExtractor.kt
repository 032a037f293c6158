/*
 * Turns an artifact response into a cookie string: when invoked, it decodes the cookie::rz
 * artifact of the response held since construction with CookieResponseModel's serializer and
 * returns its value.
 */
package app.auth4

import authcore.decode
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import r10.one.auth.ArtifactResponse
import r10.one.auth.internal.CookieResponseModel

internal class CookieExtractor(private val response: ArtifactResponse) : (JsonObject) -> String {
    override fun invoke(artifacts: JsonObject): String {
        return decode(
            CookieResponseModel.serializer(),
            response.artifacts["cookie::rz"] as JsonElement
        ).value
    }

}
