/*
 * A dish row, keyed in the dish list by calomealId rather than id, that carries nutrition entries
 * and a scaling ratio and can be passed in a Parcel. writeToParcel and DishParcelCreator must keep
 * the same field order: the strings, the image Uri, the ratio, a counted nutrition list, then two
 * booleans. findNutrition hands out copies of nutrition entries that carry this dish's ratio.
 */
package app.viewdata

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class DishViewDataModel(
    override val id: String,
    val calomealId: String,
    val uploadId: String?,
    @JvmField val menuName: String,
    @JvmField val storeName: String,
    @JvmField val description: String,
    val sourceType: String,
    val imageUrl: String?,
    val imageUri: Uri?,
    private val ratio: Double,
    val nutritions: List<NutritionViewDataModel>,
    @JvmField val isRegistered: Boolean,
    @JvmField val isSelected: Boolean
) : DishListItem(calomealId), Parcelable {

    /**
     * Returns null when no nutrition has this attribute. A match is scaled by this dish's ratio
     * through copy(ratio).
     */
    fun findNutrition(type: String): NutritionViewDataModel? {
        return nutritions
            .find { it.attribute == type }
            ?.copy(ratio = ratio)
    }

    fun getRatio(): Double = ratio

    fun formatRatio(): String {
        // Truncates the ratio toward zero and adds grouping separators, so 1234.9 becomes "1,234".
        return String.format("%,d", ratio.toInt())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(calomealId)
        parcel.writeString(uploadId)
        parcel.writeString(menuName)
        parcel.writeString(storeName)
        parcel.writeString(description)
        parcel.writeString(sourceType)
        parcel.writeString(imageUrl)
        parcel.writeParcelable(imageUri, flags)
        parcel.writeDouble(ratio)

        // The count goes first so the creator knows how many nutrition entries to read back.
        nutritions.size.let {
            with(parcel) {
                writeInt(it)
                nutritions.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }

        // Booleans are stored as ints, 1 for true, and read back as any non-zero value.
        parcel.writeInt(if (isRegistered) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DishViewDataModel> = DishParcelCreator()

    }

    class DishParcelCreator : Parcelable.Creator<DishViewDataModel> {
        /**
         * Reads fields in the exact order writeToParcel wrote them; only uploadId, imageUrl and
         * imageUri may be null, and any other missing string fails on !!.
         */
        override fun createFromParcel(parcel: Parcel) = DishViewDataModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readParcelable(DishViewDataModel::class.java.classLoader),
            parcel.readDouble(),
            mutableListOf<NutritionViewDataModel>().apply {
                // Each entry is rebuilt by NutritionViewDataModel's CREATOR, mirroring its
                // writeToParcel call on the write side.
                repeat(parcel.readInt()) {
                    add(NutritionViewDataModel.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )
        override fun newArray(size: Int): Array<DishViewDataModel?> = arrayOfNulls(size)
    }
}
