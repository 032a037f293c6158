/*
 * Holds one nutrient amount with its label, unit and percentage ratio, and formats the scaled
 * amount for display. It is Parcelable by hand, so writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, with a flag int before the nullable value.
 */
package app.viewdata

import android.os.Parcel
import android.os.Parcelable
import app.dialog.BaseViewDataModel

data class NutritionViewDataModel(
    val value: Double?,
    @JvmField val label: String,
    val attribute: String,
    val unit: String,
    val ratio: Double
) : BaseViewDataModel(), Parcelable {

    // Value scaled by the ratio percentage, formatted with a precision that depends on the attribute
    val displayValue: String
        get() {
            // A null value counts as zero. For example, value 12.345 with ratio 50 gives 6.1725,
            // which shows as "6.2 g" for protein when the unit is g.
            val displayValue = (value ?: 0.0) * ratio / 100
            return when (attribute) {
                "vitamin_d",
                "vitamin_e",
                "vitamin_b12",
                "protein",
                "iron",
                "zinc",
                "lipid",
                "carbohydrate",
                -> """%,.1f""".format(displayValue)
                "copper", "vitamin_b1", "vitamin_b2", "vitamin_b6", "salt_amount" ->
                    """%,.2f""".format(displayValue)
                else -> """%,.0f""".format(displayValue)
            } + " " + unit
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 or 1 tells the reader whether a double follows for the nullable value.
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }
        parcel.writeString(label)
        parcel.writeString(attribute)
        parcel.writeString(unit)
        parcel.writeDouble(ratio)
    }

    companion object CREATOR : Parcelable.Creator<NutritionViewDataModel> {
        override fun createFromParcel(parcel: Parcel): NutritionViewDataModel {
            // Fields are read in the order writeToParcel wrote them, and each !! throws if a
            // string is null.
            return NutritionViewDataModel(
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<NutritionViewDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
