/*
 * Binds the home screen's views to a HomeViewModel by observing five StateFlows: challengeState,
 * lotteryCountState, lotteriesState, bonusState and popupsState. Each flow is registered under
 * local ids 0 to 4, and a change in one of them sets bit 1, 2, 4, 8 or 16 in mDirtyFlags. A new
 * view model sets bit 32 and invalidateAll sets bit 64. executeBindings takes the flags,
 * recomputes only the values whose mask overlaps them, and writes only the matching groups of
 * views: active calories, lottery count, lottery list visibility, daily steps and progress, and
 * distance in kilometres.
 */
package app.databinding

import android.graphics.Typeface
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import androidx.core.content.res.ResourcesCompat
import formatting.NumberFormatter
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.home.HomeViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.roundToInt

/**
 * The private constructor receives the 30-slot array from mapBindings and passes fixed slots to
 * HomeFragmentBinding. For example, slot 29 is the view mapped from R.id.home_pager.
 */
class HomeBinding private constructor(component: DataBindingComponent?, view2: View, os: Array<Any?>) : HomeFragmentBinding(component,
        view2,
    (os[14] as MaterialButton),
    (os[15] as MaterialButton),
    (os[19] as MaterialButton),
    (os[2] as MaterialButton),
    (os[23] as MaterialButton),
    (os[29] as ViewPager2),
    (os[16] as View),
    (os[9] as RecyclerView),
    (os[12] as RecyclerView),
    (os[3] as CircularProgressIndicator),
    (os[28] as TabLayout),
    (os[8] as MaterialTextView),
    (os[11] as MaterialTextView),
    (os[7] as MaterialTextView),
    (os[6] as MaterialTextView),
    (os[4] as MaterialTextView),
    (os[10] as View),
    (os[13] as View),
    (os[17] as NestedScrollView)) {
  val mTextPercent: MaterialTextView
  /**
   * Holds the typeface the percent text had when it was inflated. It is restored when progress
   * falls below 100 after the bold style has been applied.
   */
  private val mTextPercentDefaultTypeface: Typeface?

  var mDirtyFlags: Long = -1

  init {
    val barrier = os[27] as Barrier
    val bgHomeTop = os[18] as AppCompatImageView
    val icCaloriesBurn = os[26] as AppCompatImageView
    val icDistanceFilled = os[25] as AppCompatImageView
    val icWalking = os[21] as AppCompatImageView
    val progressView = os[20] as ConstraintLayout
    val textStepTarget = os[22] as MaterialTextView
    val viewDivider = os[24] as View
    // Bound views have their tags cleared after lookup. The root then holds this binding under the
    // dataBinding id, and invalidateAll queues the first full pass.
    this.buttonDrawLottery.tag = null
    this.buttonDrawLotteryRules.tag = null
    this.buttonPoint.tag = null
    (os[0] as FrameLayout).tag = null
    (os[1] as ConstraintLayout).tag = null
    this.mTextPercent = os[5] as MaterialTextView
    // Read before any binding changes the typeface, so it is the layout's own value.
    this.mTextPercentDefaultTypeface = this.mTextPercent.typeface
    this.mTextPercent.tag = null
    this.mRecyclerMain.tag = null
    this.mRecyclerSecond.tag = null
    this.mProgress.tag = null
    this.mTextFirst.tag = null
    this.mTextSecond.tag = null
    this.mTextThird.tag = null
    this.mTextFourth.tag = null
    this.mTextFifth.tag = null
    this.mDividerBottom.tag = null
    this.mDividerMiddle.tag = null
    view2.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this)
    invalidateAll()
  }

  public override fun executeBindings() {
    var dirtyFlags = 0L

    // The flags are copied and zeroed under the lock the change handlers use. A flow change during
    // the pass therefore raises new bits and another rebind rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }

    val model = mViewModel
    var distanceKm = 0.0f
    var activeCaloriesText: String? = null
    var lotteryCountText: String? = null
    var hasTodayLotteries = false
    var hasOtherLotteries = false
    var dailyProgress = 0
    var dailyStepText: String? = null
    var percentColor = 0
    var todayLotteriesVisibility = 0
    var otherLotteriesVisibility = 0

    // Mask 0x7f is the union of every source bit from 1 to 64. Each inner block checks its own
    // mask, which is its flow's bit plus 32 (new view model) and 64 (full invalidation).
    if ((dirtyFlags and 0x7fL) != 0L) {

      // Mask 0x61 is bits 1, 32 and 64: challengeState changed, the view model was replaced, or
      // everything was invalidated.
      if ((dirtyFlags and 0x61L) != 0L) {

        val challengeState = model?.challengeState
        // Registering on every pass keeps the observer on the current model's flow. Its changes
        // arrive in onFieldChange with local id 0.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, challengeState)

        val activeCalories = challengeState?.value?.activeCalories
        // Active calories are summed and then rounded, e.g. 120.4 and 80.3 give 200.7 and then
        // 201. With no model or no value, 0 is shown.
        val roundedCalories = when {
          activeCalories != null -> activeCalories.sum().roundToInt()
          else -> 0
        }

        activeCaloriesText = NumberFormatter.formatNumber(roundedCalories)
        }

      if ((dirtyFlags and 0x62L) != 0L) {

        val lotteryCountState = model?.lotteryCountState
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, lotteryCountState)

        val lotteryCount = lotteryCountState?.value

        // A missing model or a null count is formatted as 0.
        lotteryCountText = NumberFormatter.formatNumber(lotteryCount ?: 0)
        }

      val lotteriesFlags = dirtyFlags and 0x64L
      if (lotteriesFlags != 0L) {

        val lotteriesState = model?.lotteriesState
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, lotteriesState)

        val lotteries = lotteriesState?.value
        val todayLotteries = lotteries?.todayLotteries
        val otherLotteries = lotteries?.tomorrowLotteries

        // A null list counts as empty. For example, 2 entries today and 0 tomorrow give
        // hasTodayLotteries true and hasOtherLotteries false, so only the first list and its title
        // are shown.
        val todayCount = todayLotteries?.size ?: 0
        val otherCount = otherLotteries?.size ?: 0

        hasTodayLotteries = todayCount > 0
        hasOtherLotteries = otherCount > 0

        if (lotteriesFlags != 0L) {
          dirtyFlags = if (hasTodayLotteries) dirtyFlags or 0x400L or 0x4000L or 65536L else dirtyFlags or 0x200L or 0x2000L or 32768L
          }

        if ((dirtyFlags and 0x64L) != 0L) {
          dirtyFlags = dirtyFlags or (if (hasOtherLotteries) 1048576L else 524288L)
          }

        // 0 and 8 are the values of View.VISIBLE and View.GONE.
        todayLotteriesVisibility = if (hasTodayLotteries) 0 else 8

        otherLotteriesVisibility = if (hasOtherLotteries) 0 else 8
        }

      val bonusFlags = dirtyFlags and 0x68L
      if (bonusFlags != 0L) {

        val bonusState = model?.bonusState
        ViewDataBindingKtx.updateStateFlowRegistration(this, 3, bonusState)

        val bonus = bonusState?.value
        // Without a bonus value, both steps and progress stay 0.
        var dailyStep = 0
        if (bonus != null) {
          dailyStep = bonus.dailyStep
          dailyProgress = bonus.dailyProgress
          }

        dailyStepText = NumberFormatter.formatNumber(dailyStep)

        // Progress of 100 or more counts as reached, e.g. 100 selects R.color.orange and 99
        // selects R.color.primary. The same test later chooses the bold typeface.
        val goalReached = dailyProgress >= 100

        if (bonusFlags != 0L) {
          dirtyFlags = dirtyFlags or (if (goalReached) 262144L else 131072L)
          }

        percentColor = ViewDataBinding.getColorFromResource(this.mTextPercent, when {
          goalReached -> R.color.orange
          else -> R.color.primary
        })
        }

      if ((dirtyFlags and 0x70L) != 0L) {

        val popupsState = model?.popupsState
        ViewDataBindingKtx.updateStateFlowRegistration(this, 4, popupsState)

        val distance = popupsState?.value?.distance

        // metres to kilometres
        if (distance != null) {
          // For example, entries of 2500 and 1300 sum to 3800, which gives 3.8. With no value the
          // distance stays 0.0.
          distanceKm = distance.sum() / 1000
          }
        }
      }

    // This block runs under the same 0x64 mask as the lottery flow block. hasTodayLotteries and
    // hasOtherLotteries are therefore freshly computed whenever it uses them.
    val lotteriesFlags = dirtyFlags and 0x64L
    var bothLotteriesVisibility = 0
    var anyLotteriesVisibility = 0
    if (lotteriesFlags != 0L) {

      // Continuing the example of 2 today and 0 tomorrow: "both" is false, so mDividerBottom is
      // GONE, and "any" is true, so mDividerMiddle is VISIBLE.
      val hasBothLotteries = hasTodayLotteries && hasOtherLotteries
      val hasAnyLotteries = hasTodayLotteries || hasOtherLotteries

      if (lotteriesFlags != 0L) {
        dirtyFlags = dirtyFlags or (if (hasBothLotteries) 256L else 128L)
        }

      if ((dirtyFlags and 0x64L) != 0L) {
        dirtyFlags = dirtyFlags or (if (hasAnyLotteries) 4096L else 2048L)
        }

      bothLotteriesVisibility = if (hasBothLotteries) 0 else 8

      anyLotteriesVisibility = if (hasAnyLotteries) 0 else 8
      }

    if ((dirtyFlags and 0x64L) != 0L) {

      // The draw button is enabled only when today's list has entries. mTextFirst follows today's
      // list and mTextSecond follows tomorrow's.
      this.buttonDrawLottery.isEnabled = hasTodayLotteries
      this.mRecyclerMain.visibility = todayLotteriesVisibility
      this.mRecyclerSecond.visibility = otherLotteriesVisibility
      this.mTextFirst.visibility = todayLotteriesVisibility
      this.mTextSecond.visibility = otherLotteriesVisibility
      this.mDividerBottom.visibility = bothLotteriesVisibility
      this.mDividerMiddle.visibility = anyLotteriesVisibility

      }

    // Gated by bit 64 alone, so these fixed resource strings are written only on invalidateAll,
    // not on view model or flow changes.
    if ((dirtyFlags and 0x40L) != 0L) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonDrawLottery, this.buttonDrawLottery.resources.getString(R.string.lottery_countdown_disable))

      adapters.BindingAdapters.setUnderlinedText(this.buttonDrawLotteryRules, this.buttonDrawLotteryRules.resources.getString(R.string.draw_lottery_rules))

      }

    if ((dirtyFlags and 0x62L) != 0L) {

      // buttonPoint shows the formatted lottery count.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonPoint, lotteryCountText)

      }

    if ((dirtyFlags and 0x68L) != 0L) {

      (this.mTextPercent).setTextColor(percentColor)

      // the daily goal is highlighted with the bold font once reached
      if (dailyProgress >= 100) {
        // A new Typeface is built from the font resource on every pass in which progress has
        // reached 100.
        this.mTextPercent.typeface = Typeface.create(ResourcesCompat.getFont(this.mTextPercent.context, R.font.rakutencondensed_bold), Typeface.BOLD)
        } else {
        // Restores the inflated typeface, so a drop below 100 undoes the bold style.
        this.mTextPercent.typeface = mTextPercentDefaultTypeface
        }

      // dailyProgress drives both the percent text and the progress indicator without clamping,
      // e.g. 120 is formatted as is and passed as is to setProgress.
      adapters.BindingAdapters.setFormattedText(this.mTextPercent, this.mTextPercent.resources.getString(R.string.int_format_to_string_comma), dailyProgress)

      this.mProgress.setProgress(dailyProgress)

      // mTextFifth receives the formatted daily step count.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextFifth, dailyStepText)

      }

    if ((dirtyFlags and 0x61L) != 0L) {

      // mTextThird receives the rounded active calories.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextThird, activeCaloriesText)

      }

    if ((dirtyFlags and 0x70L) != 0L) {

      // mTextFourth shows distanceKm formatted with the float_format_to_string_dot_one resource
      // string.
      adapters.BindingAdapters.setFormattedText(this.mTextFourth, this.mTextFourth.resources.getString(R.string.float_format_to_string_dot_one), distanceKm)

      }
    }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
    }

  public override fun invalidateAll() {
    synchronized(this) {
      // Assigns 64 instead of OR-ing it. Bit 64 sits in every mask, so the next pass recomputes
      // and writes all groups, including the fixed strings gated by 0x40.
      mDirtyFlags = 64
    }
    requestRebind()
    }

  /**
   * Local ids 0 to 4 match the registration ids used in executeBindings. Any other id returns
   * false.
   */
  public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
    when(localFieldId) {
      0 -> {
         return onChangeViewModelChallengeState((obj as StateFlow<*>?), fieldId)
        }

      1 -> {
         return onChangeViewModelLotteryCountState((obj as StateFlow<*>?), fieldId)
        }

      2 -> {
         return onChangeViewModelLotteriesState((obj as StateFlow<*>?), fieldId)
        }

      3 -> {
         return onChangeViewModelBonusState((obj as StateFlow<*>?), fieldId)
        }

      4 -> {
         return onChangeViewModelPopupsState((obj as StateFlow<*>?), fieldId)
        }
      }
    return false
    }

  // field id 0 signals a change of the whole observed value
  private fun onChangeViewModelChallengeState(challengeState: StateFlow<*>?, fieldId: Int): Boolean {
    // Bit 1 reruns only the active calories block (mask 0x61).
    when(fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 1L
        }
        return true
        }
      }
    return false
    }

  /**
   * Bit 2 reruns only the lottery count block (mask 0x62).
   */
  private fun onChangeViewModelLotteryCountState(lotteryCountState: StateFlow<*>?, fieldId: Int): Boolean {
    when(fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 2L
        }
        return true
        }
      }
    return false
    }

  /**
   * Bit 4 reruns the lottery list and divider blocks (mask 0x64).
   */
  private fun onChangeViewModelLotteriesState(lotteriesState: StateFlow<*>?, fieldId: Int): Boolean {
    when(fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 4L
        }
        return true
        }
      }
    return false
    }

  /**
   * Bit 8 reruns the progress colour, typeface, percent and step writes (mask 0x68).
   */
  private fun onChangeViewModelBonusState(bonusState: StateFlow<*>?, fieldId: Int): Boolean {
    when(fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 8L
        }
        return true
        }
      }
    return false
    }

  /**
   * Bit 16 reruns only the distance block (mask 0x70).
   */
  private fun onChangeViewModelPopupsState(popupsState: StateFlow<*>?, fieldId: Int): Boolean {
    when(fieldId) {
      0 -> {
        synchronized(this) {
          mDirtyFlags = mDirtyFlags or 16L
        }
        return true
        }
      }
    return false
    }

  /**
   * Only the viewModel variable id is accepted. Other ids return false and change nothing.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
      var variableSet = true
      if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
          setViewModel(variable as HomeViewModel?)
      } else {
          variableSet = false
      }
      return variableSet
  }

  /**
   * Bit 32 is part of every flow mask. Replacing the model therefore rereads all five flows and
   * moves each registration to the new model's flows.
   */
  override fun setViewModel(viewModel: HomeViewModel?) {
    this.mViewModel = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 32L
    }
    notifyPropertyChanged(11)
    super.requestRebind()
    }

  public companion object {
    /**
     * Only slots 16 to 29 come from layout ids. Slots 0 to 15 hold the other views this class
     * casts.
     */
    val sViewsWithIds: SparseIntArray = run {
      val viewIds = SparseIntArray()
      viewIds.put(R.id.image_evneren_banner, 16)
      viewIds.put(R.id.view_home_scroll, 17)
      viewIds.put(R.id.bg_home_top, 18)
      viewIds.put(R.id.button_home_menu, 19)
      viewIds.put(R.id.progress_view, 20)
      viewIds.put(R.id.ic_walking, 21)
      viewIds.put(R.id.text_step_target, 22)
      viewIds.put(R.id.button_steps, 23)
      viewIds.put(R.id.view_divider, 24)
      viewIds.put(R.id.ic_distance_filled, 25)
      viewIds.put(R.id.ic_calories_burn, 26)
      viewIds.put(com.valvilio.android.ads.runa.R.id.barrier, 27)
      viewIds.put(R.id.tab_home, 28)
      viewIds.put(R.id.home_pager, 29)
      viewIds
      }
    }

  /**
   * Public entry point: mapBindings fills a 30-element array from view5 for the private
   * constructor.
   */
  public constructor(component2: DataBindingComponent?, view5: View) : this(component2, view5, ViewDataBinding.mapBindings(component2,
      view5, 30, null, sViewsWithIds))
}
