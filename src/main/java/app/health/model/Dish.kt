/*
 * Describes one dish sent by the server: its ids, menu and store names, description, type, image,
 * a ratio and its Nutrition list. Properties are val, so changing one means making a copy(). Each
 * is nullable, so any key may be absent.
 */
package app.health.model

import base.ApiModel
import com.google.gson.annotations.SerializedName

data class Dish(
    @SerializedName("id")
    val id: String?,
    @SerializedName("calomeal_id")
    val calomealId: String?,
    @SerializedName("upload_id")
    val uploadId: String?,              // 이미지 업로드 아이디
    @SerializedName("menu_name")
    val menuName: String?,              // 메뉴 이름
    @SerializedName("store_name")
    val storeName: String?,             // 매장 이름
    @SerializedName("description")
    val description: String?,
    @SerializedName("dish_type")
    val dishType: String?,
    @SerializedName("image_url")
    val imageUrl: String?,              // 업로드한 이미지 주소
    @SerializedName("ratio")
    val ratio: Double?,
    @SerializedName("nutritions")
    val nutritions: List<Nutrition>?    // 영양성분
) : ApiModel()
