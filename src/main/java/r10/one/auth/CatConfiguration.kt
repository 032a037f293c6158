/*
 * Endpoints read from snake_case JSON keys, and either one may be null.
 */
package r10.one.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatConfiguration(
	@SerialName("batch_endpoint")
	val batchEndpoint: String?,
	@SerialName("credential_encryption_endpoint")
	val credentialEncryptionEndpoint: String?
)
