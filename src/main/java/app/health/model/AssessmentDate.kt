/*
 * Carries an assessment id and its date, both strings, and either may be null.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class AssessmentDate(
    @SerializedName("id")
    var id: String?,

    @SerializedName("date")
    var date: String?
) : ApiModel()
