/*
 * A timer task that reloads the main view model's list unless a stored wait-until time is still
 * ahead. It parses the view model's wait-until string and, when that time is absent or not after
 * now, launches a coroutine running ListLoader.load in the view model's scope.
 */
package app.main.state;

import java.time.LocalDateTime;
import java.util.TimerTask;

import app.media.DateTimeUtils;
import androidx.lifecycle.ViewModelKt;
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity;
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RefreshTimerTask extends TimerTask {
    public final MainActivity activity;

    public RefreshTimerTask(MainActivity tmp) {
        super();
        this.activity = tmp;
    }

    @Override
    public final void run() {
        // The string is parsed as an ISO date-time with milliseconds and an offset; a null string
        // skips parsing and leaves the time null.
        String bearerKey = activity.getViewModel().getLastWaitUntil();
        LocalDateTime lastFetchedOn = null;
        if (bearerKey != null)
            lastFetchedOn = DateTimeUtils.INSTANCE.parseDateTime(bearerKey, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

        // Returns when the time equals or is after now. A null time falls through and triggers the
        // load.
        if (lastFetchedOn != null && !lastFetchedOn.isBefore(LocalDateTime.now())) return;

        MainViewModel viewModel = activity.getViewModel();

        // The timer thread only starts the coroutine and does not wait; the load runs in, and is
        // cancelled with, the view model's scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ListLoader(viewModel).load(continuation));
    }
}
