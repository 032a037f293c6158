/*
 * Holds the views of a chart detail screen as final fields for a subclass to bind: a bar chart,
 * tabs, previous and next buttons, title, value, unit and footer texts, a loading layout, toolbar,
 * scroll view, list and a banner view. The class is abstract, and its constructor only stores the
 * views a subclass has already located.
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

public abstract class ChartDetailBinding extends ViewDataBinding {
   public final CustomBarChart chart;
   public final TabLayout tabLayout;
   public final MaterialButton nextButton;
   public final MaterialButton previousButton;
   public final MaterialTextView footerView;
   public final MaterialTextView titleView;
   public final MaterialTextView unitView;
   public final MaterialTextView valueView;
   public final LinearLayoutCompat viewLoading;
   public final MaterialToolbar toolbar;
   public final NestedScrollView scrollView;
   public final View imageEvnerenBanner;
   public final RecyclerView recyclerView;

   /**
    * The argument order is unusual: root comes first and bindingComponent is the fourteenth
    * argument. Views of the same type passed in the wrong position still compile but end up in the
    * wrong field.
    */
   public ChartDetailBinding(View root, View imageEvnerenBanner, LinearLayoutCompat viewLoading, NestedScrollView scrollView, RecyclerView recyclerView, MaterialToolbar toolbar, MaterialButton previousButton, MaterialButton nextButton, TabLayout tabLayout, MaterialTextView titleView, MaterialTextView valueView, MaterialTextView unitView, MaterialTextView footerView, Object bindingComponent, CustomBarChart chart) {
      // The 0 tells ViewDataBinding that this layout observes no local fields.
      super(bindingComponent, root, 0);
      this.chart = chart;
      this.previousButton = previousButton;
      this.nextButton = nextButton;
      this.imageEvnerenBanner = imageEvnerenBanner;
      this.recyclerView = recyclerView;
      this.tabLayout = tabLayout;
      this.titleView = titleView;
      this.valueView = valueView;
      this.unitView = unitView;
      this.footerView = footerView;
      this.toolbar = toolbar;
      this.viewLoading = viewLoading;
      this.scrollView = scrollView;
   }
}
