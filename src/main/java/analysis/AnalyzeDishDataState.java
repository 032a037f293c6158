/*
 * Immutable value object carrying one flag, hasUserAction, with equality, hash and text form all
 * based on that flag alone; two instances are equal exactly when their flags match.
 */
package analysis;


public final class AnalyzeDishDataState {
    public final boolean hasUserAction;

    /**
     * Defaults the flag to false.
     */
    public AnalyzeDishDataState() {
        this(false);
    }

    public AnalyzeDishDataState(boolean hasUserAction) {
        this.hasUserAction = hasUserAction;
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, which agrees with equals because it compares only this
        // field.
        return this.hasUserAction ? 1 : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AnalyzeDishDataState)) {
            return false;
        } else {
            AnalyzeDishDataState state = (AnalyzeDishDataState)other;
            if (this.hasUserAction != state.hasUserAction) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public String toString() {
        return new StringBuilder("AnalyzeDishDataState(hasUserAction=").append(this.hasUserAction).append(')').toString();
    }
}
