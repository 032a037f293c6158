/*
 * Parcelable view data for one lottery entry made of four non-null strings; writeToParcel and
 * createFromParcel must keep the same field order: id, type, lotId, date.
 */
package app.viewdata

import android.os.Parcel
import android.os.Parcelable
import app.dialog.BaseViewDataModel

data class LotteryViewDataModel(
    val id: String,
    val type: String,
    val lotId: String,
    val date: String
) : BaseViewDataModel(), Parcelable {

    companion object CREATOR : Parcelable.Creator<LotteryViewDataModel> {
        override fun createFromParcel(parcel: Parcel): LotteryViewDataModel {
            // Reads fields in the order writeToParcel wrote them, and a null string in the parcel
            // throws a NullPointerException at the !! operator.
            return LotteryViewDataModel(
                id = parcel.readString()!!,
                type = parcel.readString()!!,
                lotId = parcel.readString()!!,
                date = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LotteryViewDataModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(lotId)
        parcel.writeString(date)
    }
}
