/*
 * Carries the parameters of a session request and moves them across Android process boundaries as
 * a Parcelable, while kotlinx serialization handles its other encodings. equals and hashCode both
 * cover all eight constructor fields, so two requests built from equal values count as the same
 * request. writeToParcel and Creator.createFromParcel work as a pair. Each nullable field is
 * written as a 0/1 presence flag followed by its payload, and the reader consumes the fields in
 * exactly the same order. Any field that is added or reordered must therefore be changed in both
 * methods.
 */
package r10.one.auth

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import r10.one.auth.idtoken.IDToken
import java.util.LinkedHashSet

/**
 * Describes the session being requested.
 */
@Serializable
class SessionRequest(
    /** The client assertion for the requester */
    val clientAssertion: ClientAssertion? = null,
    /** The client assertion provider for the requester */
    val clientAssertionProvider: ClientAssertionProvider? = null,
    /** The scopes requested */
    val scope: Set<String>? = null,
    /** If specified, the specific account to use for the session */
    val preferredAccount: String? = null,
    /** Legacy credential to use, if needed */
    val legacyCredential: LegacyCredential? = null,
    /** The ID token of the account, if already known */
    val idToken: IDToken? = null,
    /** A token obtained from a federated source */
    val federatedToken: IDToken? = null,
    /** User info required for the session */
    val requiredUserInfo: Set<String>? = null,
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionRequest) return false

        // Compares field by field; the nested token, assertion and credential objects compare
        // through their own equals.
        if (clientAssertion != other.clientAssertion) return false
        if (clientAssertionProvider != other.clientAssertionProvider) return false
        if (scope != other.scope) return false
        if (preferredAccount != other.preferredAccount) return false
        if (legacyCredential != other.legacyCredential) return false
        if (idToken != other.idToken) return false
        if (federatedToken != other.federatedToken) return false
        if (requiredUserInfo != other.requiredUserInfo) return false

        return true
    }

    /**
     * A 31-multiplier fold over the same fields that equals checks, with null counting as 0, so
     * equal requests always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = clientAssertion?.hashCode() ?: 0
        result = 31 * result + (clientAssertionProvider?.hashCode() ?: 0)
        result = 31 * result + (scope?.hashCode() ?: 0)
        result = 31 * result + (preferredAccount?.hashCode() ?: 0)
        result = 31 * result + (legacyCredential?.hashCode() ?: 0)
        result = 31 * result + (idToken?.hashCode() ?: 0)
        result = 31 * result + (federatedToken?.hashCode() ?: 0)
        result = 31 * result + (requiredUserInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, including tokens and assertions, through each one's own toString.
     */
    override fun toString(): String {
        return "SessionRequest(clientAssertion=$clientAssertion, clientAssertionProvider=$clientAssertionProvider, scope=$scope, preferredAccount=$preferredAccount, legacyCredential=$legacyCredential, idToken=$idToken, federatedToken=$federatedToken, requiredUserInfo=$requiredUserInfo)"
    }

    /**
     * Returns 0 to report that the parceled data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is written as an int flag, 0 for null, otherwise 1 followed by the value. Nested
     * Parcelables then write themselves using the same flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (clientAssertion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            clientAssertion.writeToParcel(parcel, flags)
        }
        if (clientAssertionProvider == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            clientAssertionProvider.writeToParcel(parcel, flags)
        }
        if (scope == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A set is written as its element count followed by each string, which tells the
            // reader how many strings to read.
            parcel.writeInt(scope.size)
            scope.forEach {
                parcel.writeString(it)
            }
        }
        // Parcel.writeString records null itself, so this field needs no presence flag, and
        // readString on the reading side returns it as null.
        parcel.writeString(preferredAccount)
        if (legacyCredential == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            legacyCredential.writeToParcel(parcel, flags)
        }
        if (idToken == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            idToken.writeToParcel(parcel, flags)
        }
        if (federatedToken == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            federatedToken.writeToParcel(parcel, flags)

        }
        // Uses the same layout as scope: a flag, then the count, then each string.
        if (requiredUserInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(requiredUserInfo.size)
            requiredUserInfo.forEach {
                parcel.writeString(it)
            }
        }

    }

    /** The scopes requested ([scope]). */
    val scopes: Set<String>?
        get() = scope

    /** The token a stored session's foreign-token identifier is derived from ([federatedToken]). */
    val idTokenHint: IDToken?
        get() = federatedToken

    /** The client assertion provider; only read when the request names one. */
    val options: ClientAssertionProvider
        get() = checkNotNull(clientAssertionProvider) { "The request names no client assertion provider" }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionRequest> = Creator()
    }

    class Creator : Parcelable.Creator<SessionRequest> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SessionRequest {
            // The reads must mirror writeToParcel step for step. Reading out of order would hand
            // one field's bytes to another, for example treating a count as a presence flag.
            val _clientAssertion = parcel.readInt()
            val clientAssertion = if (_clientAssertion == 0) {
                null
            } else {
                ClientAssertion.CREATOR.createFromParcel(parcel)
            }
            val _clientAssertionProvider = parcel.readInt()
            val clientAssertionProvider = if (_clientAssertionProvider == 0) {
                null
            } else {
                ClientAssertionProvider.CREATOR.createFromParcel(parcel)
            }
            val _scope = parcel.readInt()
            val scope = if (_scope == 0) {
                null
            } else {
                val scopeSize = parcel.readInt()
                // Sizing the LinkedHashSet to the written count and filling it in read order keeps
                // the elements in the order they were written.
                val scopeSet = LinkedHashSet<String?>(scopeSize)
                repeat(scopeSize) {
                    scopeSet.add(parcel.readString())
                }
                // The cast is unchecked because readString is nullable; the elements are typed as
                // non-null only by this cast.
                scopeSet as Set<String>
            }

            // There is no flag to read here, mirroring the flagless writeString on the writing
            // side.
            val preferredAccount = parcel.readString()
            val _legacyCredential = parcel.readInt()
            val legacyCredential = if (_legacyCredential == 0) {
                null
            } else {
                LegacyCredential.CREATOR.createFromParcel(parcel)
            }
            val _idToken = parcel.readInt()
            val idToken = if (_idToken == 0) {
                null
            } else {
                IDToken.CREATOR.createFromParcel(parcel)
            }
            // The federated token uses the same IDToken creator as idToken; only its position in
            // the stream distinguishes the two.
            val _fedToken = parcel.readInt()
            val fedToken = if (_fedToken == 0) {
                null
            } else {
                IDToken.CREATOR.createFromParcel(parcel)
            }
            val _requiredUserInfo = parcel.readInt()
            val requiredUserInfo = if (_requiredUserInfo == 0) {
                null
            } else {
                val requiredUserInfoSize = parcel.readInt()
                val requiredUserInfoSet = LinkedHashSet<String?>(requiredUserInfoSize)
                repeat(requiredUserInfoSize) {
                    requiredUserInfoSet.add(parcel.readString())
                }
                requiredUserInfoSet as Set<String>
            }
            // The arguments are passed by name, so their order here may differ from the read order
            // above without any effect.
            return SessionRequest(
                clientAssertion = clientAssertion,
                clientAssertionProvider = clientAssertionProvider,
                scope = scope,
                preferredAccount = preferredAccount,
                idToken = idToken,
                federatedToken = fedToken,
                requiredUserInfo = requiredUserInfo,
                legacyCredential = legacyCredential
            )
        }

        /**
         * Required by Parcelable.Creator for building typed arrays; every entry starts out as
         * null.
         */
        override fun newArray(size: Int): Array<SessionRequest?> {
            return arrayOfNulls(size)
        }

    }
}
