/*
 * Immutable API model carrying five boolean flags, with value-based toString, equals and hashCode
 * over exactly those flags. equals and hashCode read the same five fields, so equal objects always
 * share a hash.
 */
package app.health.model;

import base.ApiModel;

public final class AppInfo extends ApiModel {

    public final boolean isTutorialCompleted;

    public final boolean isSignIn;

    public final boolean isProfileRegistered;

    public final boolean isNotificationExplanationDisplayed;

    public final boolean shouldShowFirstBonusChallenge;

    public AppInfo(boolean isTutorialCompleted, boolean isSignIn, boolean isProfileRegistered, boolean isNotificationExplanationDisplayed, boolean shouldShowFirstBonusChallenge) {
        this.isTutorialCompleted = isTutorialCompleted;
        this.isSignIn = isSignIn;
        this.isProfileRegistered = isProfileRegistered;
        this.isNotificationExplanationDisplayed = isNotificationExplanationDisplayed;
        this.shouldShowFirstBonusChallenge = shouldShowFirstBonusChallenge;
    }

    @Override
    public String toString() {
        return "AppInfo(isTutorialCompleted=" + this.isTutorialCompleted + ", isSignIn=" + this.isSignIn + ", isProfileRegistered=" + this.isProfileRegistered + ", isNotificationExplanationDisplayed=" + this.isNotificationExplanationDisplayed + ", shouldShowFirstBonusChallenge=" + this.shouldShowFirstBonusChallenge + ')';
    }

    @Override
    public int hashCode() {
        // Each flag maps to 0 or 1 and is folded in order as result = (result + flag) * 31, except
        // the last flag, which is only added.
        int tutorialCompleted = this.isTutorialCompleted ? 1 : 0;
        int result = tutorialCompleted * 31;
        int signIn = this.isSignIn ? 1 : 0;
        result = (result + signIn) * 31;
        int profileRegistered = this.isProfileRegistered ? 1 : 0;
        result = (result + profileRegistered) * 31;
        int explanationDisplayed = this.isNotificationExplanationDisplayed ? 1 : 0;
        result = (result + explanationDisplayed) * 31;
        int firstBonusChallenge = this.shouldShowFirstBonusChallenge ? 1 : 0;
        // Example with all flags true: 31, 992, 30783, 954304, then 954305; that is the largest
        // possible value, so no overflow occurs.
        return result + firstBonusChallenge;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise other must be an AppInfo, which also
        // rules out null, and all five flags must match.
        if (this != other) {
            if (other instanceof AppInfo) {
                AppInfo it = (AppInfo) other;
                if (this.isTutorialCompleted == it.isTutorialCompleted &&
                        this.isSignIn == it.isSignIn &&
                        this.isProfileRegistered == it.isProfileRegistered &&
                        this.isNotificationExplanationDisplayed == it.isNotificationExplanationDisplayed &&
                        this.shouldShowFirstBonusChallenge == it.shouldShowFirstBonusChallenge)
                    return true;
            }

            return false;
        } else {
            return true;
        }
    }
}
