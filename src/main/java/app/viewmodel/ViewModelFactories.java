/*
 * Builds every view model in the app on demand from one string-keyed table of providers. The
 * constructor stores the application component and a SavedStateHandle, then creates 65
 * SwitchingProvider objects, each bound to an index from 0 to 64. getViewModelMap exposes these
 * providers under the fully qualified class name of the view model each one makes. A provider's
 * get runs its index through a single switch to a static create method. That method pulls
 * repositories, helpers and the context out of the component, adds the coroutines IO dispatcher,
 * and wires new use cases and mappers into a new view model; nothing built here is cached.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.healthcheck.HealthCheckEditDataMapper;

import app.chart.usecase.DailyDataUseCase;
import app.chart.usecase.MonthlyDataUseCase;
import app.chart.usecase.WeeklyDataUseCase;
import app.detaildata.usecase.DetailDataRangeUseCase;
import app.detaildata.usecase.DetailDataSummaryUseCase;
import app.detaildata.usecase.DetailDataUseCase;
import advertisement.BannerDetailUseCase;
import advertisement.BannersUseCase;
import advertisement.LinkDeviceUseCase;
import app.viewdata.HealthCheckAssessmentMapper;
import app.auth2.TokenCallback;
import app.banner.BannerMapper;
import app.health.history.DailyHistoryMapper;
import app.health.history.HourlyHistoryMapper;
import app.health.history.MonthlySummaryUseCase;
import app.health.history.WeeklySummaryUseCase;
import app.fitness.bmi.BmiListUseCase;
import app.fitness.bmi.DailyDetailBmiUseCase;
import chart2.DailyChartDataSource;
import chart2.MonthlyChartDataSource;
import chart2.WeeklyChartDataSource;
import app.bundle.BundleUtils;
import app.data.health.DataSourceMapper;
import app.data.health.DataPointMapper;
import app.data.health.DataSetMapper;
import provider.scoped.LinkedHashMapBuilder;
import app.data.DataHelper;
import meal.usecase.AnalyzeDishUseCase;
import meal.usecase.CheckSkipMealUseCase;
import meal.usecase.GetRecentlyDishesUseCase;
import meal.usecase.SearchDishUseCase;
import meal.usecase.SetSkipMealUseCase;
import chart3.DailyChartMapper;
import chart3.MonthlyChartMapper;
import chart3.WeeklyChartMapper;
import app.fitness.FitnessDataFlowUseCase;
import fitness.FitnessDataUseCase;
import food.FoodItemMapper;
import app.viewdata.AgeViewDataModelMapper;
import app.health2.FetchItemWithErrorUseCase;
import app.health2.FlagFlowUseCase;
import app.health2.ObserveInfoUseCase;
import app.health2.ObserveRoutineUseCase;
import app.health2.ObserveSummaryUseCase;
import app.health2.SetFlagWithErrorUseCase;
import app.health2.SetHiddenWithErrorUseCase;
import app.health2.SetKindWithErrorUseCase;
import domain.usecase.CheckRegisterDateUseCase;
import domain.usecase.DeleteHealthCheckDataUseCase;
import domain.usecase.GetHealthCheckDataByIdUseCase;
import domain.usecase.GetHealthCheckDataTopUseCase;
import domain.usecase.GetHealthCheckEvaluationUseCase;
import domain.usecase.GetHealthCheckGraphUseCase;
import domain.usecase.GetHealthCheckListUseCase;
import domain.usecase.GetHealthCheckSummaryUseCase;
import domain.usecase.GetRegisterUseHealthCheckupUseCase;
import domain.usecase.GetSegmentsAssessmentByIdUseCase;
import domain.usecase.GetSegmentsAssessmentByTypeUseCase;
import domain.usecase.GetUserHealthCheckUseCase;
import domain.usecase.SaveHealthCheckRecordUseCase;
import domain.usecase.SetRegisterFlagUseCase;
import domain.usecase.SubmitHealthCheckUseCase;
import domain.usecase.UpdateHealthCheckUseCase;
import domain.usecase.UpdateRegistrationUseCase;
import app.chart.DailyChartFlow;
import app.chart.HeartRateWeeklyUseCase;
import app.chart.HourlyChartFlow;
import app.chart.MonthlyChartFlow;
import fitness.usecase.DeleteHeight;
import fitness.usecase.GetDailyDetailHeights;
import fitness.usecase.GetHeights;
import fitness.usecase.SaveMeasurement;
import fitness.usecase.UpdateHeight;
import health.usecases.FetchDetailDataUseCase;
import health.usecases.FetchHealthDataUseCase;
import health.usecases.BonusChallengeUseCase;
import health.usecases.WatchHealthDataUseCase;
import iam.IamHelper;
import calorie.meal.usecase.DeleteDishUseCase;
import calorie.meal.usecase.GetDishUseCase;
import calorie.meal.usecase.GetMealGraphDailyUseCase;
import calorie.meal.usecase.GetMealGraphWeeklyUseCase;
import calorie.meal.usecase.GetMealRatioUseCase;
import calorie.meal.usecase.GetMealSummaryUseCase;
import app.mission.usecase.DrawLotteryUseCase;
import app.mission.usecase.MissionDetailUseCase;
import app.viewdata.TopDataBannerMapper;
import app.viewdata.ChallengeItemBannerViewDataMapper;
import app.network3.ConnectivityChecker;
import app.nutrition.ConfigHolder;
import app.nutrition.NutritionMapper;
import app.nutrition.ServiceHolder;
import app.opengl.MatrixHelper;
import app.pnp.usecase.GetPnpTokenUseCase;
import app.pnp.usecase.IsPnpEnabledUseCase;
import app.viewdata.HomePopupDetailMapper;
import javax.inject.Provider;
import app.remoteconfig.SpotConsentProvider;
import app.data.repository.BannerRepository;
import app.data.repository.CaloMealRepository;
import app.data.repository.FitnessRepository;
import app.data.repository.HealthCheckRepository;
import app.data.repository.PreferenceRepository;
import app.runa.RunaHelper;
import app.session.AuthHelper;
import app.sleep.usecase.DeleteSleepTime;
import app.sleep.usecase.GetDailyDetailSleepTimes;
import app.sleep.usecase.GetSleepTimes;
import app.sleep.usecase.SaveSleepTime;
import app.sleep.usecase.UpdateSleepTime;
import app.fallback.UnknownErrorFallbackUseCase;
import app.fallback.UnknownErrorRetryUseCase;
import app.fallback.UnknownErrorUseCase;
import app.home.state.DailyHealthUseCase;
import app.home.state.WeeklyHealthUseCase;
import app.chart.data.DailyDataLoader;
import app.chart.data.MonthlyDataLoader;
import app.chart.data.WeeklyDataLoader;
import summary.MealSummaryItemFactory;
import app.ui.ColorUtils;
import app.usecase.FetchProfileUseCase;
import app.usecase.FetchRecordUseCase;
import health.profile.ExchangeTokenUseCase;
import health.profile.FetchPnpStatusUseCase;
import health.profile.GetCurrentUserInfoUseCase;
import health.profile.PnpStatusUseCase;
import health.profile.UpdateProfileUseCase;
import health.profile.UpdateProfileWithDefaultsUseCase;
import fitness2.ThreadUtils;
import app.viewdata.HealthCheckTypeDetailDataMapper;
import app.viewdata.CardViewHelper;
import app.viewdata.ChallengeBannerMappers;
import app.viewdata.ChallengeItemBannerMapper;
import app.viewdata.DishDetailNutritionItemMapperHolder;
import app.viewdata.FitnessDataMapper;
import app.viewdata.HealthCheckAssessmentConverter;
import app.viewdata.HealthCheckAssessmentDateMapper;
import app.viewdata.HealthCheckMappers;
import app.viewdata.HealthCheckTypeDetailMapperHolder;
import app.viewdata.HealthCheckViewDataMapper;
import app.viewdata.HomePopupDetailMapperHolder;
import app.viewdata.MealMappers;
import app.analytics.CrashlyticsAnalytics;
import app.viewdata.MealSummaryMapper;
import app.viewdata.MealViewDataMapper;
import app.viewdata.UserInfoMapper;
import fitness.usecase2.AddWeightUseCase;
import fitness.usecase2.DeleteWeightUseCase;
import fitness.usecase2.GetDailyDetailWeightsUseCase;
import fitness.usecase2.GetWeightsUseCase;
import fitness.usecase2.UpdateWeightUseCase;

import app.viewdata.MealGraphDailyMapper;

import java.util.Collections;
import java.util.Map;

import jp.co.valvilio.health.android.presentation.ui.googlefit.ConnectGoogleFitViewModel;
import jp.co.valvilio.health.android.presentation.ui.googlefit.setting.GoogleFitSettingViewModel;
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.data.activityduration.detail.DetailActivityDurationViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.data.bmi.daily.DailyDetailBMIViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.data.bmi.detail.DetailBMIViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.data.height.add.AddHeightViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.data.height.daily.DailyDetailHeightViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.data.height.detail.DetailHeightViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.data.height.edit.EditHeightViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.add.AddSleepTimeViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.daily.DailyDetailSleepTimeViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.detail.DetailSleepTimeViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.edit.EditSleepTimeViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.add.AddWeightViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.daily.DailyDetailWeightViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.detail.DetailWeightViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.edit.EditWeightViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.HealthCheckDataTopViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.disclaimer.HealthCheckDisclaimerViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.editdata.HealthCheckEditDataViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.indicatordetail.HealthCheckIndicatorDetailViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.onboarding.HealthCheckOnboardingViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.registerdata.HealthCheckRegisterDataViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.results.HealthCheckResultsViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.scan.HealthCheckScanViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.typedetail.HealthCheckTypeDetailViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.home.HomeViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.home.appreview.AppReviewViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.home.bonus.BonusChallengeViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.home.challenge.ChallengeViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.home.challenge.challengedialog.ChallengeDialogViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.home.challenge.detail.AddMealChallengeDetailViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.home.dashboard.DashboardViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.home.help.HelpViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.home.lottery.DrawLotteryViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.meal.MealViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.meal.add.AddMealViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.meal.dish.analyze.AnalyzeDishViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.meal.dish.detail.DetailDishViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.meal.dish.search.SearchDishViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.meal.dishdetail.DishDetailViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.meal.graphweekly.MealGraphWeeklyViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.meal.helptarget.HelpMealDialogViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.meal.mealdetail.MealDetailViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.meal.nutrition.DetailNutritionViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.medicine.MedicineViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.mypage.MyPageViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.detail.ProfileDetailViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.edit.ProfileEditViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.record.RecordViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.record.active_energy.ActiveBrimeRiaViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.record.activity_duration.ActivityDurationDetailViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.record.blood_pressure.BloodPressureDetailViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.record.body_measurements.BodyMeasurementsViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.record.distance.DistanceDetailViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.record.heart_rate.HeartRateDetailViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.record.sleeping_time.SleepingTimeDetailViewModel;
import jp.co.valvilio.health.android.presentation.ui.main.record.step.StepDetailViewModel;
import jp.co.valvilio.health.android.presentation.ui.notification.NotificationExplanationViewModel;
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationViewModel;
import jp.co.valvilio.health.android.presentation.ui.splash.SplashViewModel;
import jp.co.valvilio.health.android.presentation.ui.tutorial.TutorialViewModel;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The override of getViewModelMap is where the provider table leaves this class. Everything else
 * is static wiring, reached through the switch in SwitchingProvider.get or through the public
 * create helpers. Because every create method is static and takes the instance as a parameter, all
 * state it can see is what this object holds: the component and the SavedStateHandle.
 */
