package meal

import app.media.SignLevels
import app.media.toFullWidth

/**
 * The items of a health check result sheet. [itemNameLarge] is the item's heading on the sheet,
 * which the OCR analysis reports for a read item; [isValidate] checks a value read for the item.
 */
enum class HealthCheckItemType(val itemNameLarge: String, private val kind: Kind) {
    DATE("受診日", Kind.TEXT),
    HEIGHT("身長", Kind.DECIMAL),
    WEIGHT("体重", Kind.DECIMAL),
    WAIST_CIRCUMFERENCE("腹囲", Kind.DECIMAL),
    BMI("BMI", Kind.DECIMAL),
    BLOOD_PRESSURE_SYSTOLIC("収縮期血圧", Kind.INTEGER),
    BLOOD_PRESSURE_DIASTOLIC("拡張期血圧", Kind.INTEGER),
    NEUTRAL_FAT("中性脂肪", Kind.INTEGER),
    HDL_CHOLESTEROL("HDLコレステロール", Kind.INTEGER),
    LDL_CHOLESTEROL("LDLコレステロール", Kind.INTEGER),
    NON_HDL_CHOLESTEROL("Non-HDLコレステロール", Kind.INTEGER),
    AST("AST", Kind.INTEGER),
    ALT("ALT", Kind.INTEGER),
    GAMMA_GTP("γ-GTP", Kind.INTEGER),
    FASTING_BLOOD_SUGAR("空腹時血糖", Kind.INTEGER),
    HBA1C("HbA1c", Kind.DECIMAL),
    URINE_SUGAR("尿糖", Kind.SIGN),
    URINE_PROTEIN("尿蛋白", Kind.SIGN_SHORT),
    RED_BLOOD_CELL_COUNT("赤血球数", Kind.INTEGER),
    HEMOGLOBIN_CONTENT("血色素量", Kind.DECIMAL),
    HEMATOCRIT("ヘマトクリット", Kind.DECIMAL),
    SERUM_CREATININE("血清クレアチニン", Kind.DECIMAL),
    EGFR("eGFR", Kind.DECIMAL),
    URIC_ACID("尿酸", Kind.DECIMAL);

    /**
     * A value is valid when it reads the way registration reads it: a whole number or a decimal
     * number as the item is stored, or for urine tests one of the selectable sign levels once
     * made full width. A date is checked by the indicator itself, so any text passes here.
     */
    fun isValidate(value: String): Boolean = when (kind) {
        Kind.TEXT -> true
        Kind.INTEGER -> value.toIntOrNull() != null
        Kind.DECIMAL -> value.toFloatOrNull() != null
        Kind.SIGN -> value.toFullWidth() in SignLevels.signLevels
        Kind.SIGN_SHORT -> value.toFullWidth() in SignLevels.signLevelsShort
    }

    private enum class Kind { TEXT, INTEGER, DECIMAL, SIGN, SIGN_SHORT }
}
