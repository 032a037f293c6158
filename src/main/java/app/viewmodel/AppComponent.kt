/*
 * Builds the app-wide object graph: each binding field holds a ComponentProvider wrapped in
 * Dagger's DoubleCheck, and the provider's id picks a branch in ComponentProvider.get(). The first
 * get() on a field builds the object and later calls return that same object. Each branch pulls
 * its own dependencies through the component's fields, so one request can build a chain: the
 * authenticated API (12) needs the authenticated Retrofit (13), which needs the unauthenticated
 * API (14) and its Retrofit (15). The inject methods copy cached objects into the application and
 * the upgrade receiver, and newSubcomponentBuilder() hands this component to child components.
 */
package app.viewmodel

import dagger.internal.DoubleCheck
import app.analyzer.OcrAnalyzer
import app.analyzer.CameraFrameSink
import app.auth.AuthTokenInterceptor
import app.auth.HeaderInterceptor
import app.auth.TokenAuthenticator
import app.data.repo.DataRepository
import app.banners.HealthDataRepository
import app.banners.MealApiRepository
import app.banners.PnpHelperRepository
import app.context.ContextModule
import app.cookies.CookieHelper
import app.cookies.CookieLoader
import app.crash.CrashReporter
import app.crash.CrashlyticsHelper
import app.data.repository.BannerRepository
import app.data.repository.CaloMealRepository
import app.data.repository.FitnessRepository
import app.data.repository.HealthCheckRepository
import app.data.repository.PreferenceRepository
import app.di.AppModule
import app.errors.ErrorMapper
import app.flow2.HealthRepositoryImpl
import app.network3.ConnectivityChecker
import app.network3.ConnectivityChecker2
import app.evneren.EvnerenSettings
import app.evneren.EvnerenBannerSource
import app.evneren.SessionApi
import okhttp3.Interceptor
import app.prefs.EncryptedPreferencesStore
import app.prefs.SessionController
import app.remoteconfig.SpotConsentProvider
import app.remoteconfig.RemoteConfigRepository
import app.runa.RunaHelper
import app.runa.RunaHelperBuilder
import app.runa.RunaHelperImpl
import app.session.AuthHelper
import app.session.SessionManager
import app.util.ProvisionChecks
import app.viewdata.FitnessDataMapper
import experiment.RemoteConfig
import experiment.RemoteExperimentProvider
import fitness3.FitnessHelper
import app.data.repo.FitnessDataSource



import iam.IamHelper
import iam.IamHelperImpl
import javax.inject.Provider as InstanceProvider
import installation.id.FirebaseInstallationsHelper
import installation.id.InstallationIdProvider
import java.util.Collections
import jp.co.valvilio.health.android.data.remote.api.HealthCareApi
import jp.co.valvilio.health.android.presentation.MainApplication
import jp.co.valvilio.health.android.presentation.receiver.AppUpgradeReceiver
import network.RetrofitProvider
import pitarisdk.EvnerenRequestConfig
import pitarisdk.PreferencesKeyValueStore
import pnp.PnpHelper
import pnp.PushTokenRepository
import push.PushManager
import retrofit2.Retrofit
import serializers.StackTraceCompactor

