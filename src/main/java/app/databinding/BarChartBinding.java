/*
 * Holds direct references to the views of a screen built around a CustomBarChart: two buttons, a
 * tab row, a recycler list, five text views, a toolbar, a loading layout and a scroll view. A
 * concrete subclass looks up the views and passes them in through the constructor, after which the
 * final fields never change. Passing 0 to super means the binding registers no observable local
 * fields, so nothing here starts a rebind by itself. setVariable is left to the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomBarChart;

public abstract class BarChartBinding extends ViewDataBinding {
  public final CustomBarChart barChart;

  public final MaterialButton buttonLeft;

  public final MaterialButton buttonRight;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  public final View imageEvnerenBanner;

  public final RecyclerView recycler;

  public final TabLayout tabLayout;

  public final MaterialTextView textDate;

  public final MaterialTextView textLabel;

  public final MaterialTextView textTitle;

  public final MaterialTextView textUnit;

  public final MaterialTextView textValue;

  public final MaterialToolbar toolbar;

  public final LinearLayoutCompat loadingLayout;

  public final NestedScrollView scrollView;

  /**
   * Every parameter is stored as given, with no null check, so a subclass must hand over each view
   * from its layout or the matching field stays null.
   */
  public BarChartBinding(Object _bindingComponent, View _root,
      CustomBarChart barChart, MaterialButton buttonLeft, MaterialButton buttonRight, View imageEvnerenBanner,
      RecyclerView recycler, TabLayout tabLayout, MaterialTextView textDate,
      MaterialTextView textLabel, MaterialTextView textTitle, MaterialTextView textUnit,
      MaterialTextView textValue, MaterialToolbar toolbar, LinearLayoutCompat loadingLayout,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, 0);
    this.barChart = barChart;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.imageEvnerenBanner = imageEvnerenBanner;
    this.recycler = recycler;
    this.tabLayout = tabLayout;
    this.textDate = textDate;
    this.textLabel = textLabel;
    this.textTitle = textTitle;
    this.textUnit = textUnit;
    this.textValue = textValue;
    this.toolbar = toolbar;
    this.loadingLayout = loadingLayout;
    this.scrollView = scrollView;
  }

  public abstract boolean setVariable(int variableId, Object variable);
}
