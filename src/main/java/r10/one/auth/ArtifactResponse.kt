/*
 * Decodes a JSON artifact reply and keeps the ArtifactJsonBuilder request it answers alongside the
 * decoded fields.
 */
package r10.one.auth

import app.auth.crypto.JsonDefaults
import app.auth4.ArtifactJsonBuilder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

data class ArtifactResponse internal constructor(
	val artifacts: JsonObject,
	val backendResponse: JsonObject?,
	val subjects: List<String>?,
	val artifactRequest: ArtifactJsonBuilder
) {
	/**
	 * Wire model: artifacts is required, while backend_response and subjects fall back to null
	 * when missing.
	 */
	@Serializable
	internal data class JsonModel(
		val artifacts: JsonObject,
		@SerialName("backend_response")
		val backendResponse: JsonObject? = null,
		val subjects: List<String>? = null
	)

	companion object {
		/**
		 * Since the constructor is internal, this is the in-module way to build a response from
		 * text.
		 */
		internal fun fromJson(json: String, artifactRequest: ArtifactJsonBuilder): ArtifactResponse {
			val model = JsonDefaults.json.decodeFromString(JsonModel.serializer(), json)
			return ArtifactResponse(model.artifacts, model.backendResponse, model.subjects, artifactRequest)
		}
	}
}
