/*
 * Immutable value holding a scan's previous and current state codes plus two flags: whether to
 * restart the analyzer and whether to show a leave-confirmation dialog. equals compares all four
 * fields and hashCode folds the same four, so equal states always hash equally.
 */
package app.healthcheck.scan;


public final class HealthCheckScanState {
    public final int previousState;
    public final int currentState;
    public final boolean restartAnalyzerIfNecessary;
    public final boolean needShowConfirmationLeavingDialog;

    /**
     * The no-argument form sets both state codes to 0 with both flags off.
     */
    public HealthCheckScanState() {
        this(0, 0, false, false);
    }

    public HealthCheckScanState(int previousState, int currentState, boolean restartAnalyzerIfNecessary, boolean needShowConfirmationLeavingDialog) {
        this.previousState = previousState;
        this.currentState = currentState;
        this.restartAnalyzerIfNecessary = restartAnalyzerIfNecessary;
        this.needShowConfirmationLeavingDialog = needShowConfirmationLeavingDialog;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HealthCheckScanState)) {
            return false;
        }
        HealthCheckScanState other = (HealthCheckScanState) obj;
        return this.previousState == other.previousState && this.currentState == other.currentState && this.restartAnalyzerIfNecessary == other.restartAnalyzerIfNecessary && this.needShowConfirmationLeavingDialog == other.needShowConfirmationLeavingDialog;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31. For previous 1, current 2,
        // restart true and dialog false, this gives ((1*31+2)*31+1)*31+0 = 31744.
        return (this.needShowConfirmationLeavingDialog ? 1 : 0) + (((this.restartAnalyzerIfNecessary ? 1 : 0) + ((Integer.hashCode(this.currentState) + (Integer.hashCode(this.previousState) * 31)) * 31)) * 31);
    }

    /**
     * Prints all four fields in declaration order, ending with
     * `needShowConfirmationLeavingDialog=false)` for the default state.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("HealthCheckScanAnalyzerState(previousState=");
        sb.append(this.previousState);
        sb.append(", currentState=");
        sb.append(this.currentState);
        sb.append(", restartAnalyzerIfNecessary=");
        sb.append(this.restartAnalyzerIfNecessary);
        sb.append(", needShowConfirmationLeavingDialog=");
        return sb.append(this.needShowConfirmationLeavingDialog).append(')').toString();
    }
}
