/*
 * Thread helper whose constructors do nothing. isMainThread is true only when the calling thread's
 * looper is the main looper, so a thread without a looper gets false.
 */
package fitness2;

import android.os.Looper;

public final class ThreadUtils
{
    public ThreadUtils()
    {
    }

    public ThreadUtils(int i)
    {
    }

    public static final boolean isMainThread()
    {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
