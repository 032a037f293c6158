/*
 * Declares the views of a health check scan screen, a camera PreviewView among them, plus a
 * view-model slot. One local field is reserved for observation.
 */
package app.databinding;

import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.scan.HealthCheckScanViewModel;

public abstract class HealthCheckScanBinding extends ViewDataBinding {
    public final MaterialButton buttonCapture;
    public final MaterialButton buttonRetry;
    public final MaterialButton buttonClose;
    /**
     * A ConstraintLayout Group changes the visibility of all the views it references at once.
     */
    public final Group group;
    public final PreviewView previewView;
    public final RecyclerView recyclerView;
    public final MaterialTextView statusText;
    public HealthCheckScanViewModel viewModel;

    /**
     * The three MaterialButton parameters come first and are matched by position only, so a
     * swapped pair compiles but wires the wrong button to each field.
     */
    public HealthCheckScanBinding(Object _bindingComponent, View _root, MaterialButton buttonCapture, MaterialButton buttonRetry, MaterialButton buttonClose, Group group, PreviewView previewView, RecyclerView recyclerView, MaterialTextView statusText) {
        // one observed local field
        super(_bindingComponent, _root, 1);
        this.buttonCapture = buttonCapture;
        this.buttonRetry = buttonRetry;
        this.buttonClose = buttonClose;
        this.group = group;
        this.previewView = previewView;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
    }

    public abstract void setViewModel(HealthCheckScanViewModel viewModel);
}
