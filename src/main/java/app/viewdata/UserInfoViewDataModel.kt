/*
 * Parcelable view data for a user profile, holding the mapped lottery entries, the email
 * permission, height, weight and points. writeToParcel writes the strings, then the lottery count
 * and its entries, then the email permission, height, weight and points. createFromParcel must
 * read them back in that same order, so adding or moving a field means changing both sides.
 * hasRequiredFields reports whether name, daily pattern and purpose of use are filled in.
 */
package app.viewdata

import android.os.Parcel
import android.os.Parcelable
import app.dialog.BaseViewDataModel

data class UserInfoViewDataModel(
    val id: String,
    val email: String,
    var name: String,
    val birthday: String,
    val sex: String,
    val purposeOfUse: String,
    val dailyPattern: String,
    val createdAt: String,
    val updatedAt: String,
    val deletedAt: String,
    val lotIds: List<LotteryViewDataModel>,
    val emailPermission: EmailPermissionViewDataModel,
    val height: Float,
    val weight: Float,
    val points: PointsViewDataModel,
) : BaseViewDataModel(), Parcelable {

    /**
     * Blank means empty or whitespace only, so a name of "  " fails the check.
     */
    fun hasRequiredFields(): Boolean {
        return name.isNotBlank() && dailyPattern.isNotBlank() && purposeOfUse.isNotBlank()
    }

    companion object CREATOR : Parcelable.Creator<UserInfoViewDataModel> {
        override fun createFromParcel(parcel: Parcel): UserInfoViewDataModel {
            return UserInfoViewDataModel(
                id = parcel.readString()!!,
                email = parcel.readString()!!,
                name = parcel.readString()!!,
                birthday = parcel.readString()!!,
                sex = parcel.readString()!!,
                purposeOfUse = parcel.readString()!!,
                dailyPattern = parcel.readString()!!,
                createdAt = parcel.readString()!!,
                updatedAt = parcel.readString()!!,
                deletedAt = parcel.readString()!!,
                lotIds = ArrayList<LotteryViewDataModel>().apply {
                    // readInt runs once, when the range is built, so the loop reads exactly the
                    // count writeToParcel wrote; a count of 0 gives an empty list.
                    for (i in 0 until parcel.readInt()) {
                        add(LotteryViewDataModel.createFromParcel(parcel))
                    }
                },
                emailPermission = EmailPermissionViewDataModel.createFromParcel(parcel),
                height = parcel.readFloat(),
                weight = parcel.readFloat(),
                points = PointsViewDataModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserInfoViewDataModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(email)
        parcel.writeString(name)
        parcel.writeString(birthday)
        parcel.writeString(sex)
        parcel.writeString(purposeOfUse)
        parcel.writeString(dailyPattern)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(deletedAt)
        parcel.writeInt(lotIds.size)
        for (dataModel in lotIds) {
            dataModel.writeToParcel(parcel, flags)
        }
        // Nested models write themselves into the same parcel and are read back by their own
        // creators.
        emailPermission.writeToParcel(parcel, flags)
        parcel.writeFloat(height)
        parcel.writeFloat(weight)
        points.writeToParcel(parcel, flags)
    }
}
