// Stands in for the ID SDK's session interface (the SDK is not served here). app.auth4.SessionManager,
// the SDK's refresh-token session in the tree, implements it.
package app.auth4

import r10.one.auth.ArtifactResponse
import r10.one.auth.idtoken.IDToken

interface AuthSession {

    val idToken: IDToken

    suspend fun refresh()

    suspend fun invalidate()

    suspend fun requestArtifacts(request: ArtifactJsonBuilder): ArtifactResponse
}
