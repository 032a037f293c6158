/*
 * Turns scanned health-check indicators into an edit record and decides where the screen redirects
 * next. A single MutableStateFlow of view state is shared by all three public methods.
 * getRegisterStatus writes either a redirect or an exception into it from a coroutine, and
 * handleEvent resets it to defaults. createRegisterData reads no state: it looks up each indicator
 * by type, parses its text into a number, date or formatted string, and builds a
 * HealthCheckEditData from the results.
 */
package jp.co.valvilio.health.android.presentation.ui.main.healthcheck.registerdata

import android.content.Context
import app.healthcheck.HealthCheckEditDataMapper
import app.dialog.Settings2
import app.dialog.BaseViewModel
import app.media.toFullWidth
import app.viewdata.HealthCheckEditData
import app.viewdata.HealthIndicator
import domain.usecase.GetHealthCheckListUseCase
import healthcheck2.HealthCheckRegisterDataViewState
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.error.toApiError
import net.dorveza.Redirect
import meal.HealthCheckItemType

class HealthCheckRegisterDataViewModel(
    didHealthCheckOnboardingDisplayUseCase: GetHealthCheckListUseCase,
    healthCheckEditDataMapper: HealthCheckEditDataMapper
) : BaseViewModel(didHealthCheckOnboardingDisplayUseCase) {
    /**
     * The same use case instance is also handed to BaseViewModel; here it is only invoked in
     * getRegisterStatus.
     */
    private val didOnboardingDisplayUseCase = didHealthCheckOnboardingDisplayUseCase
    /**
     * Only the mapper's context is used, to load the urinalysis string resource in
     * createRegisterData.
     */
    private val editDataMapper = healthCheckEditDataMapper

    /**
     * This is the only mutable copy of the state. Every write goes through it, and observers see
     * it only through uiState.
     */
    private val _uiState = MutableStateFlow(HealthCheckRegisterDataViewState())
    val uiState: StateFlow<HealthCheckRegisterDataViewState> = _uiState

    /**
     * The event argument is ignored, so a null event resets the state just as any other does.
     */
    override fun handleEvent(event: Settings2?) {
        // Every event, whatever its kind, replaces the state with a fresh default
        // HealthCheckRegisterDataViewState.
        _uiState.value = HealthCheckRegisterDataViewState()
    }

    /**
     * Redirects to the scanner (14) once the health check onboarding has been shown, otherwise to
     * the onboarding (13); a failure is kept as the state's exception.
     */
    fun getRegisterStatus() {
        viewModelScope.launch {
            // The use case is invoked with null. Because catch sits before collect, only upstream
            // failures become the exception state, not failures thrown inside collect. A null
            // emission fails the == true test, so it counts as not displayed. Each emission
            // replaces any earlier redirect.
            didOnboardingDisplayUseCase(null)
                .catch { e -> _uiState.update { it.copy(exception = e.toApiError()) } }
                .collect { displayed ->
                    _uiState.update { it.copy(redirect = Redirect(if (displayed == true) 14 else 13, null)) }
                }
        }
    }
    
    /**
     * A null list gives an empty registerDate and a null for every other field. If several
     * indicators share a type, find keeps only the first one in list order.
     */
    fun createRegisterData(indicators: ArrayList<HealthIndicator>?): HealthCheckEditData {
        // A missing date becomes an empty string, which fails to parse below and so also yields an
        // empty registerDate.
        val date = indicators?.find { it.type == HealthCheckItemType.DATE }?.value ?: ""
        val sdfIn = java.time.format.DateTimeFormatter.ofPattern("yyyy年M月d日", java.util.Locale.JAPAN)
        val sdfOut = java.time.format.DateTimeFormatter.ofPattern("yyyy/M/d", java.util.Locale.JAPAN)
        // The input must match the year-年-month-月-day-日 pattern exactly, and any parse failure
        // yields an empty string instead of an error. The output uses slashes and no zero padding,
        // because the output pattern uses single M and d.
        val formattedDate = try {
            java.time.LocalDate.parse(date, sdfIn).format(sdfOut)
        } catch (e: Exception) { "" }

        // A blank or non-numeric value turns into null rather than an error. For example, "170.5"
        // gives 170.5f and "abc" gives null.
        val height = indicators?.find { it.type == HealthCheckItemType.HEIGHT }?.value?.toFloatOrNull()
        val weight = indicators?.find { it.type == HealthCheckItemType.WEIGHT }?.value?.toFloatOrNull()
        val waist = indicators?.find { it.type == HealthCheckItemType.WAIST_CIRCUMFERENCE }?.value?.toFloatOrNull()
        val bmi = indicators?.find { it.type == HealthCheckItemType.BMI }?.value?.toFloatOrNull()
        // Integer fields use toIntOrNull, so text with a decimal part such as "120.0" becomes
        // null, not 120.
        val bloodPressureSystolic = indicators?.find { it.type == HealthCheckItemType.BLOOD_PRESSURE_SYSTOLIC }?.value?.toIntOrNull()
        val bloodPressureDiastolic = indicators?.find { it.type == HealthCheckItemType.BLOOD_PRESSURE_DIASTOLIC }?.value?.toIntOrNull()
        val neutralFat = indicators?.find { it.type == HealthCheckItemType.NEUTRAL_FAT }?.value?.toIntOrNull()
        val hdl = indicators?.find { it.type == HealthCheckItemType.HDL_CHOLESTEROL }?.value?.toIntOrNull()
        val ldl = indicators?.find { it.type == HealthCheckItemType.LDL_CHOLESTEROL }?.value?.toIntOrNull()
        val nonHdl = indicators?.find { it.type == HealthCheckItemType.NON_HDL_CHOLESTEROL }?.value?.toIntOrNull()
        val ast = indicators?.find { it.type == HealthCheckItemType.AST }?.value?.toIntOrNull()
        val alt = indicators?.find { it.type == HealthCheckItemType.ALT }?.value?.toIntOrNull()
        val gammaGtp = indicators?.find { it.type == HealthCheckItemType.GAMMA_GTP }?.value?.toIntOrNull()
        val fastingBloodSugar = indicators?.find { it.type == HealthCheckItemType.FASTING_BLOOD_SUGAR }?.value?.toIntOrNull()
        val hba1c = indicators?.find { it.type == HealthCheckItemType.HBA1C }?.value?.toFloatOrNull()
        val context = editDataMapper.context
        // Urine values are not parsed as numbers. Any present text is placed into the urinalysis
        // format string and then converted to full-width characters, and only an absent indicator
        // gives null.
        val urineSugar = indicators?.find { it.type == HealthCheckItemType.URINE_SUGAR }?.value?.let { context.getString(R.string.health_check_urinalysis_format, it).toFullWidth() }
        val urineProtein = indicators?.find { it.type == HealthCheckItemType.URINE_PROTEIN }?.value?.let { context.getString(R.string.health_check_urinalysis_format, it).toFullWidth() }

        // The red blood cell count is parsed as an Int, so a decimal reading becomes null. The
        // other added blood and kidney values below are parsed as Float.
        val redBloodCellCount = indicators?.find { it.type == HealthCheckItemType.RED_BLOOD_CELL_COUNT }?.value?.toIntOrNull()
        val hemoglobinContent = indicators?.find { it.type == HealthCheckItemType.HEMOGLOBIN_CONTENT }?.value?.toFloatOrNull()
        val hematocrit = indicators?.find { it.type == HealthCheckItemType.HEMATOCRIT }?.value?.toFloatOrNull()
        val serumCreatinine = indicators?.find { it.type == HealthCheckItemType.SERUM_CREATININE }?.value?.toFloatOrNull()
        val egfr = indicators?.find { it.type == HealthCheckItemType.EGFR }?.value?.toFloatOrNull()
        val uricAcid = indicators?.find { it.type == HealthCheckItemType.URIC_ACID }?.value?.toFloatOrNull()

        // Every flag is set to false because this method does no range checks.
        return HealthCheckEditData(
            registerDate = formattedDate,
            height = height,
            weight = weight,
            waistCircumference = waist,
            bmi = bmi,
            systolicBloodPressure = bloodPressureSystolic,
            diastolicBloodPressure = bloodPressureDiastolic,
            neutralFat = neutralFat,
            hdlCholesterol = hdl,
            ldlCholesterol = ldl,
            nonHdlCholesterol = nonHdl,
            ast = ast,
            alt = alt,
            gammaGtp = gammaGtp,
            fastingBloodSugar = fastingBloodSugar,
            hba1c = hba1c,
            urineSugar = urineSugar,
            urineProtein = urineProtein,
            // --- 追加項目のマッピング ---
            redBloodCellCount = redBloodCellCount,
            redBloodCellCountFlag = false,
            hemoglobinContent = hemoglobinContent,
            hemoglobinContentFlag = false,
            hematocrit = hematocrit,
            hematocritFlag = false,
            serumCreatinine = serumCreatinine,
            serumCreatinineFlag = false,
            egfr = egfr,
            egfrFlag = false,
            uricAcid = uricAcid,
            uricAcidFlag = false
        )
    }
}
