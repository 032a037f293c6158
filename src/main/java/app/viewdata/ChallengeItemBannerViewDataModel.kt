/*
 * Describes one challenge banner as five strings and moves it to and from an Android Parcel.
 * writeToParcel writes the strings in declaration order, and the Parcel constructor reads them
 * back in the same order. ChallengeFinishedViewDataModel calls both directly for its banner list,
 * so this layout is also part of that class's parcel format. Equality and hashing are by value
 * over all five fields.
 */
package app.viewdata

import android.os.Parcel
import android.os.Parcelable
import app.dialog.BaseViewDataModel

class ChallengeItemBannerViewDataModel(
    val id: String,
    val bannerType: String,
    val bannerName: String,
    val imageUrl: String,
    val externalUrl: String
) : BaseViewDataModel(), Parcelable {
    /**
     * Reads the five strings in the order writeToParcel wrote them; a null at any slot makes its
     * `!!` throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(bannerType)
        dest.writeString(bannerName)
        dest.writeString(imageUrl)
        dest.writeString(externalUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChallengeItemBannerViewDataModel) return false

        if (id != other.id) return false
        if (bannerType != other.bannerType) return false
        if (bannerName != other.bannerName) return false
        if (imageUrl != other.imageUrl) return false
        if (externalUrl != other.externalUrl) return false

        return true
    }

    /**
     * Uses the same field order as equals, so banners that compare equal produce the same hash and
     * lists of them hash consistently.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + bannerType.hashCode()
        result = 31 * result + bannerName.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + externalUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChallengeItemBannerViewDataModel(id=$id, bannerType=$bannerType, bannerName=$bannerName, imageUrl=$imageUrl, externalUrl=$externalUrl)"
    }

    /**
     * Builds instances through the Parcel constructor; the array factory returns slots filled with
     * null.
     */
    companion object CREATOR : Parcelable.Creator<ChallengeItemBannerViewDataModel> {
        override fun createFromParcel(parcel: Parcel): ChallengeItemBannerViewDataModel {
            return ChallengeItemBannerViewDataModel(parcel)
        }

        override fun newArray(size: Int): Array<ChallengeItemBannerViewDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
