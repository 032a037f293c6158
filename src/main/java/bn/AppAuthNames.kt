package bn

/** The authorization request and the server configuration under the names the request builder uses. */
typealias c_2 = openid.AuthRequest
typealias e_2 = openid.AuthServiceConfiguration
