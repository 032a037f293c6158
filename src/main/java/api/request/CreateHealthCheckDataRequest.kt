/*
 * Holds one health check record as a JSON body through Gson's SerializedName mapping. Several keys
 * differ from their property names: registerDate is sent as "date", ygt as "gamma_gtp" and
 * hematocritValue as "hematocrit".
 */
package api.request

import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * Properties typed Int cannot carry fractions, while the Float ones can. The nullable fields (the
 * LDL and non-HDL cholesterol, blood cell, kidney and uric acid values) may be left null, and
 * every other field is required at construction.
 */
data class CreateHealthCheckDataRequest(
    @SerializedName("date") val registerDate: String,
    @SerializedName("height") val height: Float,
    @SerializedName("weight") val weight: Float,
    @SerializedName("waist_circumference") val waistCircumference: Float,
    @SerializedName("bmi") val bmi: Float,
    @SerializedName("blood_pressure_systolic") val systolicBloodPressure: Int,
    @SerializedName("blood_pressure_diastolic") val diastolicBloodPressure: Int,
    @SerializedName("neutral_fat") val neutralFat: Int,
    @SerializedName("hdl_cholesterol") val hdlCholesterol: Int,
    @SerializedName("ldl_cholesterol") val ldlCholesterol: Int?,
    @SerializedName("non_hdl_cholesterol") val nonHdlCholesterol: Int?,
    @SerializedName("ast") val ast: Int,
    @SerializedName("alt") val alt: Int,
    @SerializedName("gamma_gtp") val ygt: Int,
    @SerializedName("fasting_blood_sugar") val fastingBloodSugar: Int,
    @SerializedName("hba1c") val hba1c: Float,
    @SerializedName("urine_sugar") val urineSugar: String,
    @SerializedName("urine_protein") val urineProtein: String,
    @SerializedName("red_blood_cell_count") val redBloodCellCount: Int?,
    @SerializedName("hemoglobin_content") val hemoglobinContent: Float?,
    @SerializedName("hematocrit") val hematocritValue: Float?,
    @SerializedName("serum_creatinine") val serumCreatinine: Float?,
    @SerializedName("egfr") val egfr: Float?,
    @SerializedName("uric_acid") val uricAcid: Float?,
) : ApiModel()
