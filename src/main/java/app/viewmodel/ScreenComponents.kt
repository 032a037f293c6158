package app.viewmodel

import android.app.Activity
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.fitness2.BodyMeasurementsFragment
import app.brimeria.ActiveBrimeRiaFragment
import app.dashboard.DashboardFragment
import app.heartrate.HeartRateDetailFragment
import app.healthcheck.scan.HealthCheckScanFragment
import app.home.HomeFragment
import app.lottery.dialog.DrawLotteryDialogFragment
import app.stepdetail.StepDetailFragment
import app.bloodpressure.detail.BloodPressureDetailFragment
import app.cookies.CookieLoader
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import challengedialog.ChallengeDialogFragment
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import distance.ui.DistanceDetailFragment
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationActivity
import medicine.ui.MedicineFragment
import mypage.MyPageFragment

// The components below the app component, in the place of the ones the DI code generator writes:
// one per activity (kept across configuration changes), activity, fragment and view model.
// Activities and fragments reach them through the Hilt-style bases (generatedComponent()) or
// through [viewModelFactory] and [injectScreen] in the app's own bases.

/** The app component of [application], or null when the application is not a [BaseApplication]. */
internal fun componentOf(application: Application?): AppComponent? = (application as? BaseApplication)?.component

/** The view-model class names the graph builds (the keys of [ViewModelFactories]' map). */
internal fun AppComponent.viewModelKeys(): Set<String> =
    ViewModelFactories(this, newSubcomponentBuilder(), SavedStateHandle()).viewModelMap.keys

/**
 * The factory for `by viewModels()` on an activity or fragment of [application]: the view models of
 * the graph get their dependencies and a SavedStateHandle from the creation extras, as the DI
 * library's view-model factory gives them; any other view model goes to [delegate].
 */
fun viewModelFactory(application: Application?, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
    val component = componentOf(application) ?: return delegate
    return HiltViewModelFactory(component.viewModelKeys(), delegate, ViewModelBuilder(component))
}

/** Sets the fields that [screen] reads as injected, from the graph of its application. */
fun injectScreen(screen: Any, application: Application?) {
    val component = componentOf(application) ?: return
    when (screen) {
        is LoginRakutenActivity -> {
            screen.configHelper = component.installationsHelper.get()
            screen.iamHelper = component.iamHelper.get()
            screen.authHelper = component.authHelper.get()
        }
        is ProfileRegistrationActivity -> screen.authHelper = component.authHelper.get()
        is MainActivity -> {
            screen.fitnessHelper = component.googleFitHelper.get()
            screen.authHelper = component.authHelper.get()
            screen.cookieStorage = component.cookieHelper.get() as CookieLoader
            screen.firebaseCrashlyticsHelper = component.crashReporter.get()
            screen.firebaseRemoteConfigHelper = component.remoteConfigHelper.get()
        }
        is HomeFragment -> screen.authHelper = component.authHelper.get()
        is HealthCheckScanFragment -> screen.scanHelper = component.scanHelper.get()
        is MedicineFragment -> screen.networkHelper = component.networkHelper.get()
        is MyPageFragment -> {
            screen.iamHelper = component.iamHelper.get()
            screen.firebaseRemoteConfigHelper = component.remoteConfigHelper.get()
        }
        is DashboardFragment -> {
            screen.fitnessHelper = component.googleFitHelper.get()
            screen.firebaseRemoteConfigHelper = component.remoteConfigHelper.get()
        }
        is ChallengeDialogFragment -> screen.firebaseRemoteConfigHelper = component.remoteConfigHelper.get()
        is DrawLotteryDialogFragment -> screen.firebaseRemoteConfigHelper = component.remoteConfigHelper.get()
        is BodyMeasurementsFragment -> screen.fitnessHelper = component.googleFitHelper.get()
        is BloodPressureDetailFragment -> screen.fitnessHelper = component.googleFitHelper.get()
        is HeartRateDetailFragment -> screen.fitnessHelper = component.googleFitHelper.get()
        is ActiveBrimeRiaFragment -> screen.fitnessHelper = component.googleFitHelper.get()
        is StepDetailFragment -> screen.fitnessHelper = component.googleFitHelper.get()
        is DistanceDetailFragment -> screen.fitnessHelper = component.googleFitHelper.get()
    }
}

