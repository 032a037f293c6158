/*
 * Point balances read from JSON, each kept as a string rather than a number.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable string, so callers must parse values and handle null before doing
 * arithmetic.
 */
data class Points(
    @SerializedName("fixed_std_point")
    var fixedStdPoint: String? = null,
    @SerializedName("unfixed_std_point")
    var unfixedStdPoint: String? = null,
    @SerializedName("term_point")
    var termPoint: String? = null,
    @SerializedName("rank")
    var rank: String? = null,
    @SerializedName("rcash_point")
    var rcashPoint: String? = null
) : ApiModel()
