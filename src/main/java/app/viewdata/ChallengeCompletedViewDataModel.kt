/*
 * Carries a challenge's texts, award count, banners and lottery details, and moves them through an
 * Android Parcel. writeToParcel writes the fields in a fixed order: the banners go as a count
 * followed by each banner's own parcel data, and the booleans go as 1 or 0 ints.
 * ChallengeCompletedCreator reads them back in exactly that order, so a change to any field must
 * update both sides together.
 */
package app.viewdata

import android.os.Parcel
import android.os.Parcelable

data class ChallengeCompletedViewDataModel(
    val type: String,
    val campaignCode: String,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val condition: String,
    @JvmField val awards: Int,
    val banner: List<ChallengeItemBannerViewDataModel>,
    val isCompleted: Boolean,
    val lotteryType: String,
    @JvmField val lotteryDate: String,
    @JvmField val sponsored: String,
    @JvmField val endTime: String,
    val userMissionId: String,
    @JvmField val isLotteryIssued: Boolean
) : ChallengeViewDataModel(title), Parcelable {

    class ChallengeCompletedCreator
        : Parcelable.Creator<ChallengeCompletedViewDataModel> {
        override fun createFromParcel(p: Parcel): ChallengeCompletedViewDataModel {
            // The !! reads rely on writeToParcel having written real strings, which the non-null
            // String properties guarantee.
            return ChallengeCompletedViewDataModel(
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                p.readInt(),
                MutableList(p.readInt()) {
                    ChallengeItemBannerViewDataModel.CREATOR.createFromParcel(p)
                },
                p.readInt() != 0,
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                p.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChallengeCompletedViewDataModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeCompletedViewDataModel> = ChallengeCompletedCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = parcel.run {
        writeString(type)
        writeString(campaignCode)
        writeString(title)
        writeString(description)
        writeString(condition)
        writeInt(awards)
        // The count goes first so the reader knows how many banner records follow.
        writeInt(banner.size)
        banner.forEach { it.writeToParcel(parcel, flags) }
        writeInt(if (isCompleted) 1 else 0)
        writeString(lotteryType)
        writeString(lotteryDate)
        writeString(sponsored)
        writeString(endTime)
        writeString(userMissionId)
        writeInt(if (isLotteryIssued) 1 else 0)
    }
}
