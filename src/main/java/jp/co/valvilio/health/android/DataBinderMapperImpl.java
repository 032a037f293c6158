/*
 * Turns layout resources and root-view tags into data binding objects for the Android data binding
 * library, and answers its reverse lookups from tag strings to layout ids and from binding ids to
 * property names. Three static tables hold the state. layoutIds turns an R.layout id into a local
 * id from 1 to 133, LayoutIdMap turns a root tag string back into an R.layout id, and BrIdMap
 * names the binding ids 0 to 11. getDataBinder converts the layout id, checks the root view's tag,
 * then picks one of three groups by local id and a switch case within it, sending ids 101 to 133
 * to getItemBinder. collectDependencies returns two further mappers to be consulted alongside this
 * one.
 */
package jp.co.valvilio.health.android;

import app.databinding.ActiveEnergyFragmentBinding;
import app.databinding.ActivityDurationBinding;
import app.databinding.ActivityDurationBinding2;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.AddDishBinding;
import app.databinding.AddHeightBinding2;
import app.databinding.AddMealBindingImpl;
import app.databinding.AddMealChallengeDetailBinding;
import app.databinding.AddSleepTimeBinding2;
import app.databinding.AddWeightBinding2;
import app.databinding.AnalyzeDishBinding2;
import app.databinding.AnalyzeDishBinding3;
import app.databinding.AnemiaTestInputBindingImpl;
import app.databinding.BannerBinding;
import app.databinding.BloodLipidTestBindingImpl;
import app.databinding.BloodPressureDetailBinding;
import app.databinding.BloodPressureInputBindingImpl;
import app.databinding.BodyMeasurementsBindingImpl;
import app.databinding.BonusChallengeBinding2;
import app.databinding.ChallengeBinding;
import app.databinding.ChallengeBindingImpl;
import app.databinding.ChallengeDetailBinding;
import app.databinding.ChallengeDetailBinding2;
import app.databinding.ChallengeDetailBinding3;
import app.databinding.ChallengeDetailBinding4;
import app.databinding.ChallengeFinishedBinding;
import app.databinding.ChallengeListBindingImpl;
import app.databinding.ChevronButtonBinding;
import app.databinding.DailyDetailBindingImpl;
import app.databinding.DailyDetailBmiBindingImpl;
import app.databinding.DailyDetailWeightBinding;
import app.databinding.DashboardBinding2;
import app.databinding.DataInputBindingImpl;
import app.databinding.DataItemBinding;
import app.databinding.DataPickerBinding;
import app.databinding.DataValueBindingImpl;
import app.databinding.DatePickerBinding;
import app.databinding.DetailActivityDurationBindingImpl;
import app.databinding.DetailDataBinding;
import app.databinding.DetailDishBinding;
import app.databinding.DetailHeightBinding2;
import app.databinding.DetailNutritionBinding2;
import app.databinding.DetailSleepTimeBinding;
import app.databinding.DetailWeightBinding2;
import app.databinding.DishDetailBinding3;
import app.databinding.DishDetailBindingImpl;
import app.databinding.DishImageBinding;
import app.databinding.DishTextBinding;
import app.databinding.DistanceChartBindingImpl;
import app.databinding.DrawLotteryBinding;
import app.databinding.EditHeightBinding2;
import app.databinding.EditSleepTimeBinding;
import app.databinding.EditWeightBinding2;
import app.databinding.FloatTextBinding;
import app.databinding.FragmentDetailBmiBinding;
import app.databinding.FrameLayoutBinding;
import app.databinding.GoogleFitBinding;
import app.databinding.GoogleFitSettingBindingImpl;
import app.databinding.HealthCheckBloodSugarBinding;
import app.databinding.HealthCheckBodyMeasurementBinding;
import app.databinding.HealthCheckDataTopBinding2;
import app.databinding.HealthCheckDisclaimerBinding2;
import app.databinding.HealthCheckEditDataBinding;
import app.databinding.HealthCheckEnterDataBinding;
import app.databinding.HealthCheckIndicatorBinding;
import app.databinding.HealthCheckIndicatorDetailBinding;
import app.databinding.HealthCheckInputBinding;
import app.databinding.HealthCheckInputBinding3;
import app.databinding.HealthCheckInputBinding4;
import app.databinding.HealthCheckItemBinding;
import app.databinding.HealthCheckOnboardingBinding;
import app.databinding.HealthCheckRegisterBinding;
import app.databinding.HealthCheckResultsBinding;
import app.databinding.HealthCheckScanBinding2;
import app.databinding.HealthCheckTypeDetailBinding2;
import app.databinding.HealthCheckTypeDetailBinding3;
import app.databinding.HealthCheckTypeDetailBinding4;
import app.databinding.HeartRateDetailBindingImpl;
import app.databinding.HeightPickerBindingImpl;
import app.databinding.HelpDialogBindingImpl;
import app.databinding.HelpNoteHeaderBinding;
import app.databinding.HomeBinding;
import app.databinding.ImageViewBinding;
import app.databinding.InsuranceWebBinding;
import app.databinding.LabelBinding;
import app.databinding.LabelImageBinding;
import app.databinding.LoginPromptBinding;
import app.databinding.LotteryDetailBinding;
import app.databinding.MainHomeBindingImpl;
import app.databinding.MealAlertErrorBinding;
import app.databinding.MealAlertSuccessBinding;
import app.databinding.MealBinding2;
import app.databinding.MealBinding3;
import app.databinding.MealDetailBinding;
import app.databinding.MealGraphWeeklyBinding2;
import app.databinding.MealSummaryBinding;
import app.databinding.MedicineBinding;
import app.databinding.MyPageBindingImpl;
import app.databinding.NoDataTextBindingImpl;
import app.databinding.NotificationExplanationBindingImpl;
import app.databinding.NumberPickerTimeBindingImpl;
import app.databinding.OnboardingBinding2;
import app.databinding.PairBinding;
import app.databinding.PercentPickerBinding;
import app.databinding.PlaceInfoBinding;
import app.databinding.ProfileDetailBindingImpl;
import app.databinding.ProfileEditBinding2;
import app.databinding.ProfileRegistrationBinding2;
import app.databinding.ProgressRowBinding;
import app.databinding.RecordFragmentBinding;
import app.databinding.RegisterDateBinding;
import app.databinding.ReviewDialogBinding;
import app.databinding.RunaBannerBinding;
import app.databinding.SearchDishBinding;
import app.databinding.SearchDishItemBinding;
import app.databinding.SkipButtonBinding;
import app.databinding.SleepDetailBindingImpl;
import app.databinding.SleepingTimeBinding;
import app.databinding.SingleTextBinding2;
import app.databinding.SnackbarBinding;
import app.databinding.SnackbarBinding2;
import app.databinding.SplashBinding2;
import app.databinding.SponsorChallengeCompletedBannerBinding;
import app.databinding.StatusBindingImpl;
import app.databinding.StatusLegendBinding;
import app.databinding.StepDetailBinding;
import app.databinding.TitleDataBinding;
import app.databinding.TitleTextBinding;
import app.databinding.TwoLineTextBinding;
import app.databinding.UrinalysisInputBinding2;
import app.databinding.ValueTextBinding;
import app.databinding.WeightPickerBindingImpl;
import app.databinding.WebPageBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup runs off the static tables below and the class declares no instance fields, so any
 * number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout resource id, valued by local id. Local ids start at 1 because
   * SparseIntArray.get returns 0 for a missing key, so in getDataBinder 0 can mean "not a layout
   * of this mapper". The capacity of 133 equals the number of puts in the static block below, so
   * filling the table does not need to grow it.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(133);

  /**
   * Holding the tag table in a nested class means its static initializer runs the first time
   * layoutTags is touched, from getLayoutId, not when the outer class loads.
   */
  public static final class LayoutIdMap {
    /**
     * Maps each root-view tag string to its R.layout id. A HashMap created with 133 rounds its
     * table up to 256 slots, with a resize threshold of 192 at the default load factor of 0.75, so
     * the 133 entries below fit without a rehash.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(133);

    static {
      layoutTags.put("layout/activity_connect_google_fit_0", R.layout.activity_connect_google_fit);
      layoutTags.put("layout/activity_login_rakuten_0", R.layout.activity_login_rakuten);
      // Map order does not affect lookup, but the entries are listed in layoutIds order, so the
      // n-th put is local id n. This third entry pairs with local id 3 and with case 3 in
      // getDataBinder. The key must match exactly: "layout/activity_main" without the _0 suffix is
      // not found, and getLayoutId returns 0 for it.
      layoutTags.put("layout/activity_main_0", R.layout.activity_main);
      layoutTags.put("layout/activity_notification_explanation_0", R.layout.activity_notification_explanation);
      layoutTags.put("layout/activity_profile_registration_0", R.layout.activity_profile_registration);
      layoutTags.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutTags.put("layout/activity_tutorial_0", R.layout.activity_tutorial);
      layoutTags.put("layout/dialog_data_input_0", R.layout.dialog_data_input);
      layoutTags.put("layout/dialog_data_picker_0", R.layout.dialog_data_picker);
      layoutTags.put("layout/dialog_date_picker_0", R.layout.dialog_date_picker);
      layoutTags.put("layout/dialog_dish_percent_picker_0", R.layout.dialog_dish_percent_picker);
      layoutTags.put("layout/dialog_fragment_add_meal_challenge_detail_0", R.layout.dialog_fragment_add_meal_challenge_detail);
      layoutTags.put("layout/dialog_fragment_app_review_0", R.layout.dialog_fragment_app_review);
      layoutTags.put("layout/dialog_fragment_assessment_description_0", R.layout.dialog_fragment_assessment_description);
      layoutTags.put("layout/dialog_fragment_bonus_challenge_0", R.layout.dialog_fragment_bonus_challenge);
      layoutTags.put("layout/dialog_fragment_challenge_0", R.layout.dialog_fragment_challenge);
      layoutTags.put("layout/dialog_fragment_draw_lottery_0", R.layout.dialog_fragment_draw_lottery);
      layoutTags.put("layout/dialog_fragment_help_0", R.layout.dialog_fragment_help);
      layoutTags.put("layout/dialog_fragment_meal_target_help_0", R.layout.dialog_fragment_meal_target_help);
      layoutTags.put("layout/dialog_height_picker_0", R.layout.dialog_height_picker);
      layoutTags.put("layout/dialog_time_picker_0", R.layout.dialog_time_picker);
      layoutTags.put("layout/dialog_weight_picker_0", R.layout.dialog_weight_picker);
      layoutTags.put("layout/fragment_active_energy_detail_0", R.layout.fragment_active_energy_detail);
      layoutTags.put("layout/fragment_activity_duration_detail_0", R.layout.fragment_activity_duration_detail);
      layoutTags.put("layout/fragment_add_height_0", R.layout.fragment_add_height);
      layoutTags.put("layout/fragment_add_meal_0", R.layout.fragment_add_meal);
      layoutTags.put("layout/fragment_add_sleep_time_0", R.layout.fragment_add_sleep_time);
      layoutTags.put("layout/fragment_add_weight_0", R.layout.fragment_add_weight);
      layoutTags.put("layout/fragment_analyze_dish_0", R.layout.fragment_analyze_dish);
      layoutTags.put("layout/fragment_blood_pressure_detail_0", R.layout.fragment_blood_pressure_detail);
      layoutTags.put("layout/fragment_body_measurements_0", R.layout.fragment_body_measurements);
      layoutTags.put("layout/fragment_challenge_0", R.layout.fragment_challenge);
      layoutTags.put("layout/fragment_daily_detail_bmi_0", R.layout.fragment_daily_detail_bmi);
      layoutTags.put("layout/fragment_daily_detail_height_0", R.layout.fragment_daily_detail_height);
      layoutTags.put("layout/fragment_daily_detail_sleep_time_0", R.layout.fragment_daily_detail_sleep_time);
      layoutTags.put("layout/fragment_daily_detail_weight_0", R.layout.fragment_daily_detail_weight);
      layoutTags.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      layoutTags.put("layout/fragment_detail_activity_duration_0", R.layout.fragment_detail_activity_duration);
      layoutTags.put("layout/fragment_detail_bmi_0", R.layout.fragment_detail_bmi);
      layoutTags.put("layout/fragment_detail_dish_0", R.layout.fragment_detail_dish);
      layoutTags.put("layout/fragment_detail_height_0", R.layout.fragment_detail_height);
      layoutTags.put("layout/fragment_detail_nutrition_0", R.layout.fragment_detail_nutrition);
      layoutTags.put("layout/fragment_detail_sleep_time_0", R.layout.fragment_detail_sleep_time);
      layoutTags.put("layout/fragment_detail_weight_0", R.layout.fragment_detail_weight);
      layoutTags.put("layout/fragment_dish_detail_0", R.layout.fragment_dish_detail);
      layoutTags.put("layout/fragment_dish_detail_all_nutrition_0", R.layout.fragment_dish_detail_all_nutrition);
      layoutTags.put("layout/fragment_distance_detail_0", R.layout.fragment_distance_detail);
      layoutTags.put("layout/fragment_edit_height_0", R.layout.fragment_edit_height);
      layoutTags.put("layout/fragment_edit_sleep_time_0", R.layout.fragment_edit_sleep_time);
      layoutTags.put("layout/fragment_edit_weight_0", R.layout.fragment_edit_weight);
      // Entry 51, the first whose local id falls in group 1, since (51 - 1) / 50 = 1. Its tag is
      // compared in the second switch of getDataBinder.
      layoutTags.put("layout/fragment_google_fit_setting_0", R.layout.fragment_google_fit_setting);
      layoutTags.put("layout/fragment_health_check_data_top_0", R.layout.fragment_health_check_data_top);
      layoutTags.put("layout/fragment_health_check_disclaimer_0", R.layout.fragment_health_check_disclaimer);
      layoutTags.put("layout/fragment_health_check_edit_data_0", R.layout.fragment_health_check_edit_data);
      layoutTags.put("layout/fragment_health_check_edit_data_sub_screen_0", R.layout.fragment_health_check_edit_data_sub_screen);
      layoutTags.put("layout/fragment_health_check_enter_data_0", R.layout.fragment_health_check_enter_data);
      layoutTags.put("layout/fragment_health_check_indicator_detail_0", R.layout.fragment_health_check_indicator_detail);
      layoutTags.put("layout/fragment_health_check_input_anemia_test_0", R.layout.fragment_health_check_input_anemia_test);
      layoutTags.put("layout/fragment_health_check_input_blood_lipid_test_0", R.layout.fragment_health_check_input_blood_lipid_test);
      layoutTags.put("layout/fragment_health_check_input_blood_pressure_0", R.layout.fragment_health_check_input_blood_pressure);
      layoutTags.put("layout/fragment_health_check_input_blood_sugar_test_0", R.layout.fragment_health_check_input_blood_sugar_test);
      layoutTags.put("layout/fragment_health_check_input_body_measurement_0", R.layout.fragment_health_check_input_body_measurement);
      layoutTags.put("layout/fragment_health_check_input_liver_function_test_0", R.layout.fragment_health_check_input_liver_function_test);
      layoutTags.put("layout/fragment_health_check_input_optional_inspection_0", R.layout.fragment_health_check_input_optional_inspection);
      layoutTags.put("layout/fragment_health_check_input_register_date_0", R.layout.fragment_health_check_input_register_date);
      layoutTags.put("layout/fragment_health_check_input_urinalysis_0", R.layout.fragment_health_check_input_urinalysis);
      layoutTags.put("layout/fragment_health_check_onboarding_0", R.layout.fragment_health_check_onboarding);
      layoutTags.put("layout/fragment_health_check_register_data_0", R.layout.fragment_health_check_register_data);
      layoutTags.put("layout/fragment_health_check_results_0", R.layout.fragment_health_check_results);
      layoutTags.put("layout/fragment_health_check_scan_0", R.layout.fragment_health_check_scan);
      layoutTags.put("layout/fragment_health_check_type_detail_0", R.layout.fragment_health_check_type_detail);
      layoutTags.put("layout/fragment_heart_rate_detail_0", R.layout.fragment_heart_rate_detail);
      layoutTags.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutTags.put("layout/fragment_insurance_web_0", R.layout.fragment_insurance_web);
      layoutTags.put("layout/fragment_meal_0", R.layout.fragment_meal);
      layoutTags.put("layout/fragment_meal_detail_0", R.layout.fragment_meal_detail);
      layoutTags.put("layout/fragment_meal_graph_weekly_0", R.layout.fragment_meal_graph_weekly);
      layoutTags.put("layout/fragment_medicine_0", R.layout.fragment_medicine);
      layoutTags.put("layout/fragment_my_page_0", R.layout.fragment_my_page);
      layoutTags.put("layout/fragment_profile_detail_0", R.layout.fragment_profile_detail);
      layoutTags.put("layout/fragment_profile_edit_0", R.layout.fragment_profile_edit);
      layoutTags.put("layout/fragment_record_0", R.layout.fragment_record);
      layoutTags.put("layout/fragment_search_dish_0", R.layout.fragment_search_dish);
      layoutTags.put("layout/fragment_sleeping_time_detail_0", R.layout.fragment_sleeping_time_detail);
      layoutTags.put("layout/fragment_step_detail_0", R.layout.fragment_step_detail);
      layoutTags.put("layout/home_tab_layout_0", R.layout.home_tab_layout);
      layoutTags.put("layout/item_activity_duration_0", R.layout.item_activity_duration);
      layoutTags.put("layout/item_activity_energy_detail_0", R.layout.item_activity_energy_detail);
      layoutTags.put("layout/item_add_dish_0", R.layout.item_add_dish);
      layoutTags.put("layout/item_add_dish_title_0", R.layout.item_add_dish_title);
      layoutTags.put("layout/item_analyze_dish_0", R.layout.item_analyze_dish);
      layoutTags.put("layout/item_analyze_dish_image_0", R.layout.item_analyze_dish_image);
      layoutTags.put("layout/item_analyze_dish_search_0", R.layout.item_analyze_dish_search);
      layoutTags.put("layout/item_blood_pressure_detail_0", R.layout.item_blood_pressure_detail);
      layoutTags.put("layout/item_body_measurements_0", R.layout.item_body_measurements);
      layoutTags.put("layout/item_challenge_completed_0", R.layout.item_challenge_completed);
      layoutTags.put("layout/item_challenge_header_0", R.layout.item_challenge_header);
      layoutTags.put("layout/item_challenge_ongoing_0", R.layout.item_challenge_ongoing);
      layoutTags.put("layout/item_daily_detail_data_0", R.layout.item_daily_detail_data);
      layoutTags.put("layout/item_detail_data_0", R.layout.item_detail_data);
      // Entry 101 is the first of group 2, since (101 - 1) / 50 = 2. Tags from here to the end are
      // compared in getItemBinder, not in getDataBinder itself.
      layoutTags.put("layout/item_detail_nutrition_0", R.layout.item_detail_nutrition);
      layoutTags.put("layout/item_dialog_fragment_help_0", R.layout.item_dialog_fragment_help);
      layoutTags.put("layout/item_dialog_fragment_meal_help_0", R.layout.item_dialog_fragment_meal_help);
      layoutTags.put("layout/item_dish_ate_0", R.layout.item_dish_ate);
      layoutTags.put("layout/item_dish_nutrition_0", R.layout.item_dish_nutrition);
      layoutTags.put("layout/item_distance_detail_0", R.layout.item_distance_detail);
      layoutTags.put("layout/item_draw_lottery_0", R.layout.item_draw_lottery);
      layoutTags.put("layout/item_floating_banner_0", R.layout.item_floating_banner);
      layoutTags.put("layout/item_group_banner_0", R.layout.item_group_banner);
      layoutTags.put("layout/item_health_check_assessment_0", R.layout.item_health_check_assessment);
      layoutTags.put("layout/item_health_check_indicator_detail_0", R.layout.item_health_check_indicator_detail);
      layoutTags.put("layout/item_health_check_scan_0", R.layout.item_health_check_scan);
      layoutTags.put("layout/item_health_check_type_description_0", R.layout.item_health_check_type_description);
      layoutTags.put("layout/item_health_check_type_detail_0", R.layout.item_health_check_type_detail);
      layoutTags.put("layout/item_heart_rate_detail_0", R.layout.item_heart_rate_detail);
      layoutTags.put("layout/item_meal_0", R.layout.item_meal);
      layoutTags.put("layout/item_meal_nutrition_0", R.layout.item_meal_nutrition);
      layoutTags.put("layout/item_runa_banner_0", R.layout.item_runa_banner);
      layoutTags.put("layout/item_search_dish_0", R.layout.item_search_dish);
      layoutTags.put("layout/item_search_dish_loading_0", R.layout.item_search_dish_loading);
      layoutTags.put("layout/item_search_dish_no_data_0", R.layout.item_search_dish_no_data);
      layoutTags.put("layout/item_sleeping_time_detail_0", R.layout.item_sleeping_time_detail);
      layoutTags.put("layout/item_sponsor_challenge_completed_0", R.layout.item_sponsor_challenge_completed);
      layoutTags.put("layout/item_sponsor_challenge_finished_0", R.layout.item_sponsor_challenge_finished);
      layoutTags.put("layout/item_sponsor_challenge_ongoing_0", R.layout.item_sponsor_challenge_ongoing);
      layoutTags.put("layout/item_step_detail_0", R.layout.item_step_detail);
      layoutTags.put("layout/item_yoyakusuri_challenge_completed_0", R.layout.item_yoyakusuri_challenge_completed);
      layoutTags.put("layout/item_yoyakusuri_challenge_finished_0", R.layout.item_yoyakusuri_challenge_finished);
      layoutTags.put("layout/item_yoyakusuri_challenge_ongoing_0", R.layout.item_yoyakusuri_challenge_ongoing);
      layoutTags.put("layout/layout_health_check_snackbar_0", R.layout.layout_health_check_snackbar);
      layoutTags.put("layout/layout_meal_snackbar_0", R.layout.layout_meal_snackbar);
      layoutTags.put("layout/snackbar_meal_alert_error_0", R.layout.snackbar_meal_alert_error);
      // Last of the 133 entries. A put with a key that is already present replaces the old value,
      // so a repeated tag string would silently resolve to the later layout.
      layoutTags.put("layout/snackbar_meal_alert_success_0", R.layout.snackbar_meal_alert_success);
    }
  }

  /**
   * Like LayoutIdMap, this nested holder builds its table only when convertBrIdToString first
   * reads brIdNames.
   */
  public static final class BrIdMap {
    /**
     * Binding ids here run densely from 0 to 11, twelve entries, which matches the capacity.
     * convertBrIdToString returns null for any id not put below.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(12);

    static {
      // Id 0 carries the name _all. The named properties that follow take ids 1 to 11 in
      // alphabetical order of their names.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "bannerTag");
      brIdNames.put(2, "challengeTag");
      brIdNames.put(3, "constants");
      brIdNames.put(4, "defaultHeight");
      brIdNames.put(5, "defaultWeight");
      brIdNames.put(6, "description");
      brIdNames.put(7, "item");
      brIdNames.put(8, "mainViewModel");
      brIdNames.put(9, "position");
      brIdNames.put(10, "title");
      // Highest id. convertBrIdToString(11) returns "viewModel" and convertBrIdToString(12)
      // returns null.
      brIdNames.put(11, "viewModel");
    }
  }

  static {
    // Runs when the outer class initializes, so layoutIds is full before getDataBinder can read
    // it. Local ids are handed out from 1 to 133 in alphabetical order of the layout names. Each
    // id must agree with its case number in the switches and with the position of the matching tag
    // in LayoutIdMap, or a view would be checked against another layout's tag.
    layoutIds.put(R.layout.activity_connect_google_fit, 1);
    layoutIds.put(R.layout.activity_login_rakuten, 2);
    layoutIds.put(R.layout.activity_main, 3);
    layoutIds.put(R.layout.activity_notification_explanation, 4);
    layoutIds.put(R.layout.activity_profile_registration, 5);
    layoutIds.put(R.layout.activity_splash, 6);
    layoutIds.put(R.layout.activity_tutorial, 7);
    // Dialog layouts take local ids 8 to 22, right after the activity layouts at 1 to 7, because
    // numbering follows name order and not screen kind.
    layoutIds.put(R.layout.dialog_data_input, 8);
    layoutIds.put(R.layout.dialog_data_picker, 9);
    layoutIds.put(R.layout.dialog_date_picker, 10);
    layoutIds.put(R.layout.dialog_dish_percent_picker, 11);
    layoutIds.put(R.layout.dialog_fragment_add_meal_challenge_detail, 12);
    layoutIds.put(R.layout.dialog_fragment_app_review, 13);
    layoutIds.put(R.layout.dialog_fragment_assessment_description, 14);
    layoutIds.put(R.layout.dialog_fragment_bonus_challenge, 15);
    layoutIds.put(R.layout.dialog_fragment_challenge, 16);
    layoutIds.put(R.layout.dialog_fragment_draw_lottery, 17);
    layoutIds.put(R.layout.dialog_fragment_help, 18);
    layoutIds.put(R.layout.dialog_fragment_meal_target_help, 19);
    layoutIds.put(R.layout.dialog_height_picker, 20);
    layoutIds.put(R.layout.dialog_time_picker, 21);
    layoutIds.put(R.layout.dialog_weight_picker, 22);
    // Fragment layouts start at local id 23 and run to 85, so they cross the group boundary that
    // follows id 50.
    layoutIds.put(R.layout.fragment_active_energy_detail, 23);
    layoutIds.put(R.layout.fragment_activity_duration_detail, 24);
    layoutIds.put(R.layout.fragment_add_height, 25);
    layoutIds.put(R.layout.fragment_add_meal, 26);
    layoutIds.put(R.layout.fragment_add_sleep_time, 27);
    layoutIds.put(R.layout.fragment_add_weight, 28);
    layoutIds.put(R.layout.fragment_analyze_dish, 29);
    layoutIds.put(R.layout.fragment_blood_pressure_detail, 30);
    layoutIds.put(R.layout.fragment_body_measurements, 31);
    layoutIds.put(R.layout.fragment_challenge, 32);
    layoutIds.put(R.layout.fragment_daily_detail_bmi, 33);
    layoutIds.put(R.layout.fragment_daily_detail_height, 34);
    layoutIds.put(R.layout.fragment_daily_detail_sleep_time, 35);
    layoutIds.put(R.layout.fragment_daily_detail_weight, 36);
    layoutIds.put(R.layout.fragment_dashboard, 37);
    layoutIds.put(R.layout.fragment_detail_activity_duration, 38);
    layoutIds.put(R.layout.fragment_detail_bmi, 39);
    layoutIds.put(R.layout.fragment_detail_dish, 40);
    layoutIds.put(R.layout.fragment_detail_height, 41);
    layoutIds.put(R.layout.fragment_detail_nutrition, 42);
    layoutIds.put(R.layout.fragment_detail_sleep_time, 43);
    layoutIds.put(R.layout.fragment_detail_weight, 44);
    layoutIds.put(R.layout.fragment_dish_detail, 45);
    layoutIds.put(R.layout.fragment_dish_detail_all_nutrition, 46);
    layoutIds.put(R.layout.fragment_distance_detail, 47);
    layoutIds.put(R.layout.fragment_edit_height, 48);
    layoutIds.put(R.layout.fragment_edit_sleep_time, 49);
    layoutIds.put(R.layout.fragment_edit_weight, 50);
    // Local id 51 opens group 1. Inserting or removing a layout above this point renumbers
    // everything after it and moves layouts across the 50-id boundary into a different switch.
    layoutIds.put(R.layout.fragment_google_fit_setting, 51);
    layoutIds.put(R.layout.fragment_health_check_data_top, 52);
    layoutIds.put(R.layout.fragment_health_check_disclaimer, 53);
    layoutIds.put(R.layout.fragment_health_check_edit_data, 54);
    layoutIds.put(R.layout.fragment_health_check_edit_data_sub_screen, 55);
    layoutIds.put(R.layout.fragment_health_check_enter_data, 56);
    layoutIds.put(R.layout.fragment_health_check_indicator_detail, 57);
    layoutIds.put(R.layout.fragment_health_check_input_anemia_test, 58);
    layoutIds.put(R.layout.fragment_health_check_input_blood_lipid_test, 59);
    layoutIds.put(R.layout.fragment_health_check_input_blood_pressure, 60);
    layoutIds.put(R.layout.fragment_health_check_input_blood_sugar_test, 61);
    layoutIds.put(R.layout.fragment_health_check_input_body_measurement, 62);
    layoutIds.put(R.layout.fragment_health_check_input_liver_function_test, 63);
    layoutIds.put(R.layout.fragment_health_check_input_optional_inspection, 64);
    layoutIds.put(R.layout.fragment_health_check_input_register_date, 65);
    layoutIds.put(R.layout.fragment_health_check_input_urinalysis, 66);
    layoutIds.put(R.layout.fragment_health_check_onboarding, 67);
    layoutIds.put(R.layout.fragment_health_check_register_data, 68);
    layoutIds.put(R.layout.fragment_health_check_results, 69);
    layoutIds.put(R.layout.fragment_health_check_scan, 70);
    layoutIds.put(R.layout.fragment_health_check_type_detail, 71);
    layoutIds.put(R.layout.fragment_heart_rate_detail, 72);
    layoutIds.put(R.layout.fragment_home, 73);
    layoutIds.put(R.layout.fragment_insurance_web, 74);
    layoutIds.put(R.layout.fragment_meal, 75);
    layoutIds.put(R.layout.fragment_meal_detail, 76);
    layoutIds.put(R.layout.fragment_meal_graph_weekly, 77);
    layoutIds.put(R.layout.fragment_medicine, 78);
    layoutIds.put(R.layout.fragment_my_page, 79);
    layoutIds.put(R.layout.fragment_profile_detail, 80);
    layoutIds.put(R.layout.fragment_profile_edit, 81);
    layoutIds.put(R.layout.fragment_record, 82);
    layoutIds.put(R.layout.fragment_search_dish, 83);
    layoutIds.put(R.layout.fragment_sleeping_time_detail, 84);
    layoutIds.put(R.layout.fragment_step_detail, 85);
    layoutIds.put(R.layout.home_tab_layout, 86);
    layoutIds.put(R.layout.item_activity_duration, 87);
    layoutIds.put(R.layout.item_activity_energy_detail, 88);
    layoutIds.put(R.layout.item_add_dish, 89);
    layoutIds.put(R.layout.item_add_dish_title, 90);
    layoutIds.put(R.layout.item_analyze_dish, 91);
    layoutIds.put(R.layout.item_analyze_dish_image, 92);
    layoutIds.put(R.layout.item_analyze_dish_search, 93);
    layoutIds.put(R.layout.item_blood_pressure_detail, 94);
    layoutIds.put(R.layout.item_body_measurements, 95);
    layoutIds.put(R.layout.item_challenge_completed, 96);
    layoutIds.put(R.layout.item_challenge_header, 97);
    layoutIds.put(R.layout.item_challenge_ongoing, 98);
    layoutIds.put(R.layout.item_daily_detail_data, 99);
    layoutIds.put(R.layout.item_detail_data, 100);
    // Local id 101 is the first id sent to getItemBinder. Id 100, on the line above, is the last
    // one handled inside getDataBinder's group 1 switch.
    layoutIds.put(R.layout.item_detail_nutrition, 101);
    layoutIds.put(R.layout.item_dialog_fragment_help, 102);
    layoutIds.put(R.layout.item_dialog_fragment_meal_help, 103);
    layoutIds.put(R.layout.item_dish_ate, 104);
    layoutIds.put(R.layout.item_dish_nutrition, 105);
    layoutIds.put(R.layout.item_distance_detail, 106);
    layoutIds.put(R.layout.item_draw_lottery, 107);
    layoutIds.put(R.layout.item_floating_banner, 108);
    layoutIds.put(R.layout.item_group_banner, 109);
    layoutIds.put(R.layout.item_health_check_assessment, 110);
    layoutIds.put(R.layout.item_health_check_indicator_detail, 111);
    layoutIds.put(R.layout.item_health_check_scan, 112);
    layoutIds.put(R.layout.item_health_check_type_description, 113);
    layoutIds.put(R.layout.item_health_check_type_detail, 114);
    layoutIds.put(R.layout.item_heart_rate_detail, 115);
    layoutIds.put(R.layout.item_meal, 116);
    layoutIds.put(R.layout.item_meal_nutrition, 117);
    layoutIds.put(R.layout.item_runa_banner, 118);
    layoutIds.put(R.layout.item_search_dish, 119);
    layoutIds.put(R.layout.item_search_dish_loading, 120);
    layoutIds.put(R.layout.item_search_dish_no_data, 121);
    layoutIds.put(R.layout.item_sleeping_time_detail, 122);
    layoutIds.put(R.layout.item_sponsor_challenge_completed, 123);
    layoutIds.put(R.layout.item_sponsor_challenge_finished, 124);
    layoutIds.put(R.layout.item_sponsor_challenge_ongoing, 125);
    layoutIds.put(R.layout.item_step_detail, 126);
    layoutIds.put(R.layout.item_yoyakusuri_challenge_completed, 127);
    layoutIds.put(R.layout.item_yoyakusuri_challenge_finished, 128);
    layoutIds.put(R.layout.item_yoyakusuri_challenge_ongoing, 129);
    layoutIds.put(R.layout.layout_health_check_snackbar, 130);
    layoutIds.put(R.layout.layout_meal_snackbar, 131);
    layoutIds.put(R.layout.snackbar_meal_alert_error, 132);
    // Highest local id. A new layout would take 134, which still computes to group 2 because (134
    // - 1) / 50 = 2. It would then also need a case in getItemBinder, or getDataBinder would
    // return null for it.
    layoutIds.put(R.layout.snackbar_meal_alert_success, 133);
  }

  /**
   * Builds the binding for a single inflated root view. layoutId is an R.layout id: it is turned
   * into a local id, the root tag is required and compared, and the local id picks one of three
   * groups so no single switch spans all 133 cases. Returns null when the layout is not in
   * layoutIds, and throws when a known layout arrives with no tag or with the wrong tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id with no put in the static block yields 0 here.
    int localizedLayoutId = layoutIds.get(layoutId);
    // A local id of 0 skips the whole dispatch and falls to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so an unknown layout whose root has no tag
      // returns null instead of throwing.
      final Object tag = view.getTag();
      // A known layout must carry its tag on the root view. Without one the case below cannot be
      // verified, so this fails before any group is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Local ids are split into groups of 50.
      int group = (localizedLayoutId - 1) / 50;
      // Group 0 holds local ids 1 to 50: for 50, (50 - 1) / 50 = 0, while 51 already gives 1.
      if(group == 0) {
      switch(localizedLayoutId) {
        // Every case has the same shape: compare the root tag with a fixed string, build the
        // binding from the component and the view if they match, otherwise throw. The constant is
        // on the left of equals, so a tag that is not a String never matches and ends in the
        // throw.
        case 1: {
          if ("layout/activity_connect_google_fit_0".equals(tag)) {
            return new GoogleFitBinding(component, view);
          }
          // A known layout whose root carries some other tag ends here instead of being bound. The
          // message includes the tag received, which shows which layout the view really came from.
          throw new IllegalArgumentException("The tag for activity_connect_google_fit is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_login_rakuten_0".equals(tag)) {
            return new LoginPromptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_rakuten is invalid. Received: " + tag);
        }
        // Worked path for the main activity layout: layoutIds maps R.layout.activity_main to 3,
        // the group is (3 - 1) / 50 = 0, and this case compares the root tag with
        // "layout/activity_main_0" before constructing the binding.
        case 3: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // If, say, the view of a dialog layout were passed with R.layout.activity_main, its tag
          // "layout/dialog_data_input_0" would fail the comparison above and the message would end
          // with that string.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_notification_explanation_0".equals(tag)) {
            return new NotificationExplanationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_explanation is invalid. Received: " + tag);
        }
        // The class built here is not named after the layout, so this case alone ties the two
        // together. Keep it in step with local id 5 in layoutIds.
        case 5: {
          if ("layout/activity_profile_registration_0".equals(tag)) {
            return new ProfileRegistrationBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_registration is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new OnboardingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/dialog_data_input_0".equals(tag)) {
            return new DataInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_data_input is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/dialog_data_picker_0".equals(tag)) {
            return new DataPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_data_picker is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/dialog_date_picker_0".equals(tag)) {
            return new DatePickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_date_picker is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/dialog_dish_percent_picker_0".equals(tag)) {
            return new PercentPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_dish_percent_picker is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/dialog_fragment_add_meal_challenge_detail_0".equals(tag)) {
            return new AddMealChallengeDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_add_meal_challenge_detail is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/dialog_fragment_app_review_0".equals(tag)) {
            return new ReviewDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_app_review is invalid. Received: " + tag);
        }
        // The binding class name and the layout name diverge here as well. When renaming either
        // one, search by the layout name, which appears in the tag string, in LayoutIdMap and in
        // the exception message.
        case 14: {
          if ("layout/dialog_fragment_assessment_description_0".equals(tag)) {
            return new StatusLegendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_assessment_description is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/dialog_fragment_bonus_challenge_0".equals(tag)) {
            return new BonusChallengeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_bonus_challenge is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/dialog_fragment_challenge_0".equals(tag)) {
            return new ChallengeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_challenge is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/dialog_fragment_draw_lottery_0".equals(tag)) {
            return new DrawLotteryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_draw_lottery is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/dialog_fragment_help_0".equals(tag)) {
            return new HelpDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_help is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/dialog_fragment_meal_target_help_0".equals(tag)) {
            return new WebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_meal_target_help is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/dialog_height_picker_0".equals(tag)) {
            return new HeightPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_height_picker is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/dialog_time_picker_0".equals(tag)) {
            return new NumberPickerTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_time_picker is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/dialog_weight_picker_0".equals(tag)) {
            return new WeightPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_weight_picker is invalid. Received: " + tag);
        }
        // First fragment layout, local id 23. The ids continue in name order through the rest of
        // this switch and into group 1.
        case 23: {
          if ("layout/fragment_active_energy_detail_0".equals(tag)) {
            return new ActiveEnergyFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_active_energy_detail is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/fragment_activity_duration_detail_0".equals(tag)) {
            return new ActivityDurationBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activity_duration_detail is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/fragment_add_height_0".equals(tag)) {
            return new AddHeightBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_height is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/fragment_add_meal_0".equals(tag)) {
            return new AddMealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_meal is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/fragment_add_sleep_time_0".equals(tag)) {
            return new AddSleepTimeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_sleep_time is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/fragment_add_weight_0".equals(tag)) {
            return new AddWeightBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_weight is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/fragment_analyze_dish_0".equals(tag)) {
            return new AnalyzeDishBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_analyze_dish is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/fragment_blood_pressure_detail_0".equals(tag)) {
            return new BloodPressureDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blood_pressure_detail is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/fragment_body_measurements_0".equals(tag)) {
            return new BodyMeasurementsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_body_measurements is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/fragment_challenge_0".equals(tag)) {
            return new ChallengeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_challenge is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/fragment_daily_detail_bmi_0".equals(tag)) {
            return new DailyDetailBmiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_detail_bmi is invalid. Received: " + tag);
        }
        // The layout name mentions height but the class built is the more general
        // DailyDetailBindingImpl. The mapping is defined only by this case, so check it before
        // reusing that class elsewhere.
        case 34: {
          if ("layout/fragment_daily_detail_height_0".equals(tag)) {
            return new DailyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_detail_height is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/fragment_daily_detail_sleep_time_0".equals(tag)) {
            return new SleepDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_detail_sleep_time is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/fragment_daily_detail_weight_0".equals(tag)) {
            return new DailyDetailWeightBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_detail_weight is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new DashboardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/fragment_detail_activity_duration_0".equals(tag)) {
            return new DetailActivityDurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_activity_duration is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/fragment_detail_bmi_0".equals(tag)) {
            return new FragmentDetailBmiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_bmi is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/fragment_detail_dish_0".equals(tag)) {
            return new DetailDishBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_dish is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/fragment_detail_height_0".equals(tag)) {
            return new DetailHeightBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_height is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/fragment_detail_nutrition_0".equals(tag)) {
            return new DetailNutritionBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_nutrition is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/fragment_detail_sleep_time_0".equals(tag)) {
            return new DetailSleepTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_sleep_time is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/fragment_detail_weight_0".equals(tag)) {
            return new DetailWeightBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_weight is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/fragment_dish_detail_0".equals(tag)) {
            return new DishDetailBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dish_detail is invalid. Received: " + tag);
        }
        // Ids 45 and 46 share a name prefix and build different numbered dish-detail classes. The
        // shorter name sorts first and so takes the lower id.
        case 46: {
          if ("layout/fragment_dish_detail_all_nutrition_0".equals(tag)) {
            return new DishDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dish_detail_all_nutrition is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/fragment_distance_detail_0".equals(tag)) {
            return new DistanceChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_distance_detail is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/fragment_edit_height_0".equals(tag)) {
            return new EditHeightBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_height is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/fragment_edit_sleep_time_0".equals(tag)) {
            return new EditSleepTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_sleep_time is invalid. Received: " + tag);
        }
        // Last id of group 0. The next layout in name order, at 51, is handled by the group 1
        // switch below.
        case 50: {
          if ("layout/fragment_edit_weight_0".equals(tag)) {
            return new EditWeightBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_weight is invalid. Received: " + tag);
        }
      }
      // Fallback when the group 0 switch matches no case. Cases 1 through 50 are all present and
      // each returns or throws, so a group 0 id leaves through one of them.
      return null;
      }
    // Local ids 51 to 100: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1. This test is not chained with
    // else, but group 0 has already returned or thrown, so reaching it means group is not 0.
    if(group == 1) {
      switch(localizedLayoutId) {
        // First case of group 1, paired with entry 51 in LayoutIdMap.
        case 51: {
          if ("layout/fragment_google_fit_setting_0".equals(tag)) {
            return new GoogleFitSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_google_fit_setting is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/fragment_health_check_data_top_0".equals(tag)) {
            return new HealthCheckDataTopBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_data_top is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/fragment_health_check_disclaimer_0".equals(tag)) {
            return new HealthCheckDisclaimerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_disclaimer is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/fragment_health_check_edit_data_0".equals(tag)) {
            return new HealthCheckEditDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_edit_data is invalid. Received: " + tag);
        }
        // The sub-screen layout builds a class named for input rather than editing. Ids 55, 63 and
        // 64 build the plain, 3 and 4 variants of that class name, so check the case number before
        // editing any of them.
        case 55: {
          if ("layout/fragment_health_check_edit_data_sub_screen_0".equals(tag)) {
            return new HealthCheckInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_edit_data_sub_screen is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/fragment_health_check_enter_data_0".equals(tag)) {
            return new HealthCheckEnterDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_enter_data is invalid. Received: " + tag);
        }
        case 57: {
          if ("layout/fragment_health_check_indicator_detail_0".equals(tag)) {
            return new HealthCheckIndicatorDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_indicator_detail is invalid. Received: " + tag);
        }
        // The health check input layouts occupy ids 58 to 66 in name order, from the anemia test
        // through urinalysis.
        case 58: {
          if ("layout/fragment_health_check_input_anemia_test_0".equals(tag)) {
            return new AnemiaTestInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_input_anemia_test is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/fragment_health_check_input_blood_lipid_test_0".equals(tag)) {
            return new BloodLipidTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_input_blood_lipid_test is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout/fragment_health_check_input_blood_pressure_0".equals(tag)) {
            return new BloodPressureInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_input_blood_pressure is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/fragment_health_check_input_blood_sugar_test_0".equals(tag)) {
            return new HealthCheckBloodSugarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_input_blood_sugar_test is invalid. Received: " + tag);
        }
        case 62: {
          if ("layout/fragment_health_check_input_body_measurement_0".equals(tag)) {
            return new HealthCheckBodyMeasurementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_input_body_measurement is invalid. Received: " + tag);
        }
        case 63: {
          if ("layout/fragment_health_check_input_liver_function_test_0".equals(tag)) {
            return new HealthCheckInputBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_input_liver_function_test is invalid. Received: " + tag);
        }
        case 64: {
          if ("layout/fragment_health_check_input_optional_inspection_0".equals(tag)) {
            return new HealthCheckInputBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_input_optional_inspection is invalid. Received: " + tag);
        }
        case 65: {
          if ("layout/fragment_health_check_input_register_date_0".equals(tag)) {
            return new RegisterDateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_input_register_date is invalid. Received: " + tag);
        }
        case 66: {
          if ("layout/fragment_health_check_input_urinalysis_0".equals(tag)) {
            return new UrinalysisInputBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_input_urinalysis is invalid. Received: " + tag);
        }
        case 67: {
          if ("layout/fragment_health_check_onboarding_0".equals(tag)) {
            return new HealthCheckOnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_onboarding is invalid. Received: " + tag);
        }
        case 68: {
          if ("layout/fragment_health_check_register_data_0".equals(tag)) {
            return new HealthCheckRegisterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_register_data is invalid. Received: " + tag);
        }
        case 69: {
          if ("layout/fragment_health_check_results_0".equals(tag)) {
            return new HealthCheckResultsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_results is invalid. Received: " + tag);
        }
        case 70: {
          if ("layout/fragment_health_check_scan_0".equals(tag)) {
            return new HealthCheckScanBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_scan is invalid. Received: " + tag);
        }
        case 71: {
          if ("layout/fragment_health_check_type_detail_0".equals(tag)) {
            return new HealthCheckTypeDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check_type_detail is invalid. Received: " + tag);
        }
        case 72: {
          if ("layout/fragment_heart_rate_detail_0".equals(tag)) {
            return new HeartRateDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_heart_rate_detail is invalid. Received: " + tag);
        }
        // Worked path: R.layout.fragment_home maps to 73, and (73 - 1) / 50 = 1 selects this
        // switch. The tag "layout/fragment_home_0" then yields HomeBinding.
        case 73: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case 74: {
          if ("layout/fragment_insurance_web_0".equals(tag)) {
            return new InsuranceWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insurance_web is invalid. Received: " + tag);
        }
        case 75: {
          if ("layout/fragment_meal_0".equals(tag)) {
            return new MealBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meal is invalid. Received: " + tag);
        }
        case 76: {
          if ("layout/fragment_meal_detail_0".equals(tag)) {
            return new MealDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meal_detail is invalid. Received: " + tag);
        }
        case 77: {
          if ("layout/fragment_meal_graph_weekly_0".equals(tag)) {
            return new MealGraphWeeklyBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meal_graph_weekly is invalid. Received: " + tag);
        }
        case 78: {
          if ("layout/fragment_medicine_0".equals(tag)) {
            return new MedicineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_medicine is invalid. Received: " + tag);
        }
        case 79: {
          if ("layout/fragment_my_page_0".equals(tag)) {
            return new MyPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_page is invalid. Received: " + tag);
        }
        case 80: {
          if ("layout/fragment_profile_detail_0".equals(tag)) {
            return new ProfileDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_detail is invalid. Received: " + tag);
        }
        case 81: {
          if ("layout/fragment_profile_edit_0".equals(tag)) {
            return new ProfileEditBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_edit is invalid. Received: " + tag);
        }
        case 82: {
          if ("layout/fragment_record_0".equals(tag)) {
            return new RecordFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
        }
        case 83: {
          if ("layout/fragment_search_dish_0".equals(tag)) {
            return new SearchDishBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_dish is invalid. Received: " + tag);
        }
        case 84: {
          if ("layout/fragment_sleeping_time_detail_0".equals(tag)) {
            return new SleepingTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleeping_time_detail is invalid. Received: " + tag);
        }
        case 85: {
          if ("layout/fragment_step_detail_0".equals(tag)) {
            return new StepDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_step_detail is invalid. Received: " + tag);
        }
        // The single home_tab_layout entry sits between the fragment layouts (23 to 85) and the
        // item layouts (87 to 129) purely because of name order.
        case 86: {
          if ("layout/home_tab_layout_0".equals(tag)) {
            return new MainHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_tab_layout is invalid. Received: " + tag);
        }
        // List item layouts begin here. Ids 87 to 100 stay in this switch and 101 onward go to
        // getItemBinder, so adding an item layout earlier in name order pushes a neighbour across
        // that boundary.
        case 87: {
          if ("layout/item_activity_duration_0".equals(tag)) {
            return new ActivityDurationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_activity_duration is invalid. Received: " + tag);
        }
        case 88: {
          if ("layout/item_activity_energy_detail_0".equals(tag)) {
            return new LabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_activity_energy_detail is invalid. Received: " + tag);
        }
        case 89: {
          if ("layout/item_add_dish_0".equals(tag)) {
            return new AddDishBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_dish is invalid. Received: " + tag);
        }
        case 90: {
          if ("layout/item_add_dish_title_0".equals(tag)) {
            return new ChevronButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_dish_title is invalid. Received: " + tag);
        }
        case 91: {
          if ("layout/item_analyze_dish_0".equals(tag)) {
            return new AnalyzeDishBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for item_analyze_dish is invalid. Received: " + tag);
        }
        case 92: {
          if ("layout/item_analyze_dish_image_0".equals(tag)) {
            return new DishImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_analyze_dish_image is invalid. Received: " + tag);
        }
        case 93: {
          if ("layout/item_analyze_dish_search_0".equals(tag)) {
            return new SkipButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_analyze_dish_search is invalid. Received: " + tag);
        }
        case 94: {
          if ("layout/item_blood_pressure_detail_0".equals(tag)) {
            return new TitleDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_blood_pressure_detail is invalid. Received: " + tag);
        }
        case 95: {
          if ("layout/item_body_measurements_0".equals(tag)) {
            return new ValueTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_body_measurements is invalid. Received: " + tag);
        }
        // The completed-challenge item builds a class named for a lottery detail. That pairing
        // exists only here.
        case 96: {
          if ("layout/item_challenge_completed_0".equals(tag)) {
            return new LotteryDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_challenge_completed is invalid. Received: " + tag);
        }
        case 97: {
          if ("layout/item_challenge_header_0".equals(tag)) {
            return new SingleTextBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_challenge_header is invalid. Received: " + tag);
        }
        case 98: {
          if ("layout/item_challenge_ongoing_0".equals(tag)) {
            return new ChallengeDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_challenge_ongoing is invalid. Received: " + tag);
        }
        case 99: {
          if ("layout/item_daily_detail_data_0".equals(tag)) {
            return new DataValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_daily_detail_data is invalid. Received: " + tag);
        }
        // Last case of group 1. The next id, 101, computes to group 2 and is dispatched through
        // getItemBinder.
        case 100: {
          if ("layout/item_detail_data_0".equals(tag)) {
            return new DetailDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_data is invalid. Received: " + tag);
        }
      }
      // Fallback when the group 1 switch matches no case. Ids 51 to 100 all have cases that return
      // or throw.
      return null;
    }
    // By arithmetic, group 2 covers local ids 101 to 150, but getItemBinder has cases only up to
    // 133, which is also the highest id in layoutIds.
    if(group == 2) {
      // The tag has already been checked for null above, so getItemBinder only compares it.
      return getItemBinder(component,view,localizedLayoutId,tag);
    }
    }
    // Reached when the local id is 0 (layout not in layoutIds) or when the group is above 2, which
    // would need a local id of 151 or more.
    return null;
  }

  /**
   * Overload for a layout whose inflation produces several root views. It returns null when no
   * views are given. For a known layout it requires the first view to carry a tag, but no layout
   * here is bound through this overload, so every path that does not throw returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Android gave us a group of views so we assume that they have a tag id we can look at.
    if (views == null || views.length == 0) {
      // A null or empty array returns before any lookup, so views[0] below is read only when at
      // least one view exists.
      return null;
    }
    // Same rule as the single-view overload: 0 means the layout is not listed in layoutIds.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same failure as in the single-view overload when a known layout's first view has no tag.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for an unknown layout and for a known one whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup that turns a root tag string into its R.layout id, with 0 as the not-found
   * value.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without touching layoutTags, so it does not force LayoutIdMap to
    // initialize.
    if (tag == null) {
      return 0;
    }
    // An unlisted string gives null here, for example "layout/fragment_home" without the _0
    // suffix.
    Integer tmpVal = LayoutIdMap.layoutTags.get(tag);
    // The conditional has type int. The Integer is unboxed only after the null test, so a missing
    // key returns 0 and cannot cause a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding id into its property name, e.g. 8 gives "mainViewModel".
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not put in BrIdMap, such as -1 or 12, and that null is
    // returned unchanged.
    String tmpVal = BrIdMap.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers that the data binding library should consult alongside this one, so
   * lookups this class answers with null or 0 can be tried there.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper that ships with the data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A mapper from another package of the app, added second.
    result.add(new com.valvilio.android.ads.runa.DataBinderMapperImpl());
    // Each call builds a new list with new mapper instances; nothing is cached here.
    return result;
  }

  /**
   * Second half of the dispatch, for local ids 101 to 133. It expects the caller to have checked
   * the tag for null already, and it returns null for ids it has no case for. It is public and
   * static, so a direct call skips getDataBinder's null-tag check. A null tag then fails the
   * comparison and ends in the chosen case's IllegalArgumentException.
   */
  public static ViewDataBinding getItemBinder(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
    // Worked path: R.layout.item_detail_nutrition maps to 101, (101 - 1) / 50 = 2 routes it here,
    // and the tag "layout/item_detail_nutrition_0" yields a PairBinding.
    case 101: {
        if ("layout/item_detail_nutrition_0".equals(tag)) {
            return new PairBinding(component, view);
        }
        // The message joins the tag with +, so a null tag from a direct call reads "Received:
        // null" rather than failing while the message is built.
        throw new IllegalArgumentException("The tag for item_detail_nutrition is invalid. Received: "+tag);
    }
    case 102: {
        if ("layout/item_dialog_fragment_help_0".equals(tag)) {
            return new HelpNoteHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_fragment_help is invalid. Received: "+tag);
    }
    case 103: {
        if ("layout/item_dialog_fragment_meal_help_0".equals(tag)) {
            return new TwoLineTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_fragment_meal_help is invalid. Received: "+tag);
    }
    case 104: {
        if ("layout/item_dish_ate_0".equals(tag)) {
            return new MealBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dish_ate is invalid. Received: "+tag);
    }
    case 105: {
        if ("layout/item_dish_nutrition_0".equals(tag)) {
            return new DishTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dish_nutrition is invalid. Received: "+tag);
    }
    // The distance and heart-rate item layouts at 106 and 115 build classes not named after them,
    // so the only link between layout and class is the tag compared in these cases.
    case 106: {
        if ("layout/item_distance_detail_0".equals(tag)) {
            return new FloatTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_distance_detail is invalid. Received: "+tag);
    }
    case 107: {
        if ("layout/item_draw_lottery_0".equals(tag)) {
            return new ImageViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_draw_lottery is invalid. Received: "+tag);
    }
    case 108: {
        if ("layout/item_floating_banner_0".equals(tag)) {
            return new LabelImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_floating_banner is invalid. Received: "+tag);
    }
    case 109: {
        if ("layout/item_group_banner_0".equals(tag)) {
            return new BannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_banner is invalid. Received: "+tag);
    }
    // Ids 110 to 114 are the health check item layouts. 113 and 114 build the 3 and 4 variants of
    // the type-detail class, while the fragment at 71 builds variant 2.
    case 110: {
        if ("layout/item_health_check_assessment_0".equals(tag)) {
            return new HealthCheckItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_health_check_assessment is invalid. Received: "+tag);
    }
    case 111: {
        if ("layout/item_health_check_indicator_detail_0".equals(tag)) {
            return new HealthCheckIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_health_check_indicator_detail is invalid. Received: "+tag);
    }
    case 112: {
        if ("layout/item_health_check_scan_0".equals(tag)) {
            return new StatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_health_check_scan is invalid. Received: "+tag);
    }
    case 113: {
        if ("layout/item_health_check_type_description_0".equals(tag)) {
            return new HealthCheckTypeDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_health_check_type_description is invalid. Received: "+tag);
    }
    case 114: {
        if ("layout/item_health_check_type_detail_0".equals(tag)) {
            return new HealthCheckTypeDetailBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_health_check_type_detail is invalid. Received: "+tag);
    }
    case 115: {
        if ("layout/item_heart_rate_detail_0".equals(tag)) {
            return new PlaceInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_heart_rate_detail is invalid. Received: "+tag);
    }
    case 116: {
        if ("layout/item_meal_0".equals(tag)) {
            return new MealSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_meal is invalid. Received: "+tag);
    }
    case 117: {
        if ("layout/item_meal_nutrition_0".equals(tag)) {
            return new ProgressRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_meal_nutrition is invalid. Received: "+tag);
    }
    case 118: {
        if ("layout/item_runa_banner_0".equals(tag)) {
            return new RunaBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_runa_banner is invalid. Received: "+tag);
    }
    case 119: {
        if ("layout/item_search_dish_0".equals(tag)) {
            return new SearchDishItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_dish is invalid. Received: "+tag);
    }
    // The loading and no-data items of the dish search list take ids 120 and 121, right after the
    // search result item at 119.
    case 120: {
        if ("layout/item_search_dish_loading_0".equals(tag)) {
            return new FrameLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_dish_loading is invalid. Received: "+tag);
    }
    case 121: {
        if ("layout/item_search_dish_no_data_0".equals(tag)) {
            return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_dish_no_data is invalid. Received: "+tag);
    }
    case 122: {
        if ("layout/item_sleeping_time_detail_0".equals(tag)) {
            return new NoDataTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sleeping_time_detail is invalid. Received: "+tag);
    }
    // The sponsor challenge items take 123 to 125 in name order: completed, finished, ongoing.
    // Each builds a different class.
    case 123: {
        if ("layout/item_sponsor_challenge_completed_0".equals(tag)) {
            return new SponsorChallengeCompletedBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sponsor_challenge_completed is invalid. Received: "+tag);
    }
    case 124: {
        if ("layout/item_sponsor_challenge_finished_0".equals(tag)) {
            return new ChallengeFinishedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sponsor_challenge_finished is invalid. Received: "+tag);
    }
    case 125: {
        if ("layout/item_sponsor_challenge_ongoing_0".equals(tag)) {
            return new ChallengeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sponsor_challenge_ongoing is invalid. Received: "+tag);
    }
    case 126: {
        if ("layout/item_step_detail_0".equals(tag)) {
            return new DataItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_step_detail is invalid. Received: "+tag);
    }
    // The three challenge items at 127, 128 and 129 build the 2, 3 and 4 variants of one class
    // name. Only the digit tells them apart, so check the case number before editing one.
    case 127: {
        if ("layout/item_yoyakusuri_challenge_completed_0".equals(tag)) {
            return new ChallengeDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_yoyakusuri_challenge_completed is invalid. Received: "+tag);
    }
    case 128: {
        if ("layout/item_yoyakusuri_challenge_finished_0".equals(tag)) {
            return new ChallengeDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_yoyakusuri_challenge_finished is invalid. Received: "+tag);
    }
    case 129: {
        if ("layout/item_yoyakusuri_challenge_ongoing_0".equals(tag)) {
            return new ChallengeDetailBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_yoyakusuri_challenge_ongoing is invalid. Received: "+tag);
    }
    // Snackbar layouts fill the last four ids, 130 to 133. 130 and 131 build differently numbered
    // snackbar classes, so the health check and meal snackbars must not be swapped.
    case 130: {
        if ("layout/layout_health_check_snackbar_0".equals(tag)) {
            return new SnackbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_health_check_snackbar is invalid. Received: "+tag);
    }
    case 131: {
        if ("layout/layout_meal_snackbar_0".equals(tag)) {
            return new SnackbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_meal_snackbar is invalid. Received: "+tag);
    }
    case 132: {
        if ("layout/snackbar_meal_alert_error_0".equals(tag)) {
            return new MealAlertErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for snackbar_meal_alert_error is invalid. Received: "+tag);
    }
    // Last case and highest local id. A new layout listed after this one in layoutIds needs a case
    // added here as well.
    case 133: {
        if ("layout/snackbar_meal_alert_success_0".equals(tag)) {
            return new MealAlertSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for snackbar_meal_alert_success is invalid. Received: "+tag);
    }
    }
    // Returned for ids this switch lacks, for example 134, or an id below 101 passed by a direct
    // call.
    return null;
  }
}
