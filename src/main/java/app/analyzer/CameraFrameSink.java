package app.analyzer;

import android.graphics.Rect;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.ArrayList;

import kotlinx.coroutines.flow.SharedFlowImpl;

public interface CameraFrameSink {
    SharedFlowImpl getFrameFlow();

    Object processFrame(byte[] frameData, int width, int height, Rect rect, LifecycleCoroutineScopeImpl scope);

    /**
     * Implementations may throw IOException here, so callers must handle or propagate it.
     */
    Object writeFrame(int bufferSize, int frameNumber, ArrayList buffers) throws IOException;

    void release();

    void stop();

    int getRotation();

    Object getConfig();

    MutableLiveData getLifecycleScope();

    Object getState();
}
