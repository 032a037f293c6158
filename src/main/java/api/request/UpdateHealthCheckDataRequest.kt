/*
 * Carries one health-checkup record, keyed by a date string, as a flat JSON object whose fields
 * fall into groups: body measurements, blood pressure, lipids, liver function, glucose metabolism,
 * anemia and kidney function. Every value arrives ready to send; bmi is passed in by the caller
 * and is not computed from height and weight here.
 */
package api.request

import base.ApiModel
import com.google.gson.annotations.SerializedName

/**
 * The constructor decides which values are required: LDL and non-HDL cholesterol and every anemia
 * and kidney field are nullable, while all the rest, including the urine sugar and urine protein
 * strings, must be supplied.
 */
data class UpdateHealthCheckDataRequest(
    @SerializedName("date")
    private val date: String,

    //体格
    @SerializedName("height")
    private val height: Float,
    @SerializedName("weight")
    private val weight: Float,
    @SerializedName("waist_circumference")
    private val waistCircumference: Float,
    @SerializedName("bmi")
    private val bmi: Float,

    //血压
    @SerializedName("blood_pressure_systolic")
    private val bloodPressureSystolic: Int,
    @SerializedName("blood_pressure_diastolic")
    private val bloodPressureDiastolic: Int,

    //脂质
    @SerializedName("neutral_fat")
    private val neutralFat: Int,
    @SerializedName("hdl_cholesterol")
    private val hdlCholesterol: Int,
    @SerializedName("ldl_cholesterol")
    private val ldlCholesterol: Int?,
    @SerializedName("non_hdl_cholesterol")
    private val nonHdlCholesterol: Int?,

    //肝機能
    @SerializedName("ast")
    private val ast: Int,
    @SerializedName("alt")
    private val alt: Int,
    @SerializedName("gamma_gtp")
    private val gammaGtp: Int,

    //糖代謝
    @SerializedName("fasting_blood_sugar")
    private val fastingBloodSugar: Int,
    @SerializedName("hba1c")
    private val hba1c: Float,
    @SerializedName("urine_sugar")
    private val urineSugar: String,
    @SerializedName("urine_protein")
    private val urineProtein: String,

    //貧血
    @SerializedName("red_blood_cell_count")
    private val redBloodCellCount: Int?,
    @SerializedName("hemoglobin_content")
    private val hemoglobinContent: Float?,
    @SerializedName("hematocrit")
    private val hematocrit: Float?,

    //腎機能
    @SerializedName("serum_creatinine")
    private val serumCreatinine: Float?,
    @SerializedName("egfr")
    private val egfr: Float?,
    @SerializedName("uric_acid")
    private val uricAcid: Float?
) : ApiModel()
