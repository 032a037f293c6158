/*
 * Declares the views of a target zone screen: a button, a target-zone line chart, a list, a
 * toolbar and a container. No local fields are observed and no bound variable is declared here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomTargetZoneLineChart;

public abstract class TargetZoneBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final CustomTargetZoneLineChart targetZoneChart;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    public final LinearLayoutCompat container;

    /**
     * All five view parameters have distinct types, so passing them in the wrong order fails to
     * compile rather than miswiring a field.
     */
    public TargetZoneBinding(Object _bindingComponent, View _root, MaterialButton button, CustomTargetZoneLineChart targetZoneChart, RecyclerView recyclerView, MaterialToolbar toolbar, LinearLayoutCompat container) {
        // no observed local fields
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.targetZoneChart = targetZoneChart;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.container = container;
    }

    /**
     * Redeclared abstract, so each subclass must state which variable ids it accepts.
     */
    public abstract boolean setVariable(int variableId, Object variable);
}
