package openid

import selection.BrowserSelection

/** Makes the sign-in's browser intents for the selected [browser]. */
class AuthIntentFactory(val browser: BrowserSelection?)
