/*
 * Declares what a camera-frame consumer must offer: a shared flow of frames, processing of raw
 * frame bytes with a size and rectangle inside a lifecycle coroutine scope, buffered writes that
 * may throw IOException, and stop and release calls.
 */
package app.analyzer;

import android.graphics.Rect;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.ArrayList;

import kotlinx.coroutines.flow.SharedFlow;

public interface CameraFrameSink {
    SharedFlow getFrameFlow();

    Object processFrame(byte[] frameData, int width, int height, Rect rect, LifecycleCoroutineScope scope);

    Object writeFrame(int bufferSize, int frameNumber, ArrayList<RemoteConfigSource> buffers) throws IOException;

    void release();

    void stop();

    int getRotation();

    Object getConfig();

    MutableLiveData getLifecycleScope();

    Object getState();
}
