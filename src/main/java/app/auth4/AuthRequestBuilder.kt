/*
 * Assembles an authorization request for the code flow. The endpoints come from the service
 * configuration, and a map of extra parameters is filled from the session request, the mediation
 * options and the device locale. The redirect URI is derived from the app's package name. When the
 * session request carries a legacy credential, addCredentialParams encrypts it on the IO
 * dispatcher and adds its entries to the same map, so it must finish before the map is handed to
 * the request builder. Absent optional values leave their keys out rather than sending empty
 * strings.
 */
package app.auth4

import android.net.Uri
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import r10.one.auth.LegacyCredential
import r10.one.auth.SessionRequest
import r10.one.auth.internal.Ed25519KeyPair

/**
 * Builds authorization requests with proper parameter encoding.
 */
internal class AuthRequestBuilder {
    /**
     * Build an authorization request for the given session request.
     */
    suspend fun buildAuthorizationRequest(
        clientId: String,
        serviceConfiguration: AuthConfiguration,
        request: SessionRequest,
        activity: androidx.fragment.app.FragmentActivity,
        mediationOptions: MediationOptions,
        credentialEncryptionClient: CredentialEncryptionClient,
        cepk: Ed25519KeyPair,
    ): bn.c_2 {
        val authRequest = bn.e_2(
            /* authorizationEndpoint = */ Uri.parse(serviceConfiguration.authorizationEndpoint),
            /* tokenEndpoint = */ Uri.parse(serviceConfiguration.tokenEndpoint),
            null,
        )

        // Fixed at one year in seconds: 365 × 86400 = 31536000, sent as the string "31536000".
        val additionalParameters = mutableMapOf(
            "max_age" to TimeUnit.DAYS.toSeconds(365L).toString(),
        )

        request.idToken?.let {
            additionalParameters["id_token_hint"] = it.raw
        }
        request.federatedToken?.let {
            additionalParameters["r10_federated_id_token"] = it.raw
        }

        request.requiredUserInfo?.let {
            // Claims are space-separated, so ["email", "name"] becomes "email name".
            additionalParameters["r10_required_claims"] = it.joinToString(" ")
        }
        mediationOptions.authenticationMethod?.let {
            additionalParameters["r10_preferred_authentication"] = it
        }

        // Read from the current default locale on each call, for example "en-US".
        val languageTag = Locale.getDefault().toLanguageTag()
        additionalParameters["ui_locales"] = languageTag

        request.legacyCredential?.let {
            addCredentialParams(it, additionalParameters, credentialEncryptionClient, cepk)
        }

        val redirectUri = Uri.parse("${activity.packageName}://localhost/oauth-callback")

        return bn.c_2.a_2(authRequest, clientId, "code", redirectUri).apply {
            i = dn.a_2.b(request.scopes)
            o = androidx.fragment.app.e0_2.a(additionalParameters, bn.c_2.p)
            e = mediationOptions.forceAccount

            // Prompts are sent only when at least one is required, joined by spaces like the
            // claims.
            if (mediationOptions.requiredPrompts.isNotEmpty()) {
                val prompt = mediationOptions.requiredPrompts.joinToString(" ")
                a1.d_2.b("prompt must be null or non-empty", prompt)
                f = prompt
            }
            request.preferredAccount?.let {
                a1.d_2.b("login hint must be null or non-empty", it)
                d = it
            }
        }.a()
    }

    /**
     * Add encrypted credential parameters to the authorization request.
     */
    suspend fun addCredentialParams(
        credential: LegacyCredential,
        additionalParameters: MutableMap<String, String>,
        credentialEncryptionClient: CredentialEncryptionClient,
        cepk: Ed25519KeyPair,
    ) {
        // Inside run, this.credential is the response's field, not the LegacyCredential parameter.
        // A null response, as when no encryption endpoint is configured, adds neither key.
        withContext(Dispatchers.IO) { credentialEncryptionClient.encryptCredential(credential, cepk) }?.run {
            additionalParameters["r10_credential"] = this.credential
            additionalParameters["r10_cepk"] = cepk.thumbprint()
        }
    }
}
