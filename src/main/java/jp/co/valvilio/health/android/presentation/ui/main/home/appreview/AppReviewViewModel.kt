/*
 * Holds the app review view state in a single flow that starts from defaults, and hands the review
 * use case to BaseViewModel.
 */
package jp.co.valvilio.health.android.presentation.ui.main.home.appreview

import app.dialog.BaseViewModel
import app.health2.FetchItemWithErrorUseCase
import app.review.dialog.AppReviewViewState
import kotlinx.coroutines.flow.MutableStateFlow

class AppReviewViewModel(
    val updateAppReviewInfoUseCase: FetchItemWithErrorUseCase
) : BaseViewModel(updateAppReviewInfoUseCase) {

    val appReviewState = MutableStateFlow(AppReviewViewState())
}
