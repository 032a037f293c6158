/*
 * Describes one health check item that can be parcelled and filled from remote configuration. Its
 * key comes from the type's large item name, and resolveSetting returns a copy that holds the new
 * value. isValid checks that value, and limits date items to the range from the birthday to today.
 */
package app.viewdata

import android.os.Parcel
import android.os.Parcelable
import app.analyzer.RemoteConfigSource
import app.dialog.BaseViewDataModel
import app.media.DateTimeUtils
import kotlinx.parcelize.Parcelize
import meal.HealthCheckItemType
import java.time.LocalDate

/**
 * 各健康項目が持つ基本的な情報（種類、名称、値）
 * @property type 項目の種類
 * @property displayName 項目の表示名
 * @property value 項目が持つVal
 * @property isCompleted 完了したか
 * @property birthday 生年月日（yyyy/M/d）
 */
@Parcelize
data class HealthIndicator(val type: HealthCheckItemType,
                           val displayName: String,
                           override val value: String? = null,
                           val isCompleted: Boolean = false,
                           val birthday: String? = null) : BaseViewDataModel(),
        RemoteConfigSource, Parcelable {
    override val key: String
        get() = type.itemNameLarge

    override fun resolveSetting(value: String): HealthIndicator {
        return this.copy(value = value)
    }

    /**
     * 項目に適切な値が入力されているかのvalidation
     * typeがHealthCheckItemType.DATEの場合、値が生年月日から今日までの日付であるかを確認する
     * @return  indicatorが持つvalueが正しく入力されている場合、true
     */
    fun isValid(): Boolean {
        if (value == null) return false
        return if (type == HealthCheckItemType.DATE) {
            if (birthday == null) return false
            val birthdayDate = DateTimeUtils.parseDate(birthday, "yyyy/M/d") ?: return false
            // Value dates use the yyyy年M月d日 pattern, while the birthday uses yyyy/M/d. If either
            // string fails to parse, the indicator is invalid.
            val valueDate = DateTimeUtils.parseDate(value, "yyyy年M月d日") ?: return false
            // Both bounds are inclusive, so a value equal to the birthday or to today passes.
            !valueDate.isBefore(birthdayDate) &&
                    !valueDate.isAfter(LocalDate.now())
        } else {
            type.isValidate(value)
        }
    }
}
