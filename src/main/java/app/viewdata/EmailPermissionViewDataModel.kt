/*
 * Holds one insurance flag and makes it Parcelable by writing the flag as a single int.
 */
package app.viewdata

import android.os.Parcel
import android.os.Parcelable
import app.dialog.BaseViewDataModel

data class EmailPermissionViewDataModel(val insurance: Boolean = false) : BaseViewDataModel(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 or 0 because createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (insurance) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR: Parcelable.Creator<EmailPermissionViewDataModel> {
        /**
         * Reads the same single int that writeToParcel wrote, so both sides must stay in step.
         */
        override fun createFromParcel(parcel: Parcel) = EmailPermissionViewDataModel(parcel.readInt() != 0)

        override fun newArray(size: Int): Array<EmailPermissionViewDataModel?> = arrayOfNulls(size)
    }
}
