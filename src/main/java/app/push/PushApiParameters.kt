package app.push

/** Input of the PNP token exchange: the exchange token issued at sign-in. */
data class PushApiParameters(val exchangeToken: String)
