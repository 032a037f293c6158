// Stands in for the ID SDK's client assertion provider (the SDK is not served here): a session
// request may name one; it carries no data of its own here and provides no assertion.
package r10.one.auth

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class ClientAssertionProvider : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientAssertionProvider> = object : Parcelable.Creator<ClientAssertionProvider> {
            override fun createFromParcel(parcel: Parcel): ClientAssertionProvider = ClientAssertionProvider()
            override fun newArray(size: Int): Array<ClientAssertionProvider?> = arrayOfNulls(size)
        }
    }
}
