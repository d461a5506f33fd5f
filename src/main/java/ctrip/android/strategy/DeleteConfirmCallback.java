/*
 * Right-button handler of a delete confirmation dialog for one strategy model. It stores a new
 * LoadingDialog in the fragment's progress field and shows it. It then posts a DeleteRunnable 500
 * ms later to do the deletion. The left button does nothing.
 */
package ctrip.android.strategy;

import android.os.Handler;
import android.os.Looper;

import ctrip.android.strategy.download.GSStrategyModel;
import ctrip.android.strategy.widget.DialogUtil;
import ctrip.android.strategy.widget.LoadingDialog;

class DeleteConfirmCallback implements DialogUtil.TwoButtonListener {
    final GSStrategyModel model;

    final GS_StategyMainFragment mainFragment;

    DeleteConfirmCallback(GS_StategyMainFragment fragment, GSStrategyModel strategyModel) {
        super();
        mainFragment = fragment;

        model = strategyModel;
    }

    @Override
    public void onRightClick() {
        mainFragment.progress = new LoadingDialog(mainFragment.activity, "正在删除攻略", false);
        mainFragment.progress.dialog.show();
        // Bound to the main looper, so the runnable runs on the UI thread, where it updates views
        // and later dismisses progress.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new DeleteRunnable(this), 500L);
    }

    @Override
    public void onLeftClick() {
    }
}
