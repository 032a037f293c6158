/*
 * Watches for content changes, turns the music stream level into a volume between 0 and 1, and,
 * when that differs from the last value, pushes it through the volume controller to every ad
 * session's audio device. lastVolume is the state shared between onChange and applyVolume.
 */
package app.ui;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import app.ads.AdSessionHandle;
import app.audio.AudioDevice;
import app.opengl.MatrixHelper;
import app.volume.DefaultVolumeDevices;
import app.volume.DeviceReflection;
import app.volume.VolumeController;

public final class VolumeObserver extends ContentObserver {
    public final AudioManager audioManager;
    public final Context context;
    public float lastVolume;
    public final VolumeChangeListener listener;
    public final MatrixHelper volumeSource;

    public VolumeObserver(Handler handler, Context context, MatrixHelper matrixHelper, VolumeController volumeController) {
        super(handler);
        this.context = context;
        // "audio" is Context.AUDIO_SERVICE.
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.volumeSource = matrixHelper;
        this.listener = volumeController;
    }

    public final float readVolume() {
        AudioManager audioManager = this.audioManager;
        // Stream 3 is AudioManager.STREAM_MUSIC.
        int streamVolume = audioManager.getStreamVolume(3);
        int streamMaxVolume = audioManager.getStreamMaxVolume(3);
        this.volumeSource.getClass();
        // A zero or negative level or maximum yields 0; otherwise the ratio is returned, capped at
        // 1, so 7 of 15 gives about 0.467.
        if (streamMaxVolume <= 0 || streamVolume <= 0) {
            return 0.0f;
        }
        float f = (float) streamVolume / streamMaxVolume;
        if (f > 1.0f) {
            return 1.0f;
        }
        return f;
    }

    public final void applyVolume() {
        float f = this.lastVolume;
        // listener must be a VolumeController, or this cast throws.
        VolumeController volumeController = (VolumeController) this.listener;
        volumeController.deviceVolume = f;
        if (volumeController.registry == null) {
            // Without a registry the default device set is used and stored.
            volumeController.registry = DefaultVolumeDevices.INSTANCE;
        }
        for (AdSessionHandle adSessionHandle : volumeController.registry.getAdSessions()) {
            AudioDevice audioDevice = adSessionHandle.device;
            // The method is called by name on each device target, passing the new volume.
            DeviceReflection.INSTANCE.callMethod(audioDevice.getTarget(), "setDeviceVolume", f);
        }
    }

    @Override
    public final void onChange(boolean z) {
        super.onChange(z);
        float readVolume = readVolume();
        // lastVolume starts at 0, so nothing is pushed until the level first becomes nonzero, and
        // repeated equal readings are skipped.
        if (readVolume != this.lastVolume) {
            this.lastVolume = readVolume;
            applyVolume();
        }
    }
}
