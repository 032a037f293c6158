/*
 * Holds a user ID and password that can be serialized and also passed through Android Parcels.
 * writeToParcel and ParcelCreator must keep the same field order, userId then password.
 */
package r10.one.auth

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class LegacyCredential internal constructor(val userId: String, val password: String) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(password)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegacyCredential> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<LegacyCredential> {
        /**
         * Reads the two strings in write order; a null string in the parcel makes the non-null
         * assertion throw.
         */
        override fun createFromParcel(parcel: Parcel): LegacyCredential
            = LegacyCredential(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<LegacyCredential?>
            = arrayOfNulls(size)
    }
}
