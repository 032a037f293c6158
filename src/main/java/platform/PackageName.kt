package platform

import r10.one.auth.assertions.playintegrity.PlayIntegrityClientAssertionService
import request.SessionRequestBuilder

/**
 * The app whose Play Integrity service asserts the requesting client: setting it names that
 * service as the request's client assertion provider.
 */
var SessionRequestBuilder.packageName: String?
    get() = clientAssertionProvider?.packageName
    set(value) {
        clientAssertionProvider = value?.let(PlayIntegrityClientAssertionService::provider)
    }