/** Builds the view-model component: the view models with the handle of the screen that asks. */
internal class ViewModelBuilder(private val component: AppComponent) : ViewModelComponentBuilder {
    private var handle: SavedStateHandle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { this.handle = handle }

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    override fun build(): ViewModelComponent = ViewModelComponentImpl(
        ViewModelFactories(component, component.newSubcomponentBuilder(), handle ?: SavedStateHandle())
    )
}

internal class ViewModelComponentImpl(private val factories: ViewModelFactories) :
    ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    override fun getHiltViewModelMap(): Map<String, javax.inject.Provider<ViewModel>> = factories.viewModelMap
}

/** The component kept for one activity across configuration changes. */
internal class RetainedComponent(private val component: AppComponent) :
    ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle() = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        private var activity: Activity? = null
        override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }
        override fun build(): ActivityComponent = ActivityComponentImpl(component, activity!!)
    }

    class Builder(private val component: AppComponent) : ActivityRetainedComponentBuilder {
        override fun build(): ActivityRetainedComponent = RetainedComponent(component)
    }
}

/** One activity's component: its view-model factory, its injection and its fragments' components. */
internal class ActivityComponentImpl(private val component: AppComponent, private val activity: Activity) :
    ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    app.main.state.MainActivityCallback,
    app.tutorial.ActivityInjector {

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            component.viewModelKeys(), ViewModelBuilder(component)
        )

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        private var fragment: Fragment? = null
        override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }
        override fun build(): FragmentComponent = FragmentComponentImpl(component, fragment!!)
    }

    override fun onReady(mainActivity: MainActivity) = injectScreen(mainActivity, mainActivity.application)

    override fun injectActivity() = injectScreen(activity, activity.application)
}

/** One fragment's component: every injector interface of the Hilt-style fragment bases. */
internal class FragmentComponentImpl(private val component: AppComponent, private val fragment: Fragment) :
    FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    addheight.FragmentInjector, addweight.Injectable, analysis.Injectable,
    app.bloodpressure.detail.ComponentInjector, app.challenge.ViewInjector,
    app.dish.detail.LegacyFragmentInjector, app.dish.search.SearchInjectable,
    app.fragment.binding.FragmentInjector, app.fragment.vm.ViewInjector, app.fragments.FragmentInjector,
    app.fragments2.ViewInjector, app.healthcheck.ActivityInjector, app.healthcheck.FragmentInjector,
    app.healthcheck.disclaimer.FragmentInjector, app.healthcheck.scan.FragmentInjector,
    app.healthcheck2.FragmentCallback, app.home.Injector, app.meal.ViewInjector, app.meal.add.SheetInjectable,
    app.meal.ui.Loadable, app.sleeptime.detail.OnAttachListener, app.sleeptime.edit.FragmentInjector,
    app.syvarex.ComponentInjector, app.ui.bmidetail.ComponentInjector, app.ui.weight.Injectable,
    app.weight.edit.Injectable, distance.ui.ComponentInjector, renlarex.Bindable, renlarex.CreatinineInjector,
    renlarex.Initializable, renlarex.UrinalysisInjector {

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            component.viewModelKeys(), ViewModelBuilder(component)
        )

    private fun injectFragment() = injectScreen(fragment, fragment.activity?.application)

    override fun inject() = injectFragment()
    override fun inject(fragment: BloodPressureDetailFragment) = injectFragment()
    override fun inject(fragment: HealthCheckScanFragment) = injectFragment()
    override fun inject(fragment: HomeFragment) = injectFragment()
    override fun inject(fragment: DistanceDetailFragment) = injectFragment()
    override fun onDataReady() = injectFragment()
    override fun injectView() = injectFragment()
    override fun injectSearchDishFragment() = injectFragment()
    override fun onAttached() = injectFragment()
    override fun load() = injectFragment()
    override fun onInjected() = injectFragment()
    override fun injectMembers() = injectFragment()
    override fun injectEditWeightFragment() = injectFragment()
    override fun bind() = injectFragment()
    override fun initialize() = injectFragment()
}

/** Injects [receiver]'s members from the graph of the application of [context]. */
fun injectReceiver(receiver: android.content.BroadcastReceiver, context: android.content.Context) {
    val component = componentOf(context.applicationContext as? Application) ?: return
    if (receiver is jp.co.valvilio.health.android.presentation.receiver.AppUpgradeReceiver) {
        component.injectAppUpgradeReceiver(receiver)
    }
}
