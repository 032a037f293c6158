package token

/** Standard ID token / user-info claim names; [toString] gives the claim key as it appears in the token. */
enum class ClaimName(private val claim: String) {
    ISSUER("iss"),
    SUBJECT("sub"),
    AUDIENCE("aud"),
    DISPLAY_NAME("name"),
    GIVEN_NAMES("given_name"),
    FAMILY_NAMES("family_name"),
    MIDDLE_NAMES("middle_name"),
    NICKNAME("nickname"),
    PROFILE_URL("profile"),
    EMAIL("email"),
    EMAIL_VERIFIED("email_verified"),
    GENDER("gender"),
    BIRTH_DATE("birthdate"),
    PHONE_NUMBER("phone_number"),
    PHONE_NUMBER_VERIFIED("phone_number_verified");

    override fun toString(): String = claim
}
