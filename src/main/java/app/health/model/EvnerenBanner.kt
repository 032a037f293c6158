package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * Returned copies differ from this instance only when withBannerId sets a new id.
 */
data class EvnerenBanner(
    val id: String?,
    @SerializedName("imageURL")
    val imageUrl: String?,
    @SerializedName("url")
    val url: String?
) : ApiModel() {
    /**
     * Returns a new copy with only id replaced; this instance stays unchanged.
     */
    fun withBannerId(bannerId: String): EvnerenBanner =
        copy(id = bannerId)

    companion object {
        /** [banner] with [bannerId] as its id; the id stays null when no id is given. */
        @JvmStatic
        fun withBannerId(banner: EvnerenBanner, bannerId: String?): EvnerenBanner = banner.copy(id = bannerId)
    }
}
