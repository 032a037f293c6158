/*
 * Turns a UserInfo domain model into a UserInfoViewDataModel by replacing nulls with defaults:
 * empty strings, 0 for numbers, false for the email permission flag and a default
 * PointsViewDataModel. Lottery entries are mapped one by one into LotteryViewDataModel, with one
 * publisher-specific type rewrite. Point fields arrive as strings and are parsed to Int.
 */
package app.viewdata

import android.content.Context
import app.opengl.MatrixHelper
import app.health.model.UserInfo
import app.nutrition.ServiceHolder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class UserInfoMapper(
    private val lotteryMapper: CardViewHelper,
    private val emailPermissionMapper: ServiceHolder,
    private val pointsMapper: MatrixHelper,
    context: Context,
) {
    fun toViewDataModel(dataModel: UserInfo): UserInfoViewDataModel {
        return UserInfoViewDataModel(
            id = dataModel.id.orEmpty(),
            email = dataModel.email.orEmpty(),
            name = dataModel.name.orEmpty(),
            // Reformats yyyy-MM-dd as yyyy/M/d; empty when it cannot be parsed
            birthday = try {
                // For example, 1990-01-05 becomes 1990/1/5; a null birthday turns into an empty
                // string, fails to parse and so also gives an empty result.
                val locale = Locale.getDefault()
                val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", locale)
                val outputFormatter = DateTimeFormatter.ofPattern("yyyy/M/d", locale)
                LocalDate.parse(dataModel.birthday.orEmpty(), inputFormatter).format(outputFormatter)
            } catch (e: Exception) {
                ""
            },
            sex = dataModel.sex.orEmpty(),
            purposeOfUse = dataModel.purposeOfUse.orEmpty(),
            dailyPattern = dataModel.dailyPattern.orEmpty(),
            createdAt = dataModel.createdAt.orEmpty(),
            updatedAt = dataModel.updatedAt.orEmpty(),
            deletedAt = dataModel.deletedAt.orEmpty(),
            lotIds = dataModel.lotIds?.let { lotIds ->
                lotIds.map { item ->
                    val id = item.id.orEmpty()
                    // A null or empty type stays empty, and a download entry from the publisher
                    // group checked below gets its own distinct download type. Any other type
                    // passes through unchanged.
                    val type = when {
                        item.type.isNullOrEmpty() -> ""
                        item.publisherGroup == "rakuten_yoyakusuri" && item.type == "download" -> {
                            "yoyakusuri_download"
                        }
                        else -> item.type.orEmpty()
                    }
                    val lotId = item.lotId.orEmpty()
                    val date = item.date.orEmpty()
                    // The positional arguments follow the constructor order: id, type, lotId,
                    // date.
                    LotteryViewDataModel(id, type, lotId, date)
                }
            }.orEmpty(),
            emailPermission = dataModel.emailPermission?.let {
                // A missing permission object and a null insurance flag both yield false.
                EmailPermissionViewDataModel(it.insurance ?: false)
            } ?: EmailPermissionViewDataModel(false),
            height = dataModel.height ?: 0f,
            weight = dataModel.weight ?: 0f,
            points = dataModel.points?.let {
                // Each point string is parsed with toIntOrNull, so null, non-numeric or
                // out-of-Int-range text gives 0; for example "1200" gives 1200 and "12.5" gives 0.
                PointsViewDataModel(
                    fixedStdPoint = it.fixedStdPoint?.toIntOrNull() ?: 0,
                    unfixedStdPoint = it.unfixedStdPoint?.toIntOrNull() ?: 0,
                    termPoint = it.termPoint?.toIntOrNull() ?: 0,
                    rank = it.rank?.toIntOrNull() ?: 0,
                    rcashPoint = it.rcashPoint?.toIntOrNull() ?: 0
                )
            } ?: PointsViewDataModel()
        )
    }
}
