package jp.co.valvilio.health.android.presentation.ui.tutorial

import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.health2.SetFlagWithErrorUseCase
import app.health2.SetKindWithErrorUseCase
import app.tutorial.TutorialStartRoutine
import app.tutorial.TutorialState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TutorialViewModel(
    val setIsTutorialScreenDisplayedUseCase: SetKindWithErrorUseCase,
    private val setIsSharedPrefsEncryptedUseCase: SetFlagWithErrorUseCase
) : BaseViewModel(
        setIsTutorialScreenDisplayedUseCase,
        setIsSharedPrefsEncryptedUseCase,
    ) {
    // 画面の状態
    val tutorialState = MutableStateFlow(TutorialState())

    // 遷移先へ引き継ぐIntentキー
    var intentKey : String = ""

    /**
     * Marks the tutorial as shown and then redirects to the login screen, through
     * TutorialStartRoutine. It runs in viewModelScope, so the write is cancelled if the ViewModel
     * is cleared first.
     */
    fun updateTutorialScreenDisplayed() {
        TutorialStartRoutine(this)()
    }

    /**
     * Always writes true, with the same cancellation rule as above.
     */
    fun updateSharedPrefsEncrypted() {
        viewModelScope.launch {
            setIsSharedPrefsEncryptedUseCase(true).collect()
        }
    }
}
