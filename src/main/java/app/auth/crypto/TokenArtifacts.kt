package app.auth.crypto

import app.auth4.ArtifactJsonBuilder
import app.auth4.ArtifactSpecification
import authcore.decode
import kotlinx.serialization.json.JsonObject
import r10.one.auth.ArtifactResponse
import r10.one.auth.Token
import r10.one.auth.internal.RefreshTokenConfiguration
import r10.one.auth.internal.TokenResponseModel

/** The artifact requests the session itself makes. */
object TokenArtifacts {
    /** A new refresh token ("token::refresh", with the default lifetime); only a session's refresh may send this very request. */
    val refreshTokenArtifacts = ArtifactJsonBuilder().apply {
        addArtifact(RefreshTokenConfiguration.serializer(), ArtifactSpecification("token::refresh", RefreshTokenConfiguration()))
    }
}

/** Reads the new refresh token from [response]; throws [NoSuchElementException] when it holds none. */
class TokenFromArtifact(private val response: ArtifactResponse) : (JsonObject) -> Token {
    override fun invoke(artifacts: JsonObject): Token {
        val element = response.artifacts["token::refresh"] ?: throw NoSuchElementException("Refresh token is missing")
        val model = decode(TokenResponseModel.serializer(), element)
        return Token(model.accessToken, model.expiresAt.time)
    }
}
