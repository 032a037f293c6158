package app.profile

import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import app.databinding.ProfileDetailBinding
import app.profile.detail.ProfileDetailUserInfoState
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.detail.ProfileDetailViewModel
import org.robolectric.Shadows.shadowOf
import api.request.CreateNonceRequest
import api.request.LoginUserRequest
import app.crash.CrashlyticsHelper
import app.error.ApiError
import app.errors.ErrorMapper
import network2.HttpException2
import app.prefs.EncryptedPreferencesStore
import app.registration.OnboardingTest
import app.viewdata.UserInfoViewDataModel
import app.viewmodel.BaseApplication
import app.viewmodel.ViewModelFactories
import com.google.gson.JsonParser
import healthserver.HealthServer
import java.net.HttpURLConnection
import java.net.URL
import jp.co.valvilio.health.android.data.remote.api.HealthCareApi
import jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.edit.ProfileEditViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.RetrofitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.waitFor

/**
 * The profile edit's save through the app's view model, use case and repository on the
 * health-server stand-in: PUT /v1/users/me, then the profile read back (GET) becomes the state
 * that my page and the profile view show (the view's texts); a save the server refuses ends in error 602.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OnboardingTest.App::class)
class ProfileEditTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val prefs = EncryptedPreferencesStore(app)

    @Before
    fun start() {
        System.setProperty(HealthServer.URL_PROPERTY, HealthServer.start().toString())
    }

    @After
    fun stop() = HealthServer.stop()

    private fun profileEdit(): ProfileEditViewModel {
        val component = BaseApplication.createComponent(app)
        return ViewModelFactories(component, component.newSubcomponentBuilder(), SavedStateHandle())
            .viewModelMap[ProfileEditViewModel::class.java.name]!!.get() as ProfileEditViewModel
    }

    /** The user signed in: the app holds the server's JWT, as the login exchange leaves it. */
    private fun signIn() = runBlocking {
        val crashReporter = object : CrashlyticsHelper {
            override fun recordNetworkError(throwable: HttpException2) = Unit
            override fun recordFitnessError(exception: Exception, fitnessDataType: String) = Unit
        }
        val api = RetrofitProvider(app, ErrorMapper(app, crashReporter)).createRetrofit().create(HealthCareApi::class.java)
        val nonce = api.createNonce(CreateNonceRequest("installation-1")).first().nonce!!
        val login = api.loginUser(LoginUserRequest("installation-1", "account-token", "user@example.com", nonce)).first()
        prefs.setJwtToken(login.accessToken!!) // the store keeps the JWT (getJwtToken reads it)
        prefs.setDurationMs(login.expiresAt!!) // seconds; the store keeps milliseconds
    }


    @Test
    fun anEditedProfileIsSavedAndReadBack() {
        signIn()
        val edit = profileEdit()

        edit.submitData("Taro", "keep_fit", "often")

        val saveState = waitFor("the save") { edit.profileEditState.value.takeIf { it.redirect != null || it.exception != null } }
        assertEquals(null, saveState.exception)
        val redirect = saveState.redirect!!
        val shown = redirect.redirectObject as UserInfoViewDataModel
        assertEquals(listOf(7, "Taro", "keep_fit", "often"), listOf(redirect.redirect, shown.name, shown.purposeOfUse, shown.dailyPattern))
        val saved = (URL(System.getProperty(HealthServer.URL_PROPERTY) + "v1/users/me").openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer ${prefs.getJwtToken()}")
            JsonParser.parseReader(inputStream.reader()).asJsonObject
        }
        assertEquals(listOf("Taro", "keep_fit", "often"), listOf("name", "purpose_of_use", "daily_pattern").map { saved[it].asString })

        // The profile view shows that user: its binding follows the detail state
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED } }
        val detail = ProfileDetailViewModel()
        val view = DataBindingUtil.inflate<ProfileDetailBinding>(LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme)),
            R.layout.fragment_profile_detail, null, false).apply { lifecycleOwner = owner; setViewModel(detail) }
        detail.profileDetailState.value = ProfileDetailUserInfoState(shown)
        shadowOf(Looper.getMainLooper()).idle()
        view.executePendingBindings()
        assertEquals(listOf("Taro", shown.birthday, "${shown.height}", "${shown.weight}"),
            listOf(view.nameText, view.birthdayText, view.heightText, view.weightText).map { it.text.toString() })
    }

    @Test
    fun aSaveTheServerRefusesEndsInError602() {
        val edit = profileEdit() // not signed in: the server answers 401

        edit.submitData("Taro", "keep_fit", "often")

        val error = waitFor("the error") { edit.profileEditState.value.exception }
        assertEquals(602, (error as ApiError.CodeError).code)
        assertEquals(null, edit.profileEditState.value.redirect)
    }
}
