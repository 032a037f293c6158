/*
 * Bundles a session request, refresh token, ID token and kid into a Parcelable value with
 * field-by-field equality. writeToParcel writes the four fields in order, and ParcelCreator reads
 * them back in that same order, with the request and token using their own parcel formats.
 */
package app.auth4

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import r10.one.auth.SessionRequest
import r10.one.auth.Token

/**
 * Represents a pending session with its [request], [refreshToken], [idToken] and [kid].
 */
public class PendingSession public constructor(
    public val request: SessionRequest,
    public val refreshToken: Token,
    public val idToken: String,
    public val kid: String
) : Parcelable {
    public override fun writeToParcel(out: Parcel, flags: Int) {
        request.writeToParcel(out, flags)
        refreshToken.writeToParcel(out, flags)
        out.writeString(idToken)
        out.writeString(kid)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public override fun describeContents(): Int {
        return 0
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PendingSession) return false
        if (request != other.request) return false
        if (refreshToken != other.refreshToken) return false
        if (idToken != other.idToken) return false
        if (kid != other.kid) return false
        return true
    }

    /**
     * Folds the four fields with a multiplier of 31, as ((request*31 + refreshToken)*31 +
     * idToken)*31 + kid, which matches equals.
     */
    public override fun hashCode(): Int = (31 * (31 * (31 * (request.hashCode()) + refreshToken.hashCode()) + idToken.hashCode()) + kid.hashCode())

    public override fun toString(): String {
        return "PendingSession(request=" + request + ", refreshToken=" + refreshToken + ", idToken=" + idToken + ", kid=" + kid + ')'
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PendingSession> = ParcelCreator()
    }

    public class ParcelCreator : Parcelable.Creator<PendingSession> {
        public override fun createFromParcel(parcel: Parcel): PendingSession {
            // Reads in the same order as writeToParcel; the two strings use !!, so a null idToken
            // or kid in the parcel throws NullPointerException.
            return PendingSession(
                SessionRequest.CREATOR.createFromParcel(parcel),
                parcelableCreator<Token>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        public override fun newArray(size: Int): Array<PendingSession?> = arrayOfNulls(size)
    }

}
