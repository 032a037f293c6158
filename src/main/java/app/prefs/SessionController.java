package app.prefs;

import app.health.model.NotificationInfo;

import app.viewdata.AppReviewInfo;
import app.viewdata.HealthCheckEditData;

/**
 * Holds a session's name, label, config, state and flags, plus start, stop, finish and reset
 * controls.
 */
public interface SessionController {
    void setPushAccessToken(String pushAccessToken);

    String getJwtToken();

    void setLabel(String label);

    String getLabel();


    void setJwtToken(String jwtToken);

    HealthCheckEditData getConfig();

    void setConfig(HealthCheckEditData config);

    void setState(NotificationInfo state);

    void setListener(AppReviewInfo listener);

    AppReviewInfo getListener();

    void setEnabled(boolean isEnable);

    boolean isRunning();

    boolean isStarted();

    boolean isVisible();

    boolean isPaused();

    boolean isComplete();

    boolean isSampled();

    long getDurationMs();

    NotificationInfo getState();

    void setDurationMs(long durationMs);

    void setRunning(boolean isRunning);

    void setVisible(boolean isVisible);

    void setStarted(boolean isStart);

    void setForeground(boolean isForeground);

    /**
     * The push access token that setPushAccessToken stores.
     */
    String getPushAccessToken();

    void setRecording(boolean s);

    void finish();

    void start();

    void stop();

    void reset();

}
