/*
 * Holds the display data for a finished challenge and carries it across an Android Parcel. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them. Booleans
 * travel as ints, and banners travel as a count followed by each banner's own five strings. The
 * CREATOR companion sends createFromParcel to that constructor. equals, hashCode and toString all
 * cover the same fourteen constructor values.
 */
package app.viewdata

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

class ChallengeFinishedViewDataModel(
    @JvmField val title: String,
    val campaignCode: String,
    val description: String,
    @JvmField val condition: String,
    @JvmField val awards: Int,
    val isCompleted: Boolean,
    val progress: Int,
    val max: Int,
    val type: String,
    val banner: List<ChallengeItemBannerViewDataModel>,
    val isStep5000Challenge: Boolean,
    val isStep3days5000Challenge: Boolean,
    val sponsored: String,
    val endTime: LocalDateTime?
) : ChallengeViewDataModel(title), Parcelable {
    /**
     * Each read must match writeToParcel field for field; moving or dropping one read shifts every
     * later field, and a misread string slot can come back null and make its `!!` throw.
     */
    protected constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        (parcel.readInt() != 0),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        mutableListOf<ChallengeItemBannerViewDataModel>().apply {
            // The count written before the banners decides how many banner reads follow; a count
            // of 0 yields an empty list and reads nothing more for banners.
            val size = parcel.readInt()
            repeat(size) {
                // Banners are read inline through their own CREATOR, with no class name in the
                // stream, so this must mirror the direct writeToParcel calls on the write side.
                add(ChallengeItemBannerViewDataModel.CREATOR.createFromParcel(parcel))
            }
        },
        (parcel.readInt() != 0),
        (parcel.readInt() != 0),
        parcel.readString()!!,
        parcel.readSerializable() as LocalDateTime?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(campaignCode)
        dest.writeString(description)
        dest.writeString(condition)
        dest.writeInt(awards)
        // Written as 1 or 0; the read side treats any nonzero int as true.
        dest.writeInt(if (isCompleted) 1 else 0)
        dest.writeInt(progress)
        dest.writeInt(max)
        dest.writeString(type)
        dest.writeInt(banner.size)
        // Each banner appends its five strings right after the count, so the banner block's length
        // in the parcel depends on the list size.
        banner.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isStep5000Challenge) 1 else 0)
        dest.writeInt(if (isStep3days5000Challenge) 1 else 0)
        dest.writeString(sponsored)
        // endTime goes through Java serialization; a null is written and read back as null, which
        // the nullable cast on the read side accepts.
        dest.writeSerializable(endTime)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every field by value; banner uses list equality, which depends on
     * ChallengeItemBannerViewDataModel.equals element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChallengeFinishedViewDataModel) return false

        if (title != other.title) return false
        if (campaignCode != other.campaignCode) return false
        if (description != other.description) return false
        if (condition != other.condition) return false
        if (awards != other.awards) return false
        if (isCompleted != other.isCompleted) return false
        if (progress != other.progress) return false
        if (max != other.max) return false
        if (type != other.type) return false
        if (banner != other.banner) return false
        if (isStep5000Challenge != other.isStep5000Challenge) return false
        if (isStep3days5000Challenge != other.isStep3days5000Challenge) return false
        if (sponsored != other.sponsored) return false
        if (endTime != other.endTime) return false

        return true
    }

    /**
     * Folds each field in with the factor 31 in the same order as equals; booleans count as 1 or 0
     * and a null endTime as 0, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + campaignCode.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + condition.hashCode()
        result = 31 * result + awards
        result = 31 * result + (if (isCompleted) 1 else 0)
        result = 31 * result + progress
        result = 31 * result + max
        result = 31 * result + type.hashCode()
        result = 31 * result + banner.hashCode()
        result = 31 * result + (if (isStep5000Challenge) 1 else 0)
        result = 31 * result + (if (isStep3days5000Challenge) 1 else 0)
        result = 31 * result + sponsored.hashCode()
        result = 31 * result + (endTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChallengeFinishedViewDataModel(title=$title, " +
            "campaignCode=$campaignCode, " +
            "description=$description, " +
            "condition=$condition, " +
            "awards=$awards, " +
            "isCompleted=$isCompleted, " +
            "progress=$progress, " +
            "max=$max, " +
            "type=$type, " +
            "banner=$banner, " +
            "isStep5000Challenge=$isStep5000Challenge, " +
            "isStep3days5000Challenge=$isStep3days5000Challenge, " +
            "sponsored=$sponsored, " +
            "endTime=$endTime)"
    }

    /**
     * Android finds this companion under the name CREATOR when it rebuilds the object from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<ChallengeFinishedViewDataModel> {
        override fun createFromParcel(parcel: Parcel): ChallengeFinishedViewDataModel {
            return ChallengeFinishedViewDataModel(parcel)
        }

        override fun newArray(size: Int): Array<ChallengeFinishedViewDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
