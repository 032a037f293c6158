/*
 * Abstract holder for the home screen's views and its HomeViewModel variable. The constructor
 * receives the mapped views and assigns each one to a public final field. setViewModel is left for
 * a concrete subclass to supply.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.health.android.presentation.ui.main.home.HomeViewModel;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  // views
  public final com.google.android.material.button.MaterialButton buttonDrawLottery;
  public final com.google.android.material.button.MaterialButton buttonDrawLotteryRules;
  public final com.google.android.material.button.MaterialButton buttonHomeMenu;
  public final com.google.android.material.button.MaterialButton buttonPoint;
  public final com.google.android.material.button.MaterialButton buttonSteps;
  public final androidx.viewpager2.widget.ViewPager2 mPager;
  public final android.view.View imageEvnerenBanner;
  public final androidx.recyclerview.widget.RecyclerView mRecyclerMain;
  public final androidx.recyclerview.widget.RecyclerView mRecyclerSecond;
  public final com.google.android.material.progressindicator.CircularProgressIndicator mProgress;
  public final com.google.android.material.tabs.TabLayout mTabs;
  public final com.google.android.material.textview.MaterialTextView mTextFirst;
  public final com.google.android.material.textview.MaterialTextView mTextSecond;
  public final com.google.android.material.textview.MaterialTextView mTextThird;
  public final com.google.android.material.textview.MaterialTextView mTextFourth;
  public final com.google.android.material.textview.MaterialTextView mTextFifth;
  public final android.view.View mDividerBottom;
  public final android.view.View mDividerMiddle;
  public final androidx.core.widget.NestedScrollView mScrollView;
  // variables
  public HomeViewModel mViewModel;

  public HomeFragmentBinding(Object _bindingComponent, View _root
      , com.google.android.material.button.MaterialButton mButtonFirst
      , com.google.android.material.button.MaterialButton mButtonSecond
      , com.google.android.material.button.MaterialButton mButtonThird
      , com.google.android.material.button.MaterialButton mButtonFourth
      , com.google.android.material.button.MaterialButton mButtonFifth
      , androidx.viewpager2.widget.ViewPager2 mPager
      , android.view.View mDividerTop
      , androidx.recyclerview.widget.RecyclerView mRecyclerMain
      , androidx.recyclerview.widget.RecyclerView mRecyclerSecond
      , com.google.android.material.progressindicator.CircularProgressIndicator mProgress
      , com.google.android.material.tabs.TabLayout mTabs
      , com.google.android.material.textview.MaterialTextView mTextFirst
      , com.google.android.material.textview.MaterialTextView mTextSecond
      , com.google.android.material.textview.MaterialTextView mTextThird
      , com.google.android.material.textview.MaterialTextView mTextFourth
      , com.google.android.material.textview.MaterialTextView mTextFifth
      , android.view.View mDividerBottom
      , android.view.View mDividerMiddle
      , androidx.core.widget.NestedScrollView mScrollView
      ) {
    // The third argument is the count of observed local fields. It is 5 here, while the other
    // abstract holders in this package pass 0.
    super(_bindingComponent, _root, 5);
    // Parameter and field names differ. The arguments mButtonFirst to mButtonFifth fill
    // buttonDrawLottery, buttonDrawLotteryRules, buttonHomeMenu, buttonPoint and buttonSteps in
    // that order, so callers must pass the buttons in that order.
    this.buttonDrawLottery = mButtonFirst;
    this.buttonDrawLotteryRules = mButtonSecond;
    this.buttonHomeMenu = mButtonThird;
    this.buttonPoint = mButtonFourth;
    this.buttonSteps = mButtonFifth;
    this.mPager = mPager;
    // The mDividerTop argument fills the banner View field, not a divider field. mDividerBottom
    // and mDividerMiddle keep their own names.
    this.imageEvnerenBanner = mDividerTop;
    this.mRecyclerMain = mRecyclerMain;
    this.mRecyclerSecond = mRecyclerSecond;
    this.mProgress = mProgress;
    this.mTabs = mTabs;
    this.mTextFirst = mTextFirst;
    this.mTextSecond = mTextSecond;
    this.mTextThird = mTextThird;
    this.mTextFourth = mTextFourth;
    this.mTextFifth = mTextFifth;
    this.mDividerBottom = mDividerBottom;
    this.mDividerMiddle = mDividerMiddle;
    this.mScrollView = mScrollView;
  }

  /**
   * Nothing in this class assigns mViewModel, so it stays null until an implementation of this
   * method stores a model.
   */
  public abstract void setViewModel(HomeViewModel viewModel);

}