public final class ViewModelFactories extends ViewModelMapBase {
    /**
     * Source of every shared dependency. The create methods read its repository and helper
     * providers, and its contextModule.context field, through this reference. The constructor
     * assigns it before initialize runs, so it is set by the time any provider is asked for a view
     * model.
     */
    public final AppComponent component;
    /**
     * Handed unchanged to each AddMealViewModel this instance builds. No other factory in this
     * class reads it, so all AddMealViewModel objects made by one ViewModelFactories instance
     * receive the same handle object.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * One provider field per view model, declared in the same alphabetical order as the indices
     * initialize hands out. The fields use the raw SwitchingProvider type and getViewModelMap
     * fills a raw Map, so the generic type of each entry is not checked at compile time; a
     * provider stored under the wrong key would only show up when its result is used.
     */
    public SwitchingProvider activeBrimeRiaViewModelProvider;
    public SwitchingProvider activityDurationDetailViewModelProvider;
    public SwitchingProvider addHeightViewModelProvider;
    public SwitchingProvider addMealChallengeDetailViewModelProvider;
    public SwitchingProvider addMealViewModelProvider;
    public SwitchingProvider addSleepTimeViewModelProvider;
    public SwitchingProvider addWeightViewModelProvider;
    public SwitchingProvider analyzeDishViewModelProvider;
    public SwitchingProvider appReviewViewModelProvider;
    public SwitchingProvider bloodPressureDetailViewModelProvider;
    public SwitchingProvider bodyMeasurementsViewModelProvider;
    public SwitchingProvider bonusChallengeViewModelProvider;
    public SwitchingProvider challengeDialogViewModelProvider;
    public SwitchingProvider challengeViewModelProvider;
    public SwitchingProvider connectGoogleFitViewModelProvider;
    public SwitchingProvider dailyDetailBMIViewModelProvider;
    public SwitchingProvider dailyDetailHeightViewModelProvider;
    public SwitchingProvider dailyDetailSleepTimeViewModelProvider;
    public SwitchingProvider dailyDetailWeightViewModelProvider;
    public SwitchingProvider dashboardViewModelProvider;
    public SwitchingProvider detailActivityDurationViewModelProvider;
    public SwitchingProvider detailBMIViewModelProvider;
    public SwitchingProvider detailDishViewModelProvider;
    public SwitchingProvider detailHeightViewModelProvider;
    public SwitchingProvider detailNutritionViewModelProvider;
    public SwitchingProvider detailSleepTimeViewModelProvider;
    public SwitchingProvider detailWeightViewModelProvider;
    public SwitchingProvider dishDetailViewModelProvider;
    public SwitchingProvider distanceDetailViewModelProvider;
    public SwitchingProvider drawLotteryViewModelProvider;
    public SwitchingProvider editHeightViewModelProvider;
    public SwitchingProvider editSleepTimeViewModelProvider;
    public SwitchingProvider editWeightViewModelProvider;
    public SwitchingProvider googleFitSettingViewModelProvider;
    public SwitchingProvider healthCheckDataTopViewModelProvider;
    public SwitchingProvider healthCheckDisclaimerViewModelProvider;
    public SwitchingProvider healthCheckEditDataViewModelProvider;
    public SwitchingProvider healthCheckEnterDataViewModelProvider;
    public SwitchingProvider healthCheckIndicatorDetailViewModelProvider;
    public SwitchingProvider healthCheckOnboardingViewModelProvider;
    public SwitchingProvider healthCheckRegisterDataViewModelProvider;
    public SwitchingProvider healthCheckResultsViewModelProvider;
    public SwitchingProvider healthCheckScanViewModelProvider;
    public SwitchingProvider healthCheckTypeDetailViewModelProvider;
    public SwitchingProvider heartRateDetailViewModelProvider;
    public SwitchingProvider helpMealDialogViewModelProvider;
    public SwitchingProvider helpViewModelProvider;
    public SwitchingProvider homeViewModelProvider;
    public SwitchingProvider loginRakutenViewModelProvider;
    public SwitchingProvider mainViewModelProvider;
    public SwitchingProvider mealDetailViewModelProvider;
    public SwitchingProvider mealGraphWeeklyViewModelProvider;
    public SwitchingProvider mealViewModelProvider;
    public SwitchingProvider medicineViewModelProvider;
    public SwitchingProvider myPageViewModelProvider;
    public SwitchingProvider notificationExplanationViewModelProvider;
    public SwitchingProvider profileDetailViewModelProvider;
    public SwitchingProvider profileEditViewModelProvider;
    public SwitchingProvider profileRegistrationViewModelProvider;
    public SwitchingProvider recordViewModelProvider;
    public SwitchingProvider searchDishViewModelProvider;
    public SwitchingProvider sleepingTimeDetailViewModelProvider;
    public SwitchingProvider splashViewModelProvider;
    public SwitchingProvider stepDetailViewModelProvider;
    public SwitchingProvider tutorialViewModelProvider;

    // Builds a new view model on each call, chosen by the index given at construction.
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent component;
        public final ViewModelFactories module;
        /**
         * Selects the case in get and must lie between 0 and 64 to match a case there. The
         * constructor does not check it, so a bad index passes construction unnoticed and fails
         * later, when get is first called.
         */
        public final int index;

