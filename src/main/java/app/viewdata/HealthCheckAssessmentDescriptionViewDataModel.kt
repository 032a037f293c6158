/*
 * Holds nullable assessment, label and description texts and passes them through an Android
 * Parcel. The three strings are written and read in the same order.
 */
package app.viewdata

import android.os.Parcel
import android.os.Parcelable
import app.dialog.BaseViewDataModel

data class HealthCheckAssessmentDescriptionViewDataModel(
    val assessment: String?,
    val label: String?,
    val description: String?
) : BaseViewDataModel(), Parcelable {

    class HealthCheckAssessmentDescriptionCreator : Parcelable.Creator<HealthCheckAssessmentDescriptionViewDataModel> {
        /**
         * The fields are nullable, so a null string comes back as null without any check.
         */
        override fun createFromParcel(p: Parcel) = HealthCheckAssessmentDescriptionViewDataModel(
            p.readString(),
            p.readString(),
            p.readString()
        )

        override fun newArray(size: Int): Array<HealthCheckAssessmentDescriptionViewDataModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealthCheckAssessmentDescriptionViewDataModel> = HealthCheckAssessmentDescriptionCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * This write order must match the constructor argument order used in createFromParcel.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(assessment)
        p.writeString(label)
        p.writeString(description)
    }
}
