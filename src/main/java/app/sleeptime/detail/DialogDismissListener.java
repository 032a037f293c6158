/*
 * Acts as a dialog button listener; onClick only touches DailyDetailSleepTimeFragment.Companion,
 * which initializes that fragment class on first access.
 */
package app.sleeptime.detail;

import android.content.DialogInterface;

/**
 * DialogDismissListener - 对话框按钮点击监听器，仅读取 Fragment 的静态值
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DailyDetailSleepTimeFragment.Companion companion = DailyDetailSleepTimeFragment.Companion;
    }
}