        /**
         * Only stores the three values; no view model or dependency is created until get runs.
         * Building all 65 providers in initialize therefore costs 65 small objects and nothing
         * more.
         */
        public SwitchingProvider(AppComponent component, ViewModelFactories module, int index) {
            this.component = component;
            this.module = module;
            this.index = index;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            ViewModelFactories module = this.module;
            int index = this.index;
            // Cases that call a create method with no argument, such as 3, 13, 22 and 33, build
            // view models with no constructor dependencies. Every other case passes the module so
            // the create method can reach the component and, for case 4, the SavedStateHandle.
            switch (index) {
                case 0:
                    return (T) createActiveBrimeRiaViewModel(module);
                case 1:
                    return (T) createActivityDurationDetailViewModel(module);
                case 2:
                    return (T) createAddHeightViewModel(module);
                case 3:
                    return (T) createAddMealChallengeDetailViewModel();
                case 4:
                    return (T) createAddMealViewModel(module);
                case 5:
                    return (T) createAddSleepTimeViewModel(module);
                case 6:
                    return (T) createAddWeightViewModel(module);
                case 7:
                    return (T) createAnalyzeDishViewModel(module);
                case 8:
                    return (T) createAppReviewViewModel(module);
                case 9:
                    return (T) createBloodPressureDetailViewModel(module);
                case 10:
                    return (T) createBodyMeasurementsViewModel(module);
                case 11:
                    return (T) createBonusChallengeViewModel(module);
                case 12:
                    return (T) createChallengeDialogViewModel(module);
                case 13:
                    return (T) createChallengeViewModel();
                case 14:
                    return (T) createConnectGoogleFitViewModel(module);
                case 15:
                    return (T) createDailyDetailBMIViewModel(module);
                case 16:
                    return (T) createDailyDetailHeightViewModel(module);
                case 17:
                    return (T) createDailyDetailSleepTimeViewModel(module);
                case 18:
                    return (T) createDailyDetailWeightViewModel(module);
                case 19:
                    return (T) createDashboardViewModel(module);
                case 20:
                    return (T) createDetailActivityDurationViewModel(module);
                case 21:
                    return (T) createDetailBMIViewModel(module);
                case 22:
                    return (T) createDetailDishViewModel();
                case 23:
                    return (T) createDetailHeightViewModel(module);
                case 24:
                    return (T) createDetailNutritionViewModel();
                case 25:
                    return (T) createDetailSleepTimeViewModel(module);
                case 26:
                    return (T) createDetailWeightViewModel(module);
                case 27:
                    return (T) createDishDetailViewModel(module);
                case 28:
                    return (T) createDistanceDetailViewModel(module);
                case 29:
                    return (T) createDrawLotteryViewModel(module);
                case 30:
                    return (T) createEditHeightViewModel(module);
                case 31:
                    return (T) createEditSleepTimeViewModel(module);
                case 32:
                    return (T) createEditWeightViewModel(module);
                case 33:
                    return (T) createGoogleFitSettingViewModel();
                case 34:
                    return (T) createHealthCheckDataTopViewModel(module);
                case 35:
                    return (T) createHealthCheckDisclaimerViewModel(module);
                case 36:
                    return (T) createHealthCheckEditDataViewModel(module);
                case 37:
                    return (T) createHealthCheckEnterDataViewModel(module);
                case 38:
                    return (T) createHealthCheckIndicatorDetailViewModel(module);
                case 39:
                    return (T) createHealthCheckOnboardingViewModel(module);
                case 40:
                    return (T) createHealthCheckRegisterDataViewModel(module);
                case 41:
                    return (T) createHealthCheckResultsViewModel(module);
                case 42:
                    return (T) createHealthCheckScanViewModel();
                case 43:
                    return (T) createHealthCheckTypeDetailViewModel(module);
                case 44:
                    return (T) createHeartRateDetailViewModel(module);
                case 45:
                    return (T) createHelpMealDialogViewModel();
                case 46:
                    return (T) createHelpViewModel();
                case 47:
                    return (T) createHomeViewModel(module);
                case 48:
                    return (T) createLoginRakutenViewModel(module);
                case 49:
                    return (T) createMainViewModel(module);
                case 50:
                    return (T) createMealDetailViewModel(module);
                case 51:
                    return (T) createMealGraphWeeklyViewModel(module);
                case 52:
                    return (T) createMealViewModel(module);
                case 53:
                    return (T) createMedicineViewModel();
                case 54:
                    return (T) createMyPageViewModel(module);
                case 55:
                    return (T) createNotificationExplanationViewModel(module);
                case 56:
                    return (T) createProfileDetailViewModel();
                case 57:
                    return (T) createProfileEditViewModel(module);
                case 58:
                    return (T) createProfileRegistrationViewModel(module);
                case 59:
                    return (T) createRecordViewModel();
                case 60:
                    return (T) createSearchDishViewModel(module);
                case 61:
                    return (T) createSleepingTimeDetailViewModel(module);
                case 62:
                    return (T) createSplashViewModel(module);
                case 63:
                    return (T) createStepDetailViewModel(module);
                case 64:
                    return (T) createTutorialViewModel(module);
                // Reached only when index lies outside 0 to 64. The AssertionError carries the
                // offending index, which identifies the provider that was built wrongly.
                default:
                    throw new AssertionError(index);
            }
        }
    }

    /**
     * Assigns the component and the handle first and only then calls initialize. The providers
     * made there keep a reference to this object and read those two fields later, when get runs.
     */
    public ViewModelFactories(AppComponent component, ComponentParent componentParent,
                              SavedStateHandle handle) {
        this.component = component;
        this.savedStateHandle = handle;
        initialize();
    }

    /**
     * Creates the 65 providers, each bound to this instance and to one switch index. The number
     * given here and the case number in get must agree. Adding a view model means adding a field,
     * a new unused index, a matching case, a line here and a key in getViewModelMap. Example:
     * addMealViewModelProvider gets 4, and case 4 runs createAddMealViewModel.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
        this.activeBrimeRiaViewModelProvider = new SwitchingProvider<>(component, this, 0);
        this.activityDurationDetailViewModelProvider = new SwitchingProvider<>(component, this, 1);
        this.addHeightViewModelProvider = new SwitchingProvider<>(component, this, 2);
        this.addMealChallengeDetailViewModelProvider = new SwitchingProvider<>(component, this, 3);
        this.addMealViewModelProvider = new SwitchingProvider<>(component, this, 4);
        this.addSleepTimeViewModelProvider = new SwitchingProvider<>(component, this, 5);
        this.addWeightViewModelProvider = new SwitchingProvider<>(component, this, 6);
        this.analyzeDishViewModelProvider = new SwitchingProvider<>(component, this, 7);
        this.appReviewViewModelProvider = new SwitchingProvider<>(component, this, 8);
        this.bloodPressureDetailViewModelProvider = new SwitchingProvider<>(component, this, 9);
        this.bodyMeasurementsViewModelProvider = new SwitchingProvider<>(component, this, 10);
        this.bonusChallengeViewModelProvider = new SwitchingProvider<>(component, this, 11);
        this.challengeDialogViewModelProvider = new SwitchingProvider<>(component, this, 12);
        this.challengeViewModelProvider = new SwitchingProvider<>(component, this, 13);
        this.connectGoogleFitViewModelProvider = new SwitchingProvider<>(component, this, 14);
        this.dailyDetailBMIViewModelProvider = new SwitchingProvider<>(component, this, 15);
        this.dailyDetailHeightViewModelProvider = new SwitchingProvider<>(component, this, 16);
        this.dailyDetailSleepTimeViewModelProvider = new SwitchingProvider<>(component, this, 17);
        this.dailyDetailWeightViewModelProvider = new SwitchingProvider<>(component, this, 18);
        this.dashboardViewModelProvider = new SwitchingProvider<>(component, this, 19);
        this.detailActivityDurationViewModelProvider = new SwitchingProvider<>(component, this, 20);
        this.detailBMIViewModelProvider = new SwitchingProvider<>(component, this, 21);
        this.detailDishViewModelProvider = new SwitchingProvider<>(component, this, 22);
        this.detailHeightViewModelProvider = new SwitchingProvider<>(component, this, 23);
        this.detailNutritionViewModelProvider = new SwitchingProvider<>(component, this, 24);
        this.detailSleepTimeViewModelProvider = new SwitchingProvider<>(component, this, 25);
        this.detailWeightViewModelProvider = new SwitchingProvider<>(component, this, 26);
        this.dishDetailViewModelProvider = new SwitchingProvider<>(component, this, 27);
        this.distanceDetailViewModelProvider = new SwitchingProvider<>(component, this, 28);
        this.drawLotteryViewModelProvider = new SwitchingProvider<>(component, this, 29);
        this.editHeightViewModelProvider = new SwitchingProvider<>(component, this, 30);
        this.editSleepTimeViewModelProvider = new SwitchingProvider<>(component, this, 31);
        this.editWeightViewModelProvider = new SwitchingProvider<>(component, this, 32);
        this.googleFitSettingViewModelProvider = new SwitchingProvider<>(component, this, 33);
        this.healthCheckDataTopViewModelProvider = new SwitchingProvider<>(component, this, 34);
        this.healthCheckDisclaimerViewModelProvider = new SwitchingProvider<>(component, this, 35);
        this.healthCheckEditDataViewModelProvider = new SwitchingProvider<>(component, this, 36);
        this.healthCheckEnterDataViewModelProvider = new SwitchingProvider<>(component, this, 37);
        this.healthCheckIndicatorDetailViewModelProvider = new SwitchingProvider<>(component, this, 38);
        this.healthCheckOnboardingViewModelProvider = new SwitchingProvider<>(component, this, 39);
        this.healthCheckRegisterDataViewModelProvider = new SwitchingProvider<>(component, this, 40);
        this.healthCheckResultsViewModelProvider = new SwitchingProvider<>(component, this, 41);
        this.healthCheckScanViewModelProvider = new SwitchingProvider<>(component, this, 42);
        this.healthCheckTypeDetailViewModelProvider = new SwitchingProvider<>(component, this, 43);
        this.heartRateDetailViewModelProvider = new SwitchingProvider<>(component, this, 44);
        this.helpMealDialogViewModelProvider = new SwitchingProvider<>(component, this, 45);
        this.helpViewModelProvider = new SwitchingProvider<>(component, this, 46);
        this.homeViewModelProvider = new SwitchingProvider<>(component, this, 47);
        this.loginRakutenViewModelProvider = new SwitchingProvider<>(component, this, 48);
        this.mainViewModelProvider = new SwitchingProvider<>(component, this, 49);
        this.mealDetailViewModelProvider = new SwitchingProvider<>(component, this, 50);
        this.mealGraphWeeklyViewModelProvider = new SwitchingProvider<>(component, this, 51);
        this.mealViewModelProvider = new SwitchingProvider<>(component, this, 52);
        this.medicineViewModelProvider = new SwitchingProvider<>(component, this, 53);
        this.myPageViewModelProvider = new SwitchingProvider<>(component, this, 54);
        this.notificationExplanationViewModelProvider = new SwitchingProvider<>(component, this, 55);
        this.profileDetailViewModelProvider = new SwitchingProvider<>(component, this, 56);
        this.profileEditViewModelProvider = new SwitchingProvider<>(component, this, 57);
        this.profileRegistrationViewModelProvider = new SwitchingProvider<>(component, this, 58);
        this.recordViewModelProvider = new SwitchingProvider<>(component, this, 59);
        this.searchDishViewModelProvider = new SwitchingProvider<>(component, this, 60);
        this.sleepingTimeDetailViewModelProvider = new SwitchingProvider<>(component, this, 61);
        this.splashViewModelProvider = new SwitchingProvider<>(component, this, 62);
        this.stepDetailViewModelProvider = new SwitchingProvider<>(component, this, 63);
        this.tutorialViewModelProvider = new SwitchingProvider<>(component, this, 64);
    }

    // Keyed by the fully qualified class name of each view model.
    @Override
    public final Map<String, Provider<ViewModel>> getViewModelMap() {
        // Every key is a string literal rather than a value taken from the class, so moving or
        // renaming a view model leaves its old key in place until the literal here is edited by
        // hand. A lookup under the new class name would then find no provider.
        LinkedHashMapBuilder builder = new LinkedHashMapBuilder<>();
        // Entries are put straight into the builder's backing map through a raw Map reference. The
        // raw type is what lets the raw SwitchingProvider fields be stored where the method's
        // return type promises Provider<ViewModel> values.
        Map map = builder.map;
        map.put("jp.co.valvilio.health.android.presentation.ui.main.record.active_energy.ActiveBrimeRiaViewModel",
                activeBrimeRiaViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.record.activity_duration.ActivityDurationDetailViewModel",
                activityDurationDetailViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.data.height.add.AddHeightViewModel",
                addHeightViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.home.challenge.detail.AddMealChallengeDetailViewModel",
                addMealChallengeDetailViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.meal.add.AddMealViewModel", addMealViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.add.AddSleepTimeViewModel",
                addSleepTimeViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.data.weight.add.AddWeightViewModel",
                addWeightViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.meal.dish.analyze.AnalyzeDishViewModel",
                analyzeDishViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.home.appreview.AppReviewViewModel",
                appReviewViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.record.blood_pressure.BloodPressureDetailViewModel",
                bloodPressureDetailViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.record.body_measurements.BodyMeasurementsViewModel",
                bodyMeasurementsViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.home.bonus.BonusChallengeViewModel",
                bonusChallengeViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.home.challenge.challengedialog.ChallengeDialogViewModel",
                challengeDialogViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.home.challenge.ChallengeViewModel",
                challengeViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.googlefit.ConnectGoogleFitViewModel",
                connectGoogleFitViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.data.bmi.daily.DailyDetailBMIViewModel",
                dailyDetailBMIViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.data.height.daily.DailyDetailHeightViewModel",
                dailyDetailHeightViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.daily.DailyDetailSleepTimeViewModel",
                dailyDetailSleepTimeViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.data.weight.daily.DailyDetailWeightViewModel",
                dailyDetailWeightViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.home.dashboard.DashboardViewModel",
                dashboardViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.data.activityduration.detail.DetailActivityDurationViewModel",
                detailActivityDurationViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.data.bmi.detail.DetailBMIViewModel",
                detailBMIViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.meal.dish.detail.DetailDishViewModel",
                detailDishViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.data.height.detail.DetailHeightViewModel",
                detailHeightViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.meal.nutrition.DetailNutritionViewModel",
                detailNutritionViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.detail.DetailSleepTimeViewModel",
                detailSleepTimeViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.data.weight.detail.DetailWeightViewModel",
                detailWeightViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.meal.dishdetail.DishDetailViewModel",
                dishDetailViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.record.distance.DistanceDetailViewModel",
                distanceDetailViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.home.lottery.DrawLotteryViewModel",
                drawLotteryViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.data.height.edit.EditHeightViewModel",
                editHeightViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.edit.EditSleepTimeViewModel",
                editSleepTimeViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.data.weight.edit.EditWeightViewModel",
                editWeightViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.googlefit.setting.GoogleFitSettingViewModel",
                googleFitSettingViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.healthcheck.HealthCheckDataTopViewModel",
                healthCheckDataTopViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.healthcheck.disclaimer.HealthCheckDisclaimerViewModel",
                healthCheckDisclaimerViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.healthcheck.editdata.HealthCheckEditDataViewModel",
                healthCheckEditDataViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel",
                healthCheckEnterDataViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.healthcheck.indicatordetail.HealthCheckIndicatorDetailViewModel",
                healthCheckIndicatorDetailViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.healthcheck.onboarding.HealthCheckOnboardingViewModel",
                healthCheckOnboardingViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.healthcheck.registerdata.HealthCheckRegisterDataViewModel",
                healthCheckRegisterDataViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.healthcheck.results.HealthCheckResultsViewModel",
                healthCheckResultsViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.healthcheck.scan.HealthCheckScanViewModel",
                healthCheckScanViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.healthcheck.typedetail.HealthCheckTypeDetailViewModel",
                healthCheckTypeDetailViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.record.heart_rate.HeartRateDetailViewModel",
                heartRateDetailViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.meal.helptarget.HelpMealDialogViewModel",
                helpMealDialogViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.home.help.HelpViewModel", helpViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.home.HomeViewModel", homeViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenViewModel",
                loginRakutenViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.MainViewModel", mainViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.meal.mealdetail.MealDetailViewModel",
                mealDetailViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.meal.graphweekly.MealGraphWeeklyViewModel",
                mealGraphWeeklyViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.meal.MealViewModel", mealViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.medicine.MedicineViewModel",
                medicineViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.mypage.MyPageViewModel", myPageViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.notification.NotificationExplanationViewModel",
                notificationExplanationViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.detail.ProfileDetailViewModel",
                profileDetailViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.mypage.profile.edit.ProfileEditViewModel",
                profileEditViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationViewModel",
                profileRegistrationViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.record.RecordViewModel", recordViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.meal.dish.search.SearchDishViewModel",
                searchDishViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.record.sleeping_time.SleepingTimeDetailViewModel",
                sleepingTimeDetailViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.splash.SplashViewModel", splashViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.main.record.step.StepDetailViewModel",
                stepDetailViewModelProvider);
        map.put("jp.co.valvilio.health.android.presentation.ui.tutorial.TutorialViewModel", tutorialViewModelProvider);
        // The empty branch cannot be taken, because 65 entries were put just above, so the caller
        // always gets an unmodifiable view and any put on it throws UnsupportedOperationException.
        // A new map and view are made on each call, but the providers inside are the same field
        // objects every time.
        return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    }

    /**
     * Returns a new mapper with its own DataSourceMapper on every call. Nothing is cached, so each
     * view model receives an independent instance.
     */
    public static DataPointMapper createDataPointMapper() {
        return new DataPointMapper(new DataSourceMapper());
    }

    /**
     * Wraps a brand-new DataPointMapper from createDataPointMapper, so every caller gets its own
     * DataSetMapper, DataPointMapper and DataSourceMapper chain. The callers are the list-style
     * detail screens for BMI, weight, height, sleep time and activity duration, plus the dashboard
     * and MainViewModel.
     */
    public static DataSetMapper createDataSetMapper(ViewModelFactories viewModelFactories) {
        DataPointMapper dataPointMapper = createDataPointMapper();
        return new DataSetMapper(dataPointMapper);
    }

    /**
     * Wires the add-height screen to one SaveMeasurement use case over the fitness repository.
     * Like the other fitness and meal use cases in this class, its arguments go in the order
     * repository, dispatcher, context, and both io and context pass through
     * BundleUtils.checkProvidedValue before the constructor receives them.
     */
    private static AddHeightViewModel createAddHeightViewModel(ViewModelFactories viewModelFactories) {
        // Each call asks the component's provider for the repository instead of holding one in
        // this class. Whether that returns the same object every time is decided by the component,
        // not here.
        FitnessRepository fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        // Dispatchers.getIO() is the Java accessor for the coroutines library's shared IO
        // dispatcher, so every use case built in this class is handed that same dispatcher object.
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        SaveMeasurement saveMeasurement = new SaveMeasurement(fitnessRepository, io, context);
        return new AddHeightViewModel(saveMeasurement);
    }

    /**
     * Same shape as createAddHeightViewModel. SaveSleepTime is the view model's only dependency,
     * even though the local holding it is named addSleepTimeUseCase.
     */
    private static AddSleepTimeViewModel createAddSleepTimeViewModel(ViewModelFactories viewModelFactories) {
        FitnessRepository fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        SaveSleepTime addSleepTimeUseCase = new SaveSleepTime(fitnessRepository, io, context);
        return new AddSleepTimeViewModel(addSleepTimeUseCase);
    }

    /**
     * Weight uses AddWeightUseCase from the fitness.usecase2 package rather than a Save class from
     * fitness.usecase. It still takes the same repository, dispatcher and context arguments in the
     * same order.
     */
    private static AddWeightViewModel createAddWeightViewModel(ViewModelFactories viewModelFactories) {
        FitnessRepository fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        AddWeightUseCase addWeightUseCase = new AddWeightUseCase(fitnessRepository, io, context);
        return new AddWeightViewModel(addWeightUseCase);
    }

    /**
     * Health-check use cases that need a context take it as their first argument, ahead of the
     * repository and dispatcher; this is the reverse of the fitness use cases above. Here the
     * review screen gets one FetchItemWithErrorUseCase. The context is read and checked before the
     * dispatcher, but both reach the constructor in context, repository, dispatcher order.
     */
    private static AppReviewViewModel createAppReviewViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        FetchItemWithErrorUseCase fetchItemUseCase = new FetchItemWithErrorUseCase(context, healthCheckRepository, io);
        return new AppReviewViewModel(fetchItemUseCase);
    }

    /**
     * Gets a FetchHealthDataUseCase built from the health-check repository and the IO dispatcher
     * alone, with no context. HomeViewModel receives a BonusChallengeUseCase instead, which is a
     * different class despite the similar name.
     */
    private static BonusChallengeViewModel createBonusChallengeViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        FetchHealthDataUseCase fetchHealthDataUseCase = new FetchHealthDataUseCase(healthCheckRepository, io);
        return new BonusChallengeViewModel(fetchHealthDataUseCase);
    }

    /**
     * FetchProfileUseCase is this dialog's only dependency and is built in the context-first order
     * used by the other health-check use cases.
     */
    private static ChallengeDialogViewModel createChallengeDialogViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        FetchProfileUseCase fetchProfileUseCase = new FetchProfileUseCase(context, healthCheckRepository, io);
        return new ChallengeDialogViewModel(fetchProfileUseCase);
    }

    /**
     * Builds a DrawLotteryUseCase and a ConfigHolder. Both read the same contextModule.context
     * field, and the second read is checked again before ConfigHolder receives it. The view model
     * takes the use case first and the ConfigHolder second.
     */
    private static DrawLotteryViewModel createDrawLotteryViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        DrawLotteryUseCase fetchItemUseCase = new DrawLotteryUseCase(context, healthCheckRepository, io);
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        ConfigHolder serviceHolder = new ConfigHolder(context);
        return new DrawLotteryViewModel(fetchItemUseCase, serviceHolder);
    }

    /**
     * Takes no dependencies, which is why case 33 calls it without passing the module.
     */
    private static GoogleFitSettingViewModel createGoogleFitSettingViewModel() {
        return new GoogleFitSettingViewModel();
    }

    /**
     * List-style BMI screen. BmiListUseCase over the fitness repository supplies the data, and a
     * DataSetMapper from createDataSetMapper converts it. Unlike weight, height and sleep time,
     * BMI has no add, edit or delete factory in this class, only this one and the daily detail.
     */
    private static DetailBMIViewModel createDetailBMIViewModel(ViewModelFactories viewModelFactories) {
        FitnessRepository fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        BmiListUseCase fitnessDataFlowUseCase = new BmiListUseCase(fitnessRepository, io, context);
        DataSetMapper dataSetMapper = createDataSetMapper(viewModelFactories);
        return new DetailBMIViewModel(fitnessDataFlowUseCase, dataSetMapper);
    }

    /**
     * Step charts need no repository. Three loaders, one per range, are each built from the IO
     * dispatcher and the context alone and passed to the view model in daily, weekly, monthly
     * order. The context field is read and checked again before each loader, so all three get the
     * value the component holds at that moment.
     */
    private static StepDetailViewModel createStepDetailViewModel(ViewModelFactories viewModelFactories) {
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        AppComponent appComponent = viewModelFactories.component;
        Context context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        DailyDataLoader dailyDataLoader = new DailyDataLoader(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        WeeklyDataLoader weeklyDataLoader = new WeeklyDataLoader(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        MonthlyDataLoader monthlyDataLoader = new MonthlyDataLoader(io, context);
        return new StepDetailViewModel(dailyDataLoader, weeklyDataLoader, monthlyDataLoader);
    }

    /**
     * Single-day BMI screen. It gets a DailyDetailBmiUseCase for its data and a new
     * DataPointMapper, not the DataSetMapper that the list-style BMI screen receives.
     */
    private static DailyDetailBMIViewModel createDailyDetailBMIViewModel(ViewModelFactories viewModelFactories) {
        FitnessRepository fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        DailyDetailBmiUseCase dailyDetailBmiUseCase = new DailyDetailBmiUseCase(fitnessRepository, io, context);
        DataPointMapper dataPointMapper = createDataPointMapper();
        return new DailyDetailBMIViewModel(dailyDetailBmiUseCase, dataPointMapper);
    }

    /**
     * Builds two use cases over the meal repository, one for the meal summary and one for deleting
     * a dish. It also builds a MealViewDataMapper composed of a MealSummaryMapper, which wraps a
     * new MealSummaryItemFactory, and a FoodItemMapper. The view model takes them in summary,
     * delete, mapper order.
     */
    private static MealViewModel createMealViewModel(ViewModelFactories viewModelFactories) {
        CaloMealRepository caloMealRepository = viewModelFactories.component.caloMealRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        GetMealSummaryUseCase getMealSummaryUseCase = new GetMealSummaryUseCase(caloMealRepository, io, context);
        // The repository is taken again from its provider for the delete use case rather than
        // reusing the local. The context is reread in the same way, while the io value from above
        // is reused.
        caloMealRepository = viewModelFactories.component.caloMealRepositoryProvider.get();
        BundleUtils.checkProvidedValue(io);
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        DeleteDishUseCase deleteDishUseCase = new DeleteDishUseCase(caloMealRepository, io, context);
        MealSummaryItemFactory mealSummaryItemFactory = new MealSummaryItemFactory();
        MealSummaryMapper viewDataMapper = new MealSummaryMapper(mealSummaryItemFactory);
        FoodItemMapper foodItemMapper = new FoodItemMapper();
        MealViewDataMapper mealViewDataMapper = new MealViewDataMapper(viewDataMapper, foodItemMapper);
        return new MealViewModel(getMealSummaryUseCase, deleteDishUseCase, mealViewDataMapper);
    }

    /**
     * Daily meal graph. GetMealGraphDailyUseCase supplies the data, and MealGraphDailyMapper,
     * built from a new DataHelper and a new FoodItemMapper, turns it into view data. None of these
     * helpers is shared with MealViewModel, which builds its own FoodItemMapper.
     */
    private static MealDetailViewModel createMealDetailViewModel(ViewModelFactories viewModelFactories) {
        CaloMealRepository caloMealRepository = viewModelFactories.component.caloMealRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        GetMealGraphDailyUseCase getMealGraphDailyUseCase = new GetMealGraphDailyUseCase(caloMealRepository, io, context);
        DataHelper dataHelper = new DataHelper();
        FoodItemMapper foodItemMapper = new FoodItemMapper();
        MealGraphDailyMapper mealMapper = new MealGraphDailyMapper(dataHelper, foodItemMapper);
        return new MealDetailViewModel(getMealGraphDailyUseCase, mealMapper);
    }

    /**
     * Weekly meal graph. The mapper handed to the view model is a MealMappers built from the
     * static CrashlyticsAnalytics.INSTANCE, a new DataHelper and a new AgeViewDataModelMapper. The
     * analytics object is therefore the same for every weekly graph view model, while the other
     * two are new each time.
     */
    private static MealGraphWeeklyViewModel createMealGraphWeeklyViewModel(ViewModelFactories viewModelFactories) {
        CaloMealRepository caloMealRepository = viewModelFactories.component.caloMealRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        GetMealGraphWeeklyUseCase getMealGraphWeeklyUseCase = new GetMealGraphWeeklyUseCase(caloMealRepository, io, context);
        MealSummaryItemFactory mealSummaryItemFactory = new MealSummaryItemFactory();
        DataHelper dataHelper = new DataHelper();
        AgeViewDataModelMapper ageViewDataModelMapper = new AgeViewDataModelMapper();
        MealMappers mealGraphWeeklyMapper = new MealMappers(CrashlyticsAnalytics.INSTANCE, dataHelper, ageViewDataModelMapper);
        return new MealGraphWeeklyViewModel(getMealGraphWeeklyUseCase, mealGraphWeeklyMapper);
    }

    /**
     * Single-day height screen. It gets three objects in this order: the day's data use case, a
     * new DataPointMapper and a DeleteHeight use case. The weight and sleep-time daily factories
     * below follow the same three-part pattern, and the positions must match the view model's
     * constructor.
     */
    private static DailyDetailHeightViewModel createDailyDetailHeightViewModel(ViewModelFactories viewModelFactories) {
        FitnessRepository fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        GetDailyDetailHeights getDailyDetailHeightsUseCase = new GetDailyDetailHeights(fitnessRepository, io, context);
        DataPointMapper dataPointMapper = createDataPointMapper();
        // The repository and context are fetched again for the delete use case, while the io value
        // already checked above is reused. The delete use case therefore shares the dispatcher
        // with the read use case but gets its own repository lookup.
        fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        DeleteHeight deleteHeightUseCase = new DeleteHeight(fitnessRepository, io, context);
        return new DailyDetailHeightViewModel(getDailyDetailHeightsUseCase, dataPointMapper, deleteHeightUseCase);
    }

    /**
     * Mirrors the height version, with GetDailyDetailWeightsUseCase and DeleteWeightUseCase from
     * fitness.usecase2. As there, the DataPointMapper is created between the two use cases and is
     * passed second.
     */
    private static DailyDetailWeightViewModel createDailyDetailWeightViewModel(ViewModelFactories viewModelFactories) {
        FitnessRepository fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        GetDailyDetailWeightsUseCase getDailyDetailWeightsUseCase = new GetDailyDetailWeightsUseCase(fitnessRepository, io, context);
        DataPointMapper dataPointMapper = createDataPointMapper();
        fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        DeleteWeightUseCase deleteWeightUseCase = new DeleteWeightUseCase(fitnessRepository, io, context);
        return new DailyDetailWeightViewModel(getDailyDetailWeightsUseCase, dataPointMapper, deleteWeightUseCase);
    }

    /**
     * Edit screens receive a single update use case over the fitness repository: UpdateHeight
     * here, UpdateWeightUseCase and UpdateSleepTime below. Each is built in repository,
     * dispatcher, context order.
     */
    private static EditHeightViewModel createEditHeightViewModel(ViewModelFactories viewModelFactories) {
        FitnessRepository fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        UpdateHeight updateHeightUseCase = new UpdateHeight(fitnessRepository, io, context);
        return new EditHeightViewModel(updateHeightUseCase);
    }

    /**
     * Weight edit screen wired to UpdateWeightUseCase from fitness.usecase2, the same package as
     * the weight add and delete use cases.
     */
    private static EditWeightViewModel createEditWeightViewModel(ViewModelFactories viewModelFactories) {
        FitnessRepository fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        UpdateWeightUseCase updateWeightUseCase = new UpdateWeightUseCase(fitnessRepository, io, context);
        return new EditWeightViewModel(updateWeightUseCase);
    }

    /**
     * Same three-part wiring as the height and weight daily screens, using
     * GetDailyDetailSleepTimes and DeleteSleepTime: data use case first, then a new
     * DataPointMapper, then the delete use case.
     */
    private static DailyDetailSleepTimeViewModel createDailyDetailSleepTimeViewModel(ViewModelFactories viewModelFactories) {
        FitnessRepository fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        GetDailyDetailSleepTimes getDailyDetailSleepTimesUseCase = new GetDailyDetailSleepTimes(fitnessRepository, io, context);
        DataPointMapper dataPointMapper = createDataPointMapper();
        fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        DeleteSleepTime deleteSleepTimeUseCase = new DeleteSleepTime(fitnessRepository, io, context);
        return new DailyDetailSleepTimeViewModel(getDailyDetailSleepTimesUseCase, dataPointMapper, deleteSleepTimeUseCase);
    }

    /**
     * Sleep-time edit screen with one UpdateSleepTime use case, built in the same order as the
     * other update use cases.
     */
    private static EditSleepTimeViewModel createEditSleepTimeViewModel(ViewModelFactories viewModelFactories) {
        FitnessRepository fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        UpdateSleepTime updateSleepTimeUseCase = new UpdateSleepTime(fitnessRepository, io, context);
        return new EditSleepTimeViewModel(updateSleepTimeUseCase);
    }

    /**
     * The only factory that passes the SavedStateHandle. It goes first in the constructor call,
     * followed by four meal use cases and a NutritionMapper. Every AddMealViewModel built by one
     * ViewModelFactories instance therefore sees the same handle. The repository is taken again
     * from its provider for each use case.
     */
    private static AddMealViewModel createAddMealViewModel(ViewModelFactories viewModelFactories) {
        SavedStateHandle savedStateHandle = viewModelFactories.savedStateHandle;
        CaloMealRepository caloMealRepository = viewModelFactories.component.caloMealRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        SetSkipMealUseCase setSkipMealUseCase = new SetSkipMealUseCase(caloMealRepository, io, context);
        caloMealRepository = viewModelFactories.component.caloMealRepositoryProvider.get();
        BundleUtils.checkProvidedValue(io);
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        CheckSkipMealUseCase checkSkipMealUseCase = new CheckSkipMealUseCase(caloMealRepository, io, context);
        caloMealRepository = viewModelFactories.component.caloMealRepositoryProvider.get();
        BundleUtils.checkProvidedValue(io);
        // GetRecentlyDishesUseCase is the one meal use case here built without a context. Its
        // constructor takes just the repository and the dispatcher.
        GetRecentlyDishesUseCase getRecentlyDishesUseCase = new GetRecentlyDishesUseCase(caloMealRepository, io);
        caloMealRepository = viewModelFactories.component.caloMealRepositoryProvider.get();
        BundleUtils.checkProvidedValue(io);
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        SearchDishUseCase searchDishUseCase = new SearchDishUseCase(caloMealRepository, io, context);
        // A fresh mapper per call. The search and analyze factories build their own in the same way.
        NutritionMapper nutritionMapper = new NutritionMapper();
        return new AddMealViewModel(savedStateHandle, setSkipMealUseCase, checkSkipMealUseCase, getRecentlyDishesUseCase, searchDishUseCase, nutritionMapper);
    }

    /**
     * Only calls the constructor, so case 3 invokes it without the module.
     */
    private static AddMealChallengeDetailViewModel createAddMealChallengeDetailViewModel() {
        return new AddMealChallengeDetailViewModel();
    }

    /**
     * Three use cases over the health-check repository feed the home screen:
     * BonusChallengeUseCase, held in loadHomeUseCase; ObserveSummaryUseCase; and
     * FetchRecordUseCase. A HomePopupDetailMapperHolder wrapping a new HomePopupDetailMapper comes
     * last. ObserveSummaryUseCase takes no context and reuses the io value checked at the top.
     */
    private static HomeViewModel createHomeViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        BonusChallengeUseCase loadHomeUseCase = new BonusChallengeUseCase(context, healthCheckRepository, io);
        healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        ObserveSummaryUseCase observeSummaryUseCase = new ObserveSummaryUseCase(healthCheckRepository, io);
        healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        FetchRecordUseCase fetchRecordUseCase = new FetchRecordUseCase(context, healthCheckRepository, io);
        HomePopupDetailMapper homePopupFactory = new HomePopupDetailMapper();
        HomePopupDetailMapperHolder homePopupDetailMapper = new HomePopupDetailMapperHolder(homePopupFactory);
        return new HomeViewModel(loadHomeUseCase, observeSummaryUseCase, fetchRecordUseCase, homePopupDetailMapper);
    }

    /**
     * Combines ExchangeTokenUseCase from health.profile with shared pieces: a UserInfoMapper and a
     * PnpStatusUseCase from the public create methods below, and AuthHelper and IamHelper taken
     * straight from the component's providers. Those two create methods also feed the main, my
     * page, profile and splash factories, and each call produces new instances.
     */
    private static LoginRakutenViewModel createLoginRakutenViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        ExchangeTokenUseCase exchangeTokenUseCase = new ExchangeTokenUseCase(context, healthCheckRepository, io);
        UserInfoMapper userMapper = createUserInfoMapper(viewModelFactories);
        PnpStatusUseCase authenticatePnpUseCase = createPnpStatusUseCase(viewModelFactories);
        AuthHelper authHelper = viewModelFactories.component.authHelperProvider.get();
        IamHelper iamHelper = viewModelFactories.component.iamHelperProvider.get();
        return new LoginRakutenViewModel(exchangeTokenUseCase, userMapper, authenticatePnpUseCase, authHelper, iamHelper);
    }

    /**
     * Combines the health-check repository with the PreferenceRepository that the component
     * exposes as pnpRepositoryProvider, plus the IO dispatcher. It is called by the login, my
     * page, profile registration and splash factories, each time producing a separate use case.
     */
    public static PnpStatusUseCase createPnpStatusUseCase(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        PreferenceRepository preferenceRepository = viewModelFactories.component.pnpRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        return new PnpStatusUseCase(healthCheckRepository, preferenceRepository, io);
    }

    /**
     * Used by MainViewModel and both profile screens. It is built from the health-check repository
     * and the dispatcher only, with no context.
     */
    public static GetCurrentUserInfoUseCase createGetCurrentUserInfoUseCase(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        return new GetCurrentUserInfoUseCase(healthCheckRepository, io);
    }

    /**
     * Builds three context-based helpers, CardViewHelper, ServiceHolder and MatrixHelper, and
     * passes the context itself as the fourth argument. The field is reread before each helper, so
     * all four receive the same Context as long as the component's contextModule does not change
     * between reads. Callers are the login, main, profile registration and profile edit factories.
     */
    public static UserInfoMapper createUserInfoMapper(ViewModelFactories viewModelFactories) {
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        CardViewHelper toastHelper = new CardViewHelper(context);
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        ServiceHolder bitmapHelper = new ServiceHolder(context);
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        MatrixHelper dateTimeHelper = new MatrixHelper(context);
        BundleUtils.checkProvidedValue(context);
        return new UserInfoMapper(toastHelper, bitmapHelper, dateTimeHelper, context);
    }

    /**
     * Weekly and daily health use cases are the only ones in this class that take a RunaHelper,
     * which comes from the component's runaHelperProvider. Their arguments go repository, helper,
     * dispatcher, context, and createMainViewModel is their only caller.
     */
    private static WeeklyHealthUseCase createWeeklyHealthUseCase(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        RunaHelper runaHelper = viewModelFactories.component.runaHelperProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        return new WeeklyHealthUseCase(healthCheckRepository, runaHelper, io, context);
    }

    /**
     * Takes the same inputs as the weekly version, from the same providers and in the same order.
     */
    private static DailyHealthUseCase createDailyHealthUseCase(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        RunaHelper runaHelper = viewModelFactories.component.runaHelperProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        return new DailyHealthUseCase(healthCheckRepository, runaHelper, io, context);
    }

    /**
     * The largest graph in this class. Its 27 constructor arguments cover weekly and daily health,
     * user info, health-check summaries and updates, challenge and advertisement banners, fitness
     * data, Pnp status and tokens, and mission details. The arguments are positional and several
     * share a type, so the order in the final constructor call is the only thing that ties each
     * object to its role.
     */
    private static MainViewModel createMainViewModel(ViewModelFactories viewModelFactories) {
        WeeklyHealthUseCase weeklyHealthUseCase = createWeeklyHealthUseCase(viewModelFactories);
        DailyHealthUseCase dailyHealthUseCase = createDailyHealthUseCase(viewModelFactories);
        GetCurrentUserInfoUseCase getCurrentUserInfoUseCase = createGetCurrentUserInfoUseCase(viewModelFactories);
        UserInfoMapper userInfoMapper = createUserInfoMapper(viewModelFactories);
        // The health-check repository is fetched from its provider again before most of the use
        // cases below rather than once, and the context is likewise reread into several locals,
        // context through context5, all from the same field.
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        WatchHealthDataUseCase watchHealthDataUseCase = new WatchHealthDataUseCase(healthCheckRepository, io);
        healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        BundleUtils.checkProvidedValue(io);
        GetHealthCheckSummaryUseCase getHealthCheckSummaryUseCase = new GetHealthCheckSummaryUseCase(healthCheckRepository, io);
        healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        UpdateHealthCheckUseCase updateHealthCheckUseCase = new UpdateHealthCheckUseCase(context, healthCheckRepository, io);
        // Four separate banner item mappers are created, one per wrapper, and none is shared
        // between them.
        ChallengeItemBannerViewDataMapper loadErrorFactory = new ChallengeItemBannerViewDataMapper();
        ChallengeItemBannerMapper requestTreeAdapter = new ChallengeItemBannerMapper(loadErrorFactory);
        ChallengeItemBannerViewDataMapper challengeItemFactory = new ChallengeItemBannerViewDataMapper();
        ChallengeItemBannerMapper challengeItemBannerMapper = new ChallengeItemBannerMapper(challengeItemFactory);
        ChallengeItemBannerViewDataMapper bannerMapperFactory = new ChallengeItemBannerViewDataMapper();
        // requestTreeAdapter holds a ChallengeItemBannerMapper and tokenCallback holds a
        // ChallengeBannerMappers. Each has a partner of the same type, challengeItemBannerMapper
        // and challengeBannerMappers, so swapping either pair in the constructor call would still
        // compile.
        ChallengeBannerMappers tokenCallback = new ChallengeBannerMappers(bannerMapperFactory);
        ChallengeItemBannerViewDataMapper challengeBannerFactory = new ChallengeItemBannerViewDataMapper();
        ChallengeBannerMappers challengeBannerMappers = new ChallengeBannerMappers(challengeBannerFactory);
        healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        FetchDetailDataUseCase fetchDetailDataUseCase = new FetchDetailDataUseCase(healthCheckRepository, io);
        // Three banner use cases share the component's advertisementRepositoryProvider.
        // BannersUseCase is built without a context; LinkDeviceUseCase and BannerDetailUseCase
        // take one. Each is built in repository, dispatcher, context order, and a new BannerMapper
        // sits between them in the argument list.
        BannerRepository bannerRepository = viewModelFactories.component.advertisementRepositoryProvider.get();
        BannersUseCase bannersUseCase = new BannersUseCase(bannerRepository, io);
        BannerMapper bannerMapper = new BannerMapper();
        bannerRepository = viewModelFactories.component.advertisementRepositoryProvider.get();
        Context context2 = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context2);
        LinkDeviceUseCase linkDeviceUseCase = new LinkDeviceUseCase(bannerRepository, io, context2);
        // FitnessDataMapper is a static INSTANCE, so every MainViewModel receives the same object,
        // unlike the mappers built with new around it.
        FitnessDataMapper fitnessDataMapper = FitnessDataMapper.INSTANCE;
        bannerRepository = viewModelFactories.component.advertisementRepositoryProvider.get();
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        BannerDetailUseCase bannerDetailUseCase = new BannerDetailUseCase(bannerRepository, io, context);
        // Two fitness use cases are built here, FitnessDataUseCase and FitnessDataFlowUseCase.
        // Each gets its own repository lookup and context read. DetailActivityDurationViewModel
        // receives another FitnessDataFlowUseCase of its own.
        FitnessRepository fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        Context context3 = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context3);
        FitnessDataUseCase fitnessDataUseCase = new FitnessDataUseCase(fitnessRepository, io, context3);
        FitnessRepository fitnessRepository2 = viewModelFactories.component.fitnessRepositoryProvider.get();
        BundleUtils.checkProvidedValue(io);
        context3 = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context3);
        FitnessDataFlowUseCase fitnessDataFlowUseCase = new FitnessDataFlowUseCase(fitnessRepository2, io, context3);
        // dataPointMapper and dataSetMapper are not linked. createDataSetMapper builds its own
        // inner DataPointMapper, so this view model ends up holding two separate DataPointMapper
        // chains.
        DataPointMapper dataPointMapper = createDataPointMapper();
        DataSetMapper dataSetMapper = createDataSetMapper(viewModelFactories);
        healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        FetchPnpStatusUseCase fetchPnpStatusUseCase = new FetchPnpStatusUseCase(healthCheckRepository, io);
        // A fresh TopDataBannerMapper for this view model. HealthCheckDataTopViewModel gets a different
        // instance.
        TopDataBannerMapper apiModel = new TopDataBannerMapper();
        // The Pnp use cases draw on the PreferenceRepository from pnpRepositoryProvider. The pnp
        // ExchangeTokenUseCase is written with its full package because
        // health.profile.ExchangeTokenUseCase, a different class with the same simple name, is the
        // one imported at the top of the file.
        PreferenceRepository preferenceRepository = viewModelFactories.component.pnpRepositoryProvider.get();
        IsPnpEnabledUseCase isPnpEnabledUseCase = new IsPnpEnabledUseCase(preferenceRepository, io);
        preferenceRepository = viewModelFactories.component.pnpRepositoryProvider.get();
        Context context4 = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context4);
        app.pnp.usecase.ExchangeTokenUseCase pnpExchangeTokenUseCase = new app.pnp.usecase.ExchangeTokenUseCase(preferenceRepository, io, context4);
        preferenceRepository = viewModelFactories.component.pnpRepositoryProvider.get();
        GetPnpTokenUseCase getPnpTokenUseCase = new GetPnpTokenUseCase(preferenceRepository, io);
        healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        Context context5 = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context5);
        // MissionDetailUseCase follows the context-first order of the other health-check use cases
        // and is the last constructor argument.
        MissionDetailUseCase missionDetailUseCase = new MissionDetailUseCase(context5, healthCheckRepository, io);
        return new MainViewModel(weeklyHealthUseCase, dailyHealthUseCase, getCurrentUserInfoUseCase,
                userInfoMapper, watchHealthDataUseCase, getHealthCheckSummaryUseCase, updateHealthCheckUseCase,
                requestTreeAdapter, challengeItemBannerMapper, tokenCallback, challengeBannerMappers,
                fetchDetailDataUseCase, bannersUseCase, bannerMapper, linkDeviceUseCase, fitnessDataMapper,
                bannerDetailUseCase, fitnessDataUseCase, fitnessDataFlowUseCase, dataPointMapper, dataSetMapper,
                fetchPnpStatusUseCase, apiModel, isPnpEnabledUseCase, pnpExchangeTokenUseCase, getPnpTokenUseCase,
                missionDetailUseCase);
    }

    /**
     * Mixes two repositories. ObserveInfoUseCase and SetHiddenWithErrorUseCase read the
     * health-check repository, while GetWeightsUseCase and the DataSetMapper come from the fitness
     * side; that is the same pair DetailWeightViewModel receives, though here each is a separate
     * instance.
     */
    private static DashboardViewModel createDashboardViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        ObserveInfoUseCase fetchInfoUseCase = new ObserveInfoUseCase(healthCheckRepository, io);
        healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        SetHiddenWithErrorUseCase setHiddenWithErrorUseCase = new SetHiddenWithErrorUseCase(context, healthCheckRepository, io);
        FitnessRepository fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        BundleUtils.checkProvidedValue(io);
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        GetWeightsUseCase getWeightsUseCase = new GetWeightsUseCase(fitnessRepository, io, context);
        DataSetMapper dataSetMapper = createDataSetMapper(viewModelFactories);
        return new DashboardViewModel(fetchInfoUseCase, setHiddenWithErrorUseCase, getWeightsUseCase, dataSetMapper);
    }

    /**
     * Three meal use cases, for get, delete and ratio, plus a DishDetailNutritionItemMapperHolder.
     * The DeleteDishUseCase here is a separate object from the one MealViewModel gets, because
     * every factory call builds its own.
     */
    private static DishDetailViewModel createDishDetailViewModel(ViewModelFactories viewModelFactories) {
        CaloMealRepository caloMealRepository = viewModelFactories.component.caloMealRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        GetDishUseCase getDishUseCase = new GetDishUseCase(caloMealRepository, io, context);
        caloMealRepository = viewModelFactories.component.caloMealRepositoryProvider.get();
        BundleUtils.checkProvidedValue(io);
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        DeleteDishUseCase deleteDishUseCase = new DeleteDishUseCase(caloMealRepository, io, context);
        caloMealRepository = viewModelFactories.component.caloMealRepositoryProvider.get();
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        GetMealRatioUseCase getMealRatioUseCase = new GetMealRatioUseCase(caloMealRepository, io, context);
        // A fresh mapper for each dish detail view model.
        app.viewdata.DishDetailNutritionItemMapper factory = new app.viewdata.DishDetailNutritionItemMapper();
        DishDetailNutritionItemMapperHolder nutritionItemMapper = new DishDetailNutritionItemMapperHolder(factory);
        return new DishDetailViewModel(getDishUseCase, deleteDishUseCase, getMealRatioUseCase, nutritionItemMapper);
    }

    /**
     * Like the other no-argument factories here, for detail nutrition, profile detail, medicine,
     * help, record, challenge, help meal dialog, health check scan, Google Fit setting and add
     * meal challenge detail, this one only calls the constructor.
     */
    private static DetailDishViewModel createDetailDishViewModel() {
        return new DetailDishViewModel();
    }

    private static DetailNutritionViewModel createDetailNutritionViewModel() {
        return new DetailNutritionViewModel();
    }

    /**
     * The search screen uses the same recent-dishes and search use case classes as
     * AddMealViewModel but gets its own instances and its own NutritionMapper. It does not receive
     * the SavedStateHandle.
     */
    private static SearchDishViewModel createSearchDishViewModel(ViewModelFactories viewModelFactories) {
        CaloMealRepository caloMealRepository = viewModelFactories.component.caloMealRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        GetRecentlyDishesUseCase getRecentlyDishesUseCase = new GetRecentlyDishesUseCase(caloMealRepository, io);
        caloMealRepository = viewModelFactories.component.caloMealRepositoryProvider.get();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        SearchDishUseCase searchDishUseCase = new SearchDishUseCase(caloMealRepository, io, context);
        NutritionMapper nutritionMapper = new NutritionMapper();
        return new SearchDishViewModel(getRecentlyDishesUseCase, searchDishUseCase, nutritionMapper);
    }

    /**
     * Pairs a SetSkipMealUseCase with an AnalyzeDishUseCase, both over the meal repository and
     * both context-last, and adds a new NutritionMapper.
     */
    private static AnalyzeDishViewModel createAnalyzeDishViewModel(ViewModelFactories viewModelFactories) {
        CaloMealRepository caloMealRepository = viewModelFactories.component.caloMealRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        SetSkipMealUseCase setSkipMealUseCase = new SetSkipMealUseCase(caloMealRepository, io, context);
        caloMealRepository = viewModelFactories.component.caloMealRepositoryProvider.get();
        BundleUtils.checkProvidedValue(io);
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        AnalyzeDishUseCase analyzeDishUseCase = new AnalyzeDishUseCase(caloMealRepository, io, context);
        NutritionMapper nutritionMapper = new NutritionMapper();
        return new AnalyzeDishViewModel(setSkipMealUseCase, analyzeDishUseCase, nutritionMapper);
    }

    /**
     * ObserveRoutineUseCase, built from the repository and dispatcher, is the only dependency.
     * SplashViewModel receives another instance of the same class.
     */
    private static ConnectGoogleFitViewModel createConnectGoogleFitViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        ObserveRoutineUseCase fetchRecordUseCase = new ObserveRoutineUseCase(healthCheckRepository, io);
        return new ConnectGoogleFitViewModel(fetchRecordUseCase);
    }

    /**
     * Four repository-free objects, each made from the IO dispatcher and context:
     * HourlyHistoryMapper, DailyHistoryMapper, WeeklySummaryUseCase and MonthlySummaryUseCase.
     * They are passed in that order, which must match the view model constructor's parameter
     * order.
     */
    private static BloodPressureDetailViewModel createBloodPressureDetailViewModel(ViewModelFactories viewModelFactories) {
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        AppComponent appComponent = viewModelFactories.component;
        Context context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        HourlyHistoryMapper dailyDataSource = new HourlyHistoryMapper(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        DailyHistoryMapper weeklyDataSource = new DailyHistoryMapper(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        WeeklySummaryUseCase monthlyDataSource = new WeeklySummaryUseCase(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        MonthlySummaryUseCase dashboardSummary = new MonthlySummaryUseCase(io, context);
        return new BloodPressureDetailViewModel(dailyDataSource, weeklyDataSource, monthlyDataSource, dashboardSummary);
    }

    /**
     * Uses the chart3 mappers DailyChartMapper, WeeklyChartMapper and MonthlyChartMapper, each
     * built from dispatcher and context. BodyMeasurementsViewModel uses chart2 data sources
     * instead, which have similar names but live in a different package.
     */
    private static DistanceDetailViewModel createDistanceDetailViewModel(ViewModelFactories viewModelFactories) {
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        AppComponent appComponent = viewModelFactories.component;
        Context context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        DailyChartMapper dailyChartDataSource = new DailyChartMapper(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        WeeklyChartMapper weeklyChartDataSource = new WeeklyChartMapper(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        MonthlyChartMapper monthlyChartDataSource = new MonthlyChartMapper(io, context);
        return new DistanceDetailViewModel(dailyChartDataSource, weeklyChartDataSource, monthlyChartDataSource);
    }

    /**
     * Daily, weekly and monthly use cases from app.chart.usecase, each built from dispatcher and
     * context with no repository, and passed in that order.
     */
    private static ActiveBrimeRiaViewModel createActiveBrimeRiaViewModel(ViewModelFactories viewModelFactories) {
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        AppComponent appComponent = viewModelFactories.component;
        Context context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        DailyDataUseCase dailyDataUseCase = new DailyDataUseCase(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        WeeklyDataUseCase weeklyDataUseCase = new WeeklyDataUseCase(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        MonthlyDataUseCase monthlyDataUseCase = new MonthlyDataUseCase(io, context);
        return new ActiveBrimeRiaViewModel(dailyDataUseCase, weeklyDataUseCase, monthlyDataUseCase);
    }

    /**
     * Receives UnknownErrorUseCase, UnknownErrorFallbackUseCase and UnknownErrorRetryUseCase from
     * app.fallback, in that order, each built from dispatcher and context. This class is separate
     * from DetailSleepTimeViewModel, which reads the fitness repository.
     */
    private static SleepingTimeDetailViewModel createSleepingTimeDetailViewModel(ViewModelFactories viewModelFactories) {
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        AppComponent appComponent = viewModelFactories.component;
        Context context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        UnknownErrorUseCase dailyStepDataSource = new UnknownErrorUseCase(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        UnknownErrorFallbackUseCase weeklyStepDataSource = new UnknownErrorFallbackUseCase(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        UnknownErrorRetryUseCase monthlyStepDataSource = new UnknownErrorRetryUseCase(io, context);
        return new SleepingTimeDetailViewModel(dailyStepDataSource, weeklyStepDataSource, monthlyStepDataSource);
    }

    /**
     * The chart2 DailyChartDataSource, WeeklyChartDataSource and MonthlyChartDataSource, each
     * built from dispatcher and context and passed in daily, weekly, monthly order.
     */
    private static BodyMeasurementsViewModel createBodyMeasurementsViewModel(ViewModelFactories viewModelFactories) {
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        AppComponent appComponent = viewModelFactories.component;
        Context context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        DailyChartDataSource dailyChartDataSource = new DailyChartDataSource(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        WeeklyChartDataSource weeklyChartDataSource = new WeeklyChartDataSource(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        MonthlyChartDataSource monthlyChartDataSource = new MonthlyChartDataSource(io, context);
        return new BodyMeasurementsViewModel(dailyChartDataSource, weeklyChartDataSource, monthlyChartDataSource);
    }

    /**
     * Like blood pressure, heart rate gets four range objects starting at hourly: HourlyChartFlow,
     * DailyChartFlow, HeartRateWeeklyUseCase and MonthlyChartFlow, passed in that order.
     */
    private static HeartRateDetailViewModel createHeartRateDetailViewModel(ViewModelFactories viewModelFactories) {
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        AppComponent appComponent = viewModelFactories.component;
        Context context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        HourlyChartFlow hourlyChartFlow = new HourlyChartFlow(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        DailyChartFlow dailyChartFlow = new DailyChartFlow(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        HeartRateWeeklyUseCase weeklyChartFlow = new HeartRateWeeklyUseCase(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        MonthlyChartFlow monthlyChartFlow = new MonthlyChartFlow(io, context);
        return new HeartRateDetailViewModel(hourlyChartFlow, dailyChartFlow, weeklyChartFlow, monthlyChartFlow);
    }

    /**
     * List-style sleep-time screen over the fitness repository, with GetSleepTimes and a
     * DataSetMapper. It is distinct from SleepingTimeDetailViewModel, which gets no repository.
     */
    private static DetailSleepTimeViewModel createDetailSleepTimeViewModel(ViewModelFactories viewModelFactories) {
        FitnessRepository fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        GetSleepTimes fitnessDataFlowUseCase = new GetSleepTimes(fitnessRepository, io, context);
        DataSetMapper dataSetMapper = createDataSetMapper(viewModelFactories);
        return new DetailSleepTimeViewModel(fitnessDataFlowUseCase, dataSetMapper);
    }

    /**
     * List-style height screen: GetHeights over the fitness repository plus its own DataSetMapper.
     */
    private static DetailHeightViewModel createDetailHeightViewModel(ViewModelFactories viewModelFactories) {
        FitnessRepository fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        GetHeights fitnessDataFlowUseCase = new GetHeights(fitnessRepository, io, context);
        DataSetMapper dataSetMapper = createDataSetMapper(viewModelFactories);
        return new DetailHeightViewModel(fitnessDataFlowUseCase, dataSetMapper);
    }

    /**
     * GetWeightsUseCase is also built for the dashboard; each factory makes its own instance and
     * its own DataSetMapper.
     */
    private static DetailWeightViewModel createDetailWeightViewModel(ViewModelFactories viewModelFactories) {
        FitnessRepository fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        GetWeightsUseCase getWeightsUseCase = new GetWeightsUseCase(fitnessRepository, io, context);
        DataSetMapper dataSetMapper = createDataSetMapper(viewModelFactories);
        return new DetailWeightViewModel(getWeightsUseCase, dataSetMapper);
    }

    /**
     * Not the same as ActivityDurationDetailViewModel below. This one reads the fitness repository
     * through FitnessDataFlowUseCase and maps the result with a DataSetMapper.
     */
    private static DetailActivityDurationViewModel createDetailActivityDurationViewModel(ViewModelFactories viewModelFactories) {
        FitnessRepository fitnessRepository = viewModelFactories.component.fitnessRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        FitnessDataFlowUseCase fitnessDataFlowUseCase = new FitnessDataFlowUseCase(fitnessRepository, io, context);
        DataSetMapper dataSetMapper = createDataSetMapper(viewModelFactories);
        return new DetailActivityDurationViewModel(fitnessDataFlowUseCase, dataSetMapper);
    }

    /**
     * Repository-free like the other record screens. It gets DetailDataUseCase,
     * DetailDataSummaryUseCase and DetailDataRangeUseCase, passed in that order.
     */
    private static ActivityDurationDetailViewModel createActivityDurationDetailViewModel(ViewModelFactories viewModelFactories) {
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        AppComponent appComponent = viewModelFactories.component;
        Context context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        DetailDataUseCase dailyUseCase = new DetailDataUseCase(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        DetailDataSummaryUseCase summaryUseCase = new DetailDataSummaryUseCase(io, context);
        context = appComponent.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        DetailDataRangeUseCase weeklyDataUseCase = new DetailDataRangeUseCase(io, context);
        return new ActivityDurationDetailViewModel(dailyUseCase, summaryUseCase, weeklyDataUseCase);
    }

    private static ProfileDetailViewModel createProfileDetailViewModel() {
        return new ProfileDetailViewModel();
    }

    private static MedicineViewModel createMedicineViewModel() {
        return new MedicineViewModel();
    }

    /**
     * Gets a new PnpStatusUseCase and the component's AuthHelper, in that order.
     */
    private static MyPageViewModel createMyPageViewModel(ViewModelFactories viewModelFactories) {
        PnpStatusUseCase pnpStatusUseCase = createPnpStatusUseCase(viewModelFactories);
        AuthHelper authHelper = viewModelFactories.component.authHelperProvider.get();
        return new MyPageViewModel(pnpStatusUseCase, authHelper);
    }

    /**
     * Shares the user-info use case and mapper classes with the edit screen. It differs in the
     * update use case, UpdateProfileUseCase here and UpdateProfileWithDefaultsUseCase for edit,
     * and it also receives a PnpStatusUseCase and the AuthHelper.
     */
    private static ProfileRegistrationViewModel createProfileRegistrationViewModel(ViewModelFactories viewModelFactories) {
        GetCurrentUserInfoUseCase getCurrentUserInfoUseCase = createGetCurrentUserInfoUseCase(viewModelFactories);
        UserInfoMapper userMapper = createUserInfoMapper(viewModelFactories);
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        UpdateProfileUseCase updateProfileUseCase = new UpdateProfileUseCase(context, healthCheckRepository, io);
        PnpStatusUseCase pnpStatusUseCase = createPnpStatusUseCase(viewModelFactories);
        AuthHelper authHelper = viewModelFactories.component.authHelperProvider.get();
        return new ProfileRegistrationViewModel(getCurrentUserInfoUseCase, userMapper, updateProfileUseCase, pnpStatusUseCase, authHelper);
    }

    /**
     * Three dependencies: current user info, a UserInfoMapper, and
     * UpdateProfileWithDefaultsUseCase, built context-first.
     */
    private static ProfileEditViewModel createProfileEditViewModel(ViewModelFactories viewModelFactories) {
        GetCurrentUserInfoUseCase getCurrentUserInfoUseCase = createGetCurrentUserInfoUseCase(viewModelFactories);
        UserInfoMapper userMapper = createUserInfoMapper(viewModelFactories);
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        UpdateProfileWithDefaultsUseCase updateProfileUseCase = new UpdateProfileWithDefaultsUseCase(context, healthCheckRepository, io);
        return new ProfileEditViewModel(getCurrentUserInfoUseCase, userMapper, updateProfileUseCase);
    }

    /**
     * FlagFlowUseCase, built from repository and dispatcher only, is the sole dependency.
     */
    private static NotificationExplanationViewModel createNotificationExplanationViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        FlagFlowUseCase flagFlowUseCase = new FlagFlowUseCase(healthCheckRepository, io);
        return new NotificationExplanationViewModel(flagFlowUseCase);
    }

    private static HelpViewModel createHelpViewModel() {
        return new HelpViewModel();
    }

    private static RecordViewModel createRecordViewModel() {
        return new RecordViewModel();
    }

    private static ChallengeViewModel createChallengeViewModel() {
        return new ChallengeViewModel();
    }

    private static HelpMealDialogViewModel createHelpMealDialogViewModel() {
        return new HelpMealDialogViewModel();
    }

    /**
     * Two flag-setting use cases: SetKindWithErrorUseCase built inline, and
     * SetFlagWithErrorUseCase from the public helper below. Both take context, repository and
     * dispatcher in that order.
     */
    private static TutorialViewModel createTutorialViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        SetKindWithErrorUseCase setKindWithErrorUseCase = new SetKindWithErrorUseCase(context, healthCheckRepository, io);
        SetFlagWithErrorUseCase setFlagWithErrorUseCase = createSetFlagWithErrorUseCase(viewModelFactories);
        return new TutorialViewModel(setKindWithErrorUseCase, setFlagWithErrorUseCase);
    }

    /**
     * Within this class only the tutorial factory calls it. It reads the context before the
     * dispatcher, but passes them in context, repository, dispatcher order.
     */
    public static SetFlagWithErrorUseCase createSetFlagWithErrorUseCase(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        return new SetFlagWithErrorUseCase(context, healthCheckRepository, io);
    }

    /**
     * Combines ObserveRoutineUseCase and a PnpStatusUseCase with four objects taken straight from
     * the component: SpotConsentProvider from remoteConfigHelperProvider, AuthHelper,
     * ConnectivityChecker from networkHelperProvider, and IamHelper. These four are fetched, not
     * built, so whatever instance policy the component applies to them carries over here.
     */
    private static SplashViewModel createSplashViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        ObserveRoutineUseCase fitnessDataFlowUseCase = new ObserveRoutineUseCase(healthCheckRepository, io);
        PnpStatusUseCase pnpStatusUseCase = createPnpStatusUseCase(viewModelFactories);
        SpotConsentProvider remoteConfigWrapper = viewModelFactories.component.remoteConfigHelperProvider.get();
        AuthHelper authHelper = viewModelFactories.component.authHelperProvider.get();
        ConnectivityChecker networkHelper = viewModelFactories.component.networkHelperProvider.get();
        IamHelper iamHelper = viewModelFactories.component.iamHelperProvider.get();
        return new SplashViewModel(fitnessDataFlowUseCase, pnpStatusUseCase, remoteConfigWrapper,
                authHelper, networkHelper, iamHelper);
    }

    /**
     * Submit, register-date check and summary use cases. The summary class is the same one
     * MainViewModel receives, but here it is a separate instance. Submit and the date check take a
     * context; the summary does not.
     */
    private static HealthCheckEnterDataViewModel createHealthCheckEnterDataViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        SubmitHealthCheckUseCase submitHealthCheckUseCase = new SubmitHealthCheckUseCase(context, healthCheckRepository, io);
        healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        BundleUtils.checkProvidedValue(io);
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        CheckRegisterDateUseCase checkRegisterDateUseCase = new CheckRegisterDateUseCase(context, healthCheckRepository, io);
        healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        BundleUtils.checkProvidedValue(io);
        GetHealthCheckSummaryUseCase getHealthCheckSummaryUseCase = new GetHealthCheckSummaryUseCase(healthCheckRepository, io);
        return new HealthCheckEnterDataViewModel(submitHealthCheckUseCase, checkRegisterDateUseCase,
                getHealthCheckSummaryUseCase);
    }

    /**
     * GetHealthCheckListUseCase takes no context. The context goes instead to
     * HealthCheckEditDataMapper, held in the local toastHelper and passed second.
     */
    private static HealthCheckRegisterDataViewModel createHealthCheckRegisterDataViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        GetHealthCheckListUseCase getRegisterHealthCheckupUseCase = new GetHealthCheckListUseCase(healthCheckRepository, io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        HealthCheckEditDataMapper toastHelper = new HealthCheckEditDataMapper(context);
        return new HealthCheckRegisterDataViewModel(getRegisterHealthCheckupUseCase, toastHelper);
    }

    private static HealthCheckResultsViewModel createHealthCheckResultsViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        // Uses the ById segments assessment use case, while the type detail factory builds the
        // ByType one. Both are context-first.
        GetSegmentsAssessmentByIdUseCase getItemsUseCase = new GetSegmentsAssessmentByIdUseCase(context, healthCheckRepository, io);
        // Each results or data-top screen wraps its own HealthCheckAssessmentMapper in its own converter.
        HealthCheckAssessmentMapper healthCheckAssessment = new HealthCheckAssessmentMapper();
        HealthCheckAssessmentConverter healthCheckAssessmentConverter = new HealthCheckAssessmentConverter(healthCheckAssessment);
        return new HealthCheckResultsViewModel(getItemsUseCase, healthCheckAssessmentConverter);
    }

    /**
     * Load-by-id, save and submit use cases, each context-first, plus the same
     * HealthCheckEditDataMapper class the register screen gets. The enter-data and edit-data
     * screens each get their own SubmitHealthCheckUseCase.
     */
    private static HealthCheckEditDataViewModel createHealthCheckEditDataViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        GetHealthCheckDataByIdUseCase getHealthCheckDataByIdUseCase = new GetHealthCheckDataByIdUseCase(context, healthCheckRepository, io);
        healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        SaveHealthCheckRecordUseCase saveHealthCheckRecordUseCase = new SaveHealthCheckRecordUseCase(context, healthCheckRepository, io);
        healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        BundleUtils.checkProvidedValue(io);
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        SubmitHealthCheckUseCase submitHealthCheckUseCase = new SubmitHealthCheckUseCase(context, healthCheckRepository, io);
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        HealthCheckEditDataMapper toastHelper = new HealthCheckEditDataMapper(context);
        return new HealthCheckEditDataViewModel(getHealthCheckDataByIdUseCase, saveHealthCheckRecordUseCase,
                submitHealthCheckUseCase, toastHelper);
    }

    /**
     * SetRegisterFlagUseCase, built context-first, is the only dependency.
     */
    private static HealthCheckOnboardingViewModel createHealthCheckOnboardingViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        SetRegisterFlagUseCase setRegisterFlagUseCase = new SetRegisterFlagUseCase(context, healthCheckRepository, io);
        return new HealthCheckOnboardingViewModel(setRegisterFlagUseCase);
    }

    /**
     * HealthCheckTypeDetailMapperHolder wraps a new HealthCheckTypeDetailDataMapper and is passed
     * after the ByType use case.
     */
    private static HealthCheckTypeDetailViewModel createHealthCheckTypeDetailViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        GetSegmentsAssessmentByTypeUseCase getItemsUseCase = new GetSegmentsAssessmentByTypeUseCase(context, healthCheckRepository, io);
        HealthCheckTypeDetailDataMapper applicationWrapper = new HealthCheckTypeDetailDataMapper();
        HealthCheckTypeDetailMapperHolder healthCheckTypeDetailMapper = new HealthCheckTypeDetailMapperHolder(applicationWrapper);
        return new HealthCheckTypeDetailViewModel(getItemsUseCase, healthCheckTypeDetailMapper);
    }

    private static HealthCheckScanViewModel createHealthCheckScanViewModel() {
        return new HealthCheckScanViewModel();
    }

    /**
     * UpdateRegistrationUseCase is built from the repository and dispatcher only, with no context.
     */
    private static HealthCheckDisclaimerViewModel createHealthCheckDisclaimerViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        UpdateRegistrationUseCase updateRegistrationUseCase = new UpdateRegistrationUseCase(healthCheckRepository, io);
        return new HealthCheckDisclaimerViewModel(updateRegistrationUseCase);
    }

    /**
     * Four health-check use cases: top data, delete, register-use checkup and user health check.
     * They come with HealthCheckMappers, which bundles an assessment converter and a date mapper,
     * and a TopDataBannerMapper. The converter wraps its own HealthCheckAssessmentMapper, separate
     * from the one the results screen builds.
     */
    private static HealthCheckDataTopViewModel createHealthCheckDataTopViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        GetHealthCheckDataTopUseCase getHealthCheckDataTopUseCase = new GetHealthCheckDataTopUseCase(healthCheckRepository, io);
        healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        DeleteHealthCheckDataUseCase deleteHealthCheckDataUseCase = new DeleteHealthCheckDataUseCase(context, healthCheckRepository, io);
        healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        GetRegisterUseHealthCheckupUseCase getRegisterUseHealthCheckupUseCase = new GetRegisterUseHealthCheckupUseCase(healthCheckRepository, io);
        healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        Context context2 = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context2);
        GetUserHealthCheckUseCase getUserHealthCheckUseCase = new GetUserHealthCheckUseCase(context2, healthCheckRepository, io);
        HealthCheckAssessmentMapper assessmentHelper = new HealthCheckAssessmentMapper();
        HealthCheckAssessmentConverter healthCheckAssessmentConverter = new HealthCheckAssessmentConverter(assessmentHelper);
        HealthCheckAssessmentDateMapper healthCheckAssessmentDateMapper = new HealthCheckAssessmentDateMapper();
        HealthCheckMappers healthCheckMappers = new HealthCheckMappers(healthCheckAssessmentConverter, healthCheckAssessmentDateMapper);
        // A fresh TopDataBannerMapper for this screen, distinct from the one MainViewModel gets.
        TopDataBannerMapper gsonHelper = new TopDataBannerMapper();
        return new HealthCheckDataTopViewModel(getHealthCheckDataTopUseCase, deleteHealthCheckDataUseCase,
                getRegisterUseHealthCheckupUseCase, getUserHealthCheckUseCase, healthCheckMappers, gsonHelper);
    }

    /**
     * Graph and evaluation use cases, both context-first, feed this screen. They come with a
     * HealthCheckViewDataMapper built from ColorUtils and a graph data mapper, and a new
     * ThreadUtils instance as the last argument.
     */
    private static HealthCheckIndicatorDetailViewModel createHealthCheckIndicatorDetailViewModel(ViewModelFactories viewModelFactories) {
        HealthCheckRepository healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        CoroutineDispatcher io = Dispatchers.getIO();
        BundleUtils.checkProvidedValue(io);
        Context context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        GetHealthCheckGraphUseCase getGraphUseCase = new GetHealthCheckGraphUseCase(context, healthCheckRepository, io);
        healthCheckRepository = viewModelFactories.component.healthCareRepositoryProvider.get();
        context = viewModelFactories.component.contextModule.context;
        BundleUtils.checkProvidedValue(context);
        GetHealthCheckEvaluationUseCase getEvaluationUseCase = new GetHealthCheckEvaluationUseCase(context, healthCheckRepository, io);
        ColorUtils colorHelper = new ColorUtils();
        // A fresh graph data mapper per view model, passed with ColorUtils into the view data mapper.
        app.viewdata.HealthCheckGraphDataMapper healthCheckValueHelper = new app.viewdata.HealthCheckGraphDataMapper();
        HealthCheckViewDataMapper healthCheckViewDataMapper = new HealthCheckViewDataMapper(colorHelper, healthCheckValueHelper);
        ThreadUtils dateTimeFormatHelper = new ThreadUtils();
        return new HealthCheckIndicatorDetailViewModel(getGraphUseCase, getEvaluationUseCase, healthCheckViewDataMapper, dateTimeFormatHelper);
    }
}
