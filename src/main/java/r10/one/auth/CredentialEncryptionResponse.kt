package r10.one.auth

import kotlinx.serialization.Serializable

/** The credential encryption endpoint's answer: the encrypted legacy credential. */
@Serializable
class CredentialEncryptionResponse(val credential: String)
