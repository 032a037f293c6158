/*
 * Point balances and a rank for display, parcelled as five ints.
 */
package app.viewdata

import android.os.Parcel
import android.os.Parcelable
import app.dialog.BaseViewDataModel

data class PointsViewDataModel(
    val fixedStdPoint: Int = 0,
    val unfixedStdPoint: Int = 0,
    val termPoint: Int = 0,
    val rank: Int = 0,
    val rcashPoint: Int = 0
) : BaseViewDataModel(), Parcelable {

    /**
     * The creator reads these back by position, so adding or reordering a field needs the same
     * change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fixedStdPoint)
        parcel.writeInt(unfixedStdPoint)
        parcel.writeInt(termPoint)
        parcel.writeInt(rank)
        parcel.writeInt(rcashPoint)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointsViewDataModel> = PointsParcelCreator()
    }
    class PointsParcelCreator : Parcelable.Creator<PointsViewDataModel> {
                override fun createFromParcel(parcel: Parcel): PointsViewDataModel {
                    // Arguments bind by position to fixedStdPoint, unfixedStdPoint, termPoint,
                    // rank and rcashPoint, the order they were written.
                    return PointsViewDataModel(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<PointsViewDataModel?> {
                    return arrayOfNulls(size)
                }

    }
}
