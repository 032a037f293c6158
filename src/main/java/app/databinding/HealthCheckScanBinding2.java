package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.healthcheck.scan.HealthCheckScanState;
import jp.co.valvilio.health.android.R;
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.scan.HealthCheckScanViewModel;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Binding for the scan screen. dirtyFlags bits: 1 = scanState flow emitted, 2 = view model
 * replaced, 4 = full refresh. All five bound views refresh on any of them.
 */
public final class HealthCheckScanBinding2 extends HealthCheckScanBinding {
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewIndexes = sparseArray;
        sparseArray.put(R.id.preview_health_check_scan, 5);
        sparseArray.put(R.id.text_health_check_scan_health_indicator, 6);
        sparseArray.put(R.id.recycler_health_check_scan, 7);
        sparseArray.put(R.id.image_health_check_scan_note, 8);
        sparseArray.put(R.id.layout_health_check_scan, 9);
        sparseArray.put(R.id.button_health_check_scan_close, 10);
    }



    public HealthCheckScanBinding2(DataBindingComponent component, View root) {
        // 11 slots. Slots 1 to 4 are tagged views, and the ids above take 5 to 10.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, (ViewDataBinding.IncludedLayouts)null, viewIndexes));
    }

    private HealthCheckScanBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (MaterialButton)bindings[3], (MaterialButton)bindings[10], (MaterialButton)bindings[4], (Group)bindings[1], (PreviewView)bindings[5], (RecyclerView)bindings[7], (MaterialTextView)bindings[2]);
        // All bits stay set until invalidateAll narrows them to bit 4.
        this.dirtyFlags = -1L;
        this.buttonCapture.setTag((Object)null);
        this.buttonClose.setTag((Object)null);
        this.group.setTag((Object)null);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.statusText.setTag((Object)null);
        root.setTag(com.valvilio.android.ads.runa.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(HealthCheckScanViewModel viewModel) {
        // The field is stored before bit 2 is raised, so the rebind reads the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(11);
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelScanState((StateFlow)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelScanState(StateFlow ScanState, int fieldId) {
        // Only field id 0 marks bit 1 and schedules a rebind.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear under the lock, so emissions during binding set fresh bits for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        HealthCheckScanViewModel viewModel = this.viewModel;
        long changedFlags = dirtyFlags & 7L;
        HealthCheckScanState binderScanState = null;
        Drawable captureIcon = null;
        boolean captureEnabled = false;
        String binderCaptureStringId;
        boolean resumable;
        int binderInfoGroupVisible;
        if (changedFlags != 0L) {
            StateFlow scanState = null;
            if (viewModel != null) {
                scanState = viewModel.scanState;
            }

            // Re-registered on every pass, so a replaced view model's flow becomes the one
            // observed.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, scanState);
            if (scanState != null) {
                binderScanState = (HealthCheckScanState)scanState.getValue();
            }

            boolean binderScanning;
            // A null state means not scanning, not resumable and capture disabled.
            if (binderScanState != null) {
                int status = binderScanState.currentState;
                // Status 2 alone counts as scanning. It switches the capture icon and hides the
                // info group.
                binderScanning = status == 2;
                resumable = binderScanState.needShowConfirmationLeavingDialog;
                // Capturing is possible while the scan is ready (1) or running (2)
                captureEnabled = status == 1 || status == 2;
            } else {
                resumable = false;
                binderScanning = false;
            }

            if (changedFlags != 0L) {
                if (binderScanning) {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                }
            }

            if ((dirtyFlags & 7L) != 0L) {
                if (resumable) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // Scanning: ic_scanning icon, info group GONE. Otherwise: ic_scan, group VISIBLE.
            captureIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonCapture.getContext(), binderScanning ? R.drawable.ic_scanning : R.drawable.ic_scan);
            binderInfoGroupVisible = binderScanning ? View.GONE : View.VISIBLE;
            // Resumable states show the resume text, all others the start text.
            binderCaptureStringId = this.statusText.getResources().getString(resumable ? R.string.health_check_scan_resume : R.string.health_check_scan_start);
        } else {
            // Placeholders only. With no relevant bit set, the write-back below is skipped.
            binderCaptureStringId = null;
            resumable = false;
            binderInfoGroupVisible = 0;
        }

        if ((dirtyFlags & 7L) != 0L) {
            this.buttonCapture.setEnabled(captureEnabled);
            this.buttonCapture.setIcon(captureIcon);
            // The close button is enabled only when the state is resumable.
            this.buttonClose.setEnabled(resumable);
            this.group.setVisibility(binderInfoGroupVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, binderCaptureStringId);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (jp.co.valvilio.health.android.BR.viewModel == variableId) {
            setViewModel((HealthCheckScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
