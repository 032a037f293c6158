/*
 * Declares the binding for a panel with a message and two buttons. Data can reach it through a
 * date view-data model set with setPanelState. The static inflate method inflates the panel layout
 * with the default data binding component and returns the matching binding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.viewdata.HealthCheckAssessmentDateViewDataModel;

public abstract class ButtonPanelBinding extends ViewDataBinding
{
    public ButtonPanelBinding(Object obj, View view, MaterialButton buttonMeasureSkip, MaterialButton buttonMeasureAgreement, ConstraintLayout buttonPanelLayout, MaterialTextView messageText) {
        super(obj, view, 0);
        // positiveButton holds the view passed as buttonMeasureSkip, and negativeButton holds the
        // one passed as buttonMeasureAgreement.
        this.positiveButton = buttonMeasureSkip;
        this.negativeButton = buttonMeasureAgreement;
        this.panelLayout = buttonPanelLayout;
        this.messageText = messageText;

    }
    /**
     * A subclass stores the model in panelState and updates the views from it.
     */
    public abstract void setPanelState(HealthCheckAssessmentDateViewDataModel panelState);

    public static final int sDefaultFlag = 0;

    /**
     * Last model given through setPanelState, or null until one is set.
     */
    public HealthCheckAssessmentDateViewDataModel panelState;
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;
    public final ConstraintLayout panelLayout;
    public final MaterialTextView messageText;

    public static ButtonPanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passing null as root with attachToRoot false returns a panel not yet added to any
        // parent.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.health.android.R.layout.item_health_check_assessment, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
