/*
 * Records which client, scopes and derived token identifiers a stored session was issued for, and
 * decides whether that session can answer a new SessionRequest. matchesRequest first compares the
 * client id and scopes. It then re-derives identifiers from the request's tokens with
 * TokenIdentifier.derive under the given key and compares them with the stored ones.
 * buildIdentifier and refreshTokenKey turn the same fields into the two storage keys, so sessions
 * with equal fields get equal keys. The companion supplies the claim sets that both derivations
 * read.
 */
package r10.one.auth

import r10.one.auth.TokenIdentifier
import kotlinx.serialization.Serializable
import token.ClaimName
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException

@Serializable
class SessionMetadata(
    val clientId: String,
    val scope: Set<String>,
    val idTokenIdentifier: String?,
    val foreignTokenIdentifier: String?,
    var lastRefreshedTime : Long
) {

    /** Checks whether this stored session can serve the given request. */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun matchesRequest(
        requesterClientId: String,
        sessionRequest: SessionRequest,
        metadataKey: Key
    ): Boolean {
        // A request with no scope counts as asking for none, and every stored scope set contains
        // the empty set, so only the client id check remains.
        val requestedScope = sessionRequest.scope ?: emptySet()
        // The stored scopes must be a superset of the requested ones, and the requester must be
        // the client the session was issued to.
        if (
            !(scope.containsAll(requestedScope) && clientId == requesterClientId)
        ) {
            return false
        }

        // Because && binds tighter than ||, this reads: (no tokens at all, or the ID token
        // matches, or the federated token matches) and no user info is required. For example, a
        // request carrying only an ID token passes when its derived identifier equals
        // idTokenIdentifier, whatever foreignTokenIdentifier holds. A non-empty requiredUserInfo
        // always yields false.
        return (sessionRequest.idToken == null && sessionRequest.federatedToken == null ||
                sessionRequest.idToken?.let {
                    TokenIdentifier.derive(it, idTokenClaims, metadataKey) == idTokenIdentifier
                } == true ||
                sessionRequest.federatedToken?.let {
                    TokenIdentifier.derive(it, userInfoClaims, metadataKey) == foreignTokenIdentifier
                } == true)
                && sessionRequest.requiredUserInfo.isNullOrEmpty()
    }

    fun buildIdentifier(): String {
        // With clientId "app", idTokenIdentifier "X", a null foreignTokenIdentifier and scopes {a,
        // b}, this gives "app*IDTokenX*FederatedTokennull*metadata*a,b". A null identifier is
        // inlined as the text "null", and an empty scope set leaves only the "*" prefix.
        return "${clientId}*IDToken${idTokenIdentifier}*FederatedToken$foreignTokenIdentifier*metadata${
            scope.joinToString(
                ",",
                prefix = "*"
            )
        }"
    }

    fun refreshTokenKey(): String {
        // Swaps the marker in the metadata key, so the example above becomes
        // "app*IDTokenX*FederatedTokennull*refresh_token*a,b".
        return buildIdentifier().replace("metadata", "refresh_token")
    }

    /** The storage key of the metadata record ([buildIdentifier]). */
    fun metadataKey(): String = buildIdentifier()

    /** The storage key of the refresh token ([refreshTokenKey]). */
    fun tokenKey(): String = refreshTokenKey()

    /** When the session was stored or last refreshed. */
    val createdAt: Long
        get() = lastRefreshedTime

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun matches(requesterClientId: String, sessionRequest: SessionRequest, metadataKey: Key): Boolean =
        matchesRequest(requesterClientId, sessionRequest, metadataKey)

   companion object {
        /** Claims the ID token identifier is derived from. */
        val ID_TOKEN_CLAIMS get() = idTokenClaims

        /** Claims the foreign-token identifier is derived from. */
        val HINT_CLAIMS get() = userInfoClaims

        val idTokenClaims = setOf(
            ClaimName.ISSUER,
            ClaimName.SUBJECT,
            ClaimName.AUDIENCE
        )
       // The foreign-token identifier covers the three ID-token claims plus nine profile claims,
       // so it changes whenever any of those values differ.
       val userInfoClaims = idTokenClaims + setOf(
           ClaimName.DISPLAY_NAME,
           ClaimName.GIVEN_NAMES,
           ClaimName.FAMILY_NAMES,
           ClaimName.MIDDLE_NAMES,
           ClaimName.EMAIL,
           ClaimName.EMAIL_VERIFIED,
           ClaimName.BIRTH_DATE,
           ClaimName.PHONE_NUMBER,
           ClaimName.PHONE_NUMBER_VERIFIED
       )
    }
}
