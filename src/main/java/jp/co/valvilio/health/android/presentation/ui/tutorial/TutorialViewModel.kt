package jp.co.valvilio.health.android.presentation.ui.tutorial

import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.health2.SetIsSharedPrefsEncryptedUseCase
import app.health2.SetIsTutorialScreenDisplayedUseCase
import app.tutorial.TutorialState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TutorialViewModel(
    private val setIsTutorialScreenDisplayedUseCase: SetIsTutorialScreenDisplayedUseCase,
    private val setIsSharedPrefsEncryptedUseCase: SetIsSharedPrefsEncryptedUseCase
) : BaseViewModel(
        setIsTutorialScreenDisplayedUseCase,
        setIsSharedPrefsEncryptedUseCase,
    ) {
    // 画面の状態
    val tutorialState = MutableStateFlow(TutorialState())

    // 遷移先へ引き継ぐIntentキー
    var intentKey : String = ""

    /**
     * Always writes false. It runs in viewModelScope, so the write is cancelled if the ViewModel
     * is cleared first.
     */
    fun updateTutorialScreenDisplayed() {
        viewModelScope.launch {
            setIsTutorialScreenDisplayedUseCase(false)
        }
    }

    /**
     * Always writes true, with the same cancellation rule as above.
     */
    fun updateSharedPrefsEncrypted() {
        viewModelScope.launch {
            setIsSharedPrefsEncryptedUseCase(true)
        }
    }
}
