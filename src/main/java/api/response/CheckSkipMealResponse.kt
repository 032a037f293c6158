/*
 * Holds the show_pop_up flag from a skip-meal check; null means the key was absent.
 */
package api.response

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class CheckSkipMealResponse(
    @SerializedName("show_pop_up")
    val showPopup: Boolean? = null
) : ApiModel()
