package com.google.android.gms.internal.measurement

import java.security.Key
import r10.one.auth.TokenIdentifier
import r10.one.auth.idtoken.IDToken
import token.ClaimName

/** The sign-in SDK's token identifier (the shrinker moved it into this package). */
object k_2 {
    /** The identifier a stored session keeps for [token]: see [TokenIdentifier.derive]. */
    fun b(token: IDToken, claims: Set<ClaimName>, key: Key): String = TokenIdentifier.derive(token, claims, key)
}