internal class AppComponent(
    val appModule: AppModule,
    @JvmField val contextModule: ContextModule,
    val helperModule: StackTraceCompactor,
) : SingletonComponent() {
    /**
     * Self reference handed to each ComponentParent built by newSubcomponentBuilder().
     */
    val appComponent: AppComponent = this

    /**
     * DoubleCheck runs the inner get() once and caches the result, also across threads; if the
     * inner get() throws, nothing is cached and the next call tries again. Nothing is built here,
     * but get() reads other fields of this component, so it must not run before the constructor
     * has assigned all of them.
     */
    var remoteConfigHelper: InstanceProvider<SpotConsentProvider> = DoubleCheck.provider(ComponentProvider(this, 0))
    var pushManager: InstanceProvider<PushManager> = DoubleCheck.provider(ComponentProvider(this, 1))
    var preferencesStore: InstanceProvider<SessionController> = DoubleCheck.provider(ComponentProvider(this, 2))
    var authHelper: InstanceProvider<AuthHelper> = DoubleCheck.provider(ComponentProvider(this, 6))
    var crashReporter: InstanceProvider<CrashlyticsHelper> = DoubleCheck.provider(ComponentProvider(this, 5))
    /**
     * The id order differs from the field order: fitnessHelper (a DataRepository) is id 4, and
     * googleFitHelper is id 3, which wraps it.
     */
    var fitnessHelper: InstanceProvider<DataRepository> = DoubleCheck.provider(ComponentProvider(this, 4))
    var googleFitHelper: InstanceProvider<FitnessHelper> = DoubleCheck.provider(ComponentProvider(this, 3))
    var installationsHelper: InstanceProvider<FirebaseInstallationsHelper> = DoubleCheck.provider(ComponentProvider(this, 7))
    var iamHelper: InstanceProvider<IamHelper> = DoubleCheck.provider(ComponentProvider(this, 8))
    var scanHelper: InstanceProvider<CameraFrameSink> = DoubleCheck.provider(ComponentProvider(this, 9))
    var networkHelper: InstanceProvider<ConnectivityChecker> = DoubleCheck.provider(ComponentProvider(this, 10))
    /**
     * The ids form two Retrofit/API pairs, 15→14 unauthenticated and 13→12 authenticated. The
     * authenticated Retrofit itself depends on the unauthenticated API.
     */
    var unauthenticatedRetrofit: InstanceProvider<Retrofit> = DoubleCheck.provider(ComponentProvider(this, 15))
    var unauthenticatedApi: InstanceProvider<HealthCareApi> = DoubleCheck.provider(ComponentProvider(this, 14))
    var authenticatedRetrofit: InstanceProvider<Retrofit> = DoubleCheck.provider(ComponentProvider(this, 13))
    var authenticatedApi: InstanceProvider<HealthCareApi> = DoubleCheck.provider(ComponentProvider(this, 12))
    var fitnessRepository: InstanceProvider<FitnessRepository> = DoubleCheck.provider(ComponentProvider(this, 11))
    var caloMealRepository: InstanceProvider<CaloMealRepository> = DoubleCheck.provider(ComponentProvider(this, 16))
    var cookieHelper: InstanceProvider<CookieHelper> = DoubleCheck.provider(ComponentProvider(this, 18))
    var healthCheckRepository: InstanceProvider<HealthCheckRepository> = DoubleCheck.provider(ComponentProvider(this, 17))
    var pnpHelper: InstanceProvider<PnpHelper> = DoubleCheck.provider(ComponentProvider(this, 20))
    var pnpRepository: InstanceProvider<PreferenceRepository> = DoubleCheck.provider(ComponentProvider(this, 19))
    var runaHelper: InstanceProvider<RunaHelper> = DoubleCheck.provider(ComponentProvider(this, 21))
    var evnerenHelper: InstanceProvider<SessionApi> = DoubleCheck.provider(ComponentProvider(this, 23))
    /**
     * The banner repository (22) depends on this experiment source (23) and on the Runa helper
     * (21).
     */
    var bannerRepository: InstanceProvider<BannerRepository> = DoubleCheck.provider(ComponentProvider(this, 22))

    // The providers under the names the view-model component (ViewModelFactories) reads; each
    // reads the binding above when asked, so it follows a binding that is replaced.
    @JvmField val remoteConfigHelperProvider: InstanceProvider<SpotConsentProvider> = InstanceProvider { remoteConfigHelper.get() }
    @JvmField val authHelperProvider: InstanceProvider<AuthHelper> = InstanceProvider { authHelper.get() }
    @JvmField val iamHelperProvider: InstanceProvider<IamHelper> = InstanceProvider { iamHelper.get() }
    @JvmField val networkHelperProvider: InstanceProvider<ConnectivityChecker> = InstanceProvider { networkHelper.get() }
    @JvmField val fitnessRepositoryProvider: InstanceProvider<FitnessRepository> = InstanceProvider { fitnessRepository.get() }
    @JvmField val caloMealRepositoryProvider: InstanceProvider<CaloMealRepository> = InstanceProvider { caloMealRepository.get() }
    @JvmField val healthCareRepositoryProvider: InstanceProvider<HealthCheckRepository> = InstanceProvider { healthCheckRepository.get() }
    @JvmField val pnpRepositoryProvider: InstanceProvider<PreferenceRepository> = InstanceProvider { pnpRepository.get() }
    @JvmField val runaHelperProvider: InstanceProvider<RunaHelper> = InstanceProvider { runaHelper.get() }
    /**
     * A first get() here builds the banner repository, which may in turn build the Runa helper,
     * the remote config and the experiment source.
     */
    @JvmField val advertisementRepositoryProvider: InstanceProvider<BannerRepository> = InstanceProvider { bannerRepository.get() }

    override fun injectMainApplication(mainApplication: MainApplication) {
        // This also creates RemoteConfigRepository if no other binding has asked for it yet.
        mainApplication.firebaseRemoteConfigHelper = remoteConfigHelper.get()
        // This throws if PushManager.instance is still null, so PushManager must be initialised
        // before injection.
        mainApplication.pushManager = pushManager.get()
    }

    override fun injectAppUpgradeReceiver(appUpgradeReceiver: AppUpgradeReceiver) {
        // The receiver gets the same preferences store object that the network stack and the
        // repositories use.
        appUpgradeReceiver.prefsHelper = preferencesStore.get()
    }

    override fun emptyBooleanSet(): Set<Boolean> {
        // Collections.emptySet() is immutable, so any add on the returned set throws
        // UnsupportedOperationException.
        return Collections.emptySet()
    }

    override fun newSubcomponentBuilder(): ComponentParent {
        // Each call returns a new ComponentParent, but every one shares this component's cached
        // bindings.
        return ComponentParent(appComponent)
    }

    /**
     * Creates the dependency identified by [providerId] from the bindings of [component].
     */
    class ComponentProvider<T>(
        val component: AppComponent,
        val providerId: Int
    ) : InstanceProvider<T> {
        /**
         * T is erased, so "as T" checks nothing here. A branch whose object does not match the
         * field's declared type fails only where the caller uses the value.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // An id outside 0..23 throws AssertionError carrying the id. A dependency that several
            // branches share, such as preferencesStore, is built by whichever branch asks first.
            return when (providerId) {
                // This RemoteConfigRepository serves as the SpotConsentProvider that the Runa
                // branch (21) reads and that MainApplication receives.
                0 -> RemoteConfigRepository(component.contextModule.context) as T

                // With no instance, NotInitializedException is thrown. Because DoubleCheck stores
                // nothing on failure, a later get() retries, and so do pnpHelper (20) and
                // pnpRepository (19), which depend on this.
                1 -> (PushManager.instance ?: throw PushManager.NotInitializedException()) as T

                2 -> {
                    val context = component.contextModule.context
                    ProvisionChecks.requireProvided(context)
                    // Built once, this store is shared by the crash reporter, both Retrofit
                    // stacks, the token handlers, the push token repository and the health
                    // repository.
                    EncryptedPreferencesStore(context) as T
                }

                // The fully qualified name keeps this FitnessDataSource apart from the imported
                // app.data.repo one built by id 4, which it wraps.
                3 -> fitness3.FitnessDataSource(component.fitnessHelper.get()) as T

                4 -> {
                    val fitnessDataMapper = FitnessDataMapper
                    val contextModule = component.contextModule
                    val errorContext = contextModule.context
                    ProvisionChecks.requireProvided(errorContext)
                    // The ErrorMapper is built anew on each provision and is not cached. It needs
                    // the crash reporter (5), which in turn may build the session manager (6) and
                    // the preferences store (2).
                    val errorMapper = ErrorMapper(errorContext, component.crashReporter.get())
                    val context = contextModule.context
                    ProvisionChecks.requireProvided(context)
                    FitnessDataSource(fitnessDataMapper, errorMapper, context) as T
                }

                // Both arguments come from cached providers, so this reporter sees the same
                // session manager and store as the rest of the graph.
                5 -> CrashReporter(
                    component.authHelper.get(),
                    component.preferencesStore.get()
                ) as T

                6 -> {
                    val context = component.contextModule.context
                    ProvisionChecks.requireProvided(context)
                    SessionManager(context) as T
                }

                7 -> InstallationIdProvider() as T

                8 -> IamHelperImpl() as T

                9 -> {
                    val context = component.contextModule.context
                    ProvisionChecks.requireProvided(context)
                    OcrAnalyzer(context) as T
                }

                10 -> {
                    val context = component.contextModule.context
                    ProvisionChecks.requireProvided(context)
                    ConnectivityChecker2(context) as T
                }

                // This repository reaches the server through the authenticated API and reaches
                // local fitness data through the id 4 source.
                11 -> HealthDataRepository(
                    component.authenticatedApi.get(),
                    component.fitnessHelper.get(),
                    FitnessDataMapper
                ) as T

                12 -> {
                    val retrofit = component.authenticatedRetrofit.get()
                    // The Retrofit comes from a caching provider, so the HTTP client that id 13
                    // built is shared by everything that uses this API.
                    val api = retrofit.create(HealthCareApi::class.java)
                    ProvisionChecks.requireProvided(api)
                    api as T
                }

                // The authenticator and the token interceptor below call the unauthenticated API
                // (14). The Retrofit behind that API (15) is given only the header interceptor
                // here.
                13 -> {
                    val contextModule = component.contextModule
                    val context = contextModule.context
                    ProvisionChecks.requireProvided(context)
                    val errorContext = contextModule.context
                    ProvisionChecks.requireProvided(errorContext)
                    val errorMapper = ErrorMapper(errorContext, component.crashReporter.get())
                    val retrofitBuilder = RetrofitProvider(context, errorMapper)
                    // The authenticator and the token interceptor receive the same four cached
                    // objects.
                    val authenticator = TokenAuthenticator(
                        component.unauthenticatedApi.get(),
                        component.preferencesStore.get(),
                        component.authHelper.get(),
                        component.installationsHelper.get()
                    )
                    val accessTokenInterceptor = AuthTokenInterceptor(
                        component.unauthenticatedApi.get(),
                        component.preferencesStore.get(),
                        component.authHelper.get(),
                        component.installationsHelper.get()
                    )
                    // preferencesStore.get() is called again here; its provider caches, so this
                    // interceptor gets the same store object as the authenticator and the token
                    // interceptor.
                    val headerPreferences = component.preferencesStore.get()
                    val headerContext = contextModule.context
                    ProvisionChecks.requireProvided(headerContext)
                    val headerInterceptor = HeaderInterceptor(headerPreferences, headerContext)
                    retrofitBuilder.authenticator = authenticator
                    val interceptors = retrofitBuilder.interceptors
                    // The token interceptor is appended before the header interceptor, so the list
                    // holds them in that order after any interceptors RetrofitProvider already
                    // added.
                    interceptors.addAll(arrayOf<Interceptor>(accessTokenInterceptor))
                    interceptors.addAll(arrayOf<Interceptor>(headerInterceptor))
                    val retrofit = retrofitBuilder.createRetrofit()
                    ProvisionChecks.requireProvided(retrofit)
                    retrofit as T
                }

                14 -> {
                    val retrofit = component.unauthenticatedRetrofit.get()
                    val api = retrofit.create(HealthCareApi::class.java)
                    ProvisionChecks.requireProvided(api)
                    api as T
                }

                // This branch follows the same steps as id 13 minus the authenticator and the
                // token interceptor, so this client adds headers but never attaches or refreshes
                // tokens.
                15 -> {
                    val contextModule = component.contextModule
                    val context = contextModule.context
                    ProvisionChecks.requireProvided(context)
                    val errorContext = contextModule.context
                    ProvisionChecks.requireProvided(errorContext)
                    val errorMapper = ErrorMapper(errorContext, component.crashReporter.get())
                    val retrofitBuilder = RetrofitProvider(context, errorMapper)
                    val headerPreferences = component.preferencesStore.get()
                    val headerContext = contextModule.context
                    ProvisionChecks.requireProvided(headerContext)
                    val headerInterceptor = HeaderInterceptor(headerPreferences, headerContext)
                    retrofitBuilder.interceptors.addAll(arrayOf<Interceptor>(headerInterceptor))
                    val retrofit = retrofitBuilder.createRetrofit()
                    ProvisionChecks.requireProvided(retrofit)
                    retrofit as T
                }

                // The meal repository calls only the authenticated API.
                16 -> MealApiRepository(component.authenticatedApi.get()) as T

                // This is the app.flow2 HealthRepositoryImpl. It gets both APIs, the shared store
                // and the cookie loader from id 18.
                17 -> HealthRepositoryImpl(
                    component.authenticatedApi.get(),
                    component.unauthenticatedApi.get(),
                    component.preferencesStore.get(),
                    component.cookieHelper.get()
                ) as T

                18 -> CookieLoader() as T

                // This wraps the push token repository built by id 20.
                19 -> PnpHelperRepository(component.pnpHelper.get()) as T

                // Building this requires PushManager.instance to be set (see id 1).
                20 -> PushTokenRepository(
                    component.pushManager.get(),
                    component.preferencesStore.get()
                ) as T

                21 -> {
                    val runaHelperBuilder = RunaHelperBuilder()
                    val remoteConfigs = component.remoteConfigHelper.get()
                    // The remote values are read even when the flag turns out to be off.
                    val adSpotBranches = remoteConfigs.getBranches(remoteConfigs.timeout.toInt())
                    val adSpotId = remoteConfigs.getName("android_runa_home_adSpotId")
                    val enabled = remoteConfigs.isEnabled("android_runa_home_enable")
                    val branches = runaHelperBuilder.branches
                    // Only when enabled does the builder take the remote ad spot id and append the
                    // remote branches in order. For example, three remote branches are added after
                    // any branches the builder already holds.
                    if (enabled) {
                        runaHelperBuilder.adSpotId = adSpotId
                        for (branch in adSpotBranches) {
                            branches.add(branch)
                        }
                    }
                    // With the flag off, the builder's own adSpotId and branch list pass through
                    // untouched.
                    RunaHelperImpl(runaHelperBuilder.adSpotId, branches) as T
                }

                // The qualified name is needed because the imported HealthRepositoryImpl (id 17)
                // is a different class. This one builds the Runa helper (21) and the experiment
                // source (23) if they are not cached yet.
                22 -> app.banners.HealthRepositoryImpl(
                    component.authenticatedApi.get(),
                    component.runaHelper.get(),
                    component.evnerenHelper.get()
                ) as T

                23 -> {
                    val evnerenHelperBuilder = EvnerenSettings()
                    val experimentStatus = RemoteConfig.Environment.RUNNING
                    val client = evnerenHelperBuilder.evneren
                    // The builder's client is assumed to be a RemoteExperimentProvider. If it is
                    // not, this cast throws ClassCastException, and so do the later casts to
                    // PreferencesKeyValueStore and EvnerenRequestConfig.
                    val experimentProvider = client as RemoteExperimentProvider
                    val settings = experimentProvider.settings

                    // A non-blank organisation id is stored; otherwise the stored or default one is used.
                    val orgIdStore = settings.keyValueStore
                    // The literal is non-blank, so the organisation id is written to the store
                    // each time this branch runs. Under the cache that happens once per component.
                    if ("YOUR_EVNEREN_ORG_ID".isNotBlank()) {
                        (orgIdStore as PreferencesKeyValueStore).putString(
                            "evneren_org_identifier",
                            "YOUR_EVNEREN_ORG_ID"
                        )
                    }
                    val storedOrgId = orgIdStore.getString("evneren_org_identifier")
                    // A null or blank value falls back to the default. For example, a stored "  "
                    // gives settings.defaultOrgId.
                    val orgId =
                        if (storedOrgId == null || storedOrgId.isBlank()) settings.defaultOrgId else storedOrgId
                    val requestConfig = experimentProvider.requestConfig
                    (requestConfig as EvnerenRequestConfig).orgId = orgId

                    // Same for the endpoint.
                    val endpointStore = settings.keyValueStore
                    if ("https://gateway.example/dsd-evneren/api/v1/rtoken/mobile/contents".isNotBlank()) {
                        (endpointStore as PreferencesKeyValueStore).putString(
                            "evneren_endpoint",
                            "https://gateway.example/dsd-evneren/api/v1/rtoken/mobile/contents"
                        )
                    }
                    val storedEndpoint = endpointStore.getString("evneren_endpoint")
                    // The same null-or-blank fallback applies, here to settings.defaultEndpoint,
                    // before the chosen value passes through network.onExperimentHost.
                    val endpoint =
                        if (storedEndpoint == null || storedEndpoint.isBlank()) settings.defaultEndpoint else storedEndpoint
                    requestConfig.endpoint = network.onExperimentHost(endpoint)

                    evnerenHelperBuilder.value = "cmo_prod"

                    (settings.keyValueStore as PreferencesKeyValueStore).putString(
                        "experiment_status",
                        experimentStatus.name
                    )
                    // The same enum name goes to both the store and the request config, so the two
                    // always agree after this branch.
                    requestConfig.experimentStatus = experimentStatus.name

                    // This is the same client object that was cast above, now with its org id,
                    // endpoint and status set.
                    EvnerenBannerSource(client, evnerenHelperBuilder.value) as T
                }

                else -> throw AssertionError(providerId)
            }
        }
    }
}
