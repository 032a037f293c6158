// Stands in for the ID SDK's client assertion provider (the SDK is not served here): it names the
// service that asserts the requesting client (its package and class, the request action and the
// extras sent with it, the broadcast action of the answer and the extra the assertion comes in).
package r10.one.auth

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ClientAssertionProvider(
    val packageName: String,
    val className: String,
    val action: String,
    val extrasKey: String,
    val extras: Map<String, String>,
    val responseAction: String,
    val assertionExtraKey: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(className)
        parcel.writeString(action)
        parcel.writeString(extrasKey)
        parcel.writeSerializable(HashMap(extras))
        parcel.writeString(responseAction)
        parcel.writeString(assertionExtraKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientAssertionProvider> = object : Parcelable.Creator<ClientAssertionProvider> {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            override fun createFromParcel(parcel: Parcel): ClientAssertionProvider = ClientAssertionProvider(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as HashMap<String, String>,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ClientAssertionProvider?> = arrayOfNulls(size)
        }
    }
}
